// A small replacement of the JOONE engine (org.joone), which no registry serves; the maths is handed to Encog.
// A layer that passes its input on unchanged (the input layer).
package org.joone.engine;

import org.encog.engine.network.activation.ActivationLinear;

public class LinearLayer extends SimpleLayer
{
	private static final long serialVersionUID = 1L;

	public LinearLayer(int rows)
	{
		super(rows, new ActivationLinear());
	}
}
