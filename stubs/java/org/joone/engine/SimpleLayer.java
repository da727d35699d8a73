// A small replacement of the JOONE engine (org.joone), which no registry serves; the maths is handed to Encog.
// A layer of the net: its size, its activation, and the weights leading into it.
package org.joone.engine;

import java.io.Serializable;

import org.encog.engine.network.activation.ActivationFunction;
import org.encog.neural.networks.BasicNetwork;

public abstract class SimpleLayer implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int rows;

	private ActivationFunction activation;

	private BasicNetwork network;

	private int index;

	protected SimpleLayer(int rows, ActivationFunction activation)
	{
		this.rows = rows;
		this.activation = activation;
	}

	public int getRows()
	{
		return rows;
	}

	public ActivationFunction getActivation()
	{
		return activation;
	}

	/** Called by the net that holds this layer as its layer number index. */
	public void setNetwork(BasicNetwork network, int index)
	{
		this.network = network;
		this.index = index;
	}

	/** Sets the weights into this layer (and their bias) to random values in [-amplitude, amplitude]. */
	public void randomize(double amplitude)
	{
		if (network == null || index == 0)
			return;
		synchronized (network)
		{
			for (int from = 0; from < network.getLayerTotalNeuronCount(index - 1); from++)
			{
				for (int to = 0; to < rows; to++)
				{
					network.setWeight(index - 1, from, to, (Math.random() * 2 - 1) * amplitude);
				}
			}
		}
	}
}
