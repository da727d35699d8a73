// A small replacement of the JOONE engine (org.joone), which no registry serves; the maths is handed to Encog.
// A layer of neurons with the hyperbolic tangent as activation.
package org.joone.engine;

import org.encog.engine.network.activation.ActivationTANH;

public class TanhLayer extends SimpleLayer
{
	private static final long serialVersionUID = 1L;

	public TanhLayer(int rows)
	{
		super(rows, new ActivationTANH());
	}
}
