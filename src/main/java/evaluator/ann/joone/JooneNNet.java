package evaluator.ann.joone;

import java.io.Serializable;

import org.joone.engine.LinearLayer;
import org.joone.engine.SimpleLayer;
import org.joone.engine.TanhLayer;
import org.joone.net.NeuralNet;

import velvotia.musicomp;

/**
 * A neural net on the JOONE engine: a linear input layer, then tanh layers.
 * Training runs in its own thread, reports its error after each cycle and its end to the GuiInteraction (if there is
 * one); the weights stay between runs.
 */
public class JooneNNet implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** the weights are initialised at random in [-INIT_AMPLITUDE, INIT_AMPLITUDE] */
	private static final double INIT_AMPLITUDE = 0.5;

	private int[] structure;

	private NeuralNet nn;

	private transient Thread training;

	private transient volatile boolean stopped;

	public JooneNNet(int[] layers)
	{
		structure = layers;
		SimpleLayer[] l = new SimpleLayer[layers.length];
		l[0] = new LinearLayer(layers[0]);
		for (int i = 1; i < layers.length; i++)
		{
			l[i] = new TanhLayer(layers[i]);
		}
		nn = new NeuralNet(l);
		initNN();
	}

	public void initNN()
	{
		for (SimpleLayer layer : nn.getLayers())
		{
			layer.randomize(INIT_AMPLITUDE);
		}
	}

	public synchronized void backpropagation(double[][] input, double[][] output, int steps, double learnRate,
			double momentum, boolean batch)
	{
		waitForTraining();
		nn.setBackpropagation(input, output, learnRate, momentum, batch);
		train(steps);
	}

	public synchronized void resilientpropagation(double[][] input, double[][] output, int steps)
	{
		waitForTraining();
		nn.setResilientPropagation(input, output);
		train(steps);
	}

	/** Runs the given number of cycles in its own thread; stop() ends it early. */
	private void train(final int steps)
	{
		stopped = false;
		training = new Thread("Training the JOONE net")
		{
			@Override
			public void run()
			{
				int cycle = 0;
				double error = 0;
				try
				{
					while (cycle < steps && !stopped)
					{
						error = nn.cycle();
						cycle++;
						if (musicomp.getGuiInteracter() != null)
							musicomp.getGuiInteracter().visualizeAnnError(cycle, error);
					}
					nn.endTraining();
				}
				finally
				{
					if (musicomp.getGuiInteracter() != null)
						musicomp.getGuiInteracter().endOfAnnTraining();
					else
						System.out.println("End of training after " + cycle + " cycles, error " + error);
				}
			}
		};
		training.start();
	}

	/** Waits until a training that is running has ended. */
	private void waitForTraining()
	{
		Thread t = training;
		if (t == null || t == Thread.currentThread())
			return;
		try
		{
			t.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public void stop()
	{
		stopped = true;
	}

	/**
	 * @return the output of the net for the input (printed too); without a GuiInteraction a running training is
	 *         waited for first
	 */
	public double calculate(double[] input)
	{
		if (musicomp.getGuiInteracter() == null)
			waitForTraining();
		double output = nn.interrogate(input)[0];
		System.out.println(output);
		return output;
	}

	public int getInputCount()
	{
		return structure[0];
	}

	public int[] getStructure()
	{
		return structure;
	}

	public NeuralNet getNn()
	{
		return nn;
	}
}
