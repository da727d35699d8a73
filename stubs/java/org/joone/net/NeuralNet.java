// A small replacement of the JOONE engine (org.joone), which no registry serves; the maths is handed to Encog.
// A fully connected feed-forward net of layers: the forward pass and the training cycles.
package org.joone.net;

import java.io.Serializable;
import java.util.Vector;

import org.encog.ml.data.basic.BasicMLDataSet;
import org.encog.neural.networks.BasicNetwork;
import org.encog.neural.networks.layers.BasicLayer;
import org.encog.neural.networks.training.propagation.Propagation;
import org.encog.neural.networks.training.propagation.back.Backpropagation;
import org.encog.neural.networks.training.propagation.resilient.ResilientPropagation;
import org.joone.engine.SimpleLayer;

public class NeuralNet implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Vector<SimpleLayer> layers = new Vector<SimpleLayer>();

	private BasicNetwork network = new BasicNetwork();

	private transient Propagation teacher;

	/** Connects the layers fully, each to the next; every layer but the last gets a bias. */
	public NeuralNet(SimpleLayer[] layers)
	{
		for (int i = 0; i < layers.length; i++)
		{
			network.addLayer(new BasicLayer(layers[i].getActivation(), i < layers.length - 1, layers[i].getRows()));
			layers[i].setNetwork(network, i);
			this.layers.add(layers[i]);
		}
		network.getStructure().finalizeStructure();
	}

	public Vector<SimpleLayer> getLayers()
	{
		return layers;
	}

	/** The forward pass. */
	public double[] interrogate(double[] input)
	{
		double[] output = new double[network.getOutputCount()];
		synchronized (network)
		{
			network.compute(input, output);
		}
		return output;
	}

	/** Backpropagation with learning rate and momentum, the weights changed after the whole set (batch) or after each pattern (online). */
	public void setBackpropagation(double[][] input, double[][] desired, double learnRate, double momentum, boolean batch)
	{
		Backpropagation bp = new Backpropagation(network, new BasicMLDataSet(input, desired), learnRate, momentum);
		bp.setBatchSize(batch ? 0 : 1);
		teach(bp);
	}

	public void setResilientPropagation(double[][] input, double[][] desired)
	{
		teach(new ResilientPropagation(network, new BasicMLDataSet(input, desired)));
	}

	private void teach(Propagation propagation)
	{
		propagation.setThreadCount(1);
		teacher = propagation;
	}

	/** One training cycle over the whole set; returns the mean squared error of the cycle. */
	public double cycle()
	{
		synchronized (network)
		{
			teacher.iteration();
		}
		return teacher.getError();
	}

	public void endTraining()
	{
		teacher.finishTraining();
		teacher = null;
	}
}
