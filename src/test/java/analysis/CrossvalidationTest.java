package analysis;

import static org.junit.Assert.assertEquals;

import ga.Individual;
import ga.Population;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import tools.FileioTest;

public class CrossvalidationTest {

	/** Two folds, the tree of each trained on the other fold's rating: every rating is 6 off, the row's mean distance 6, the mean error (in tenths) 0.36. */
	@Test
	public void theDecisionTreeRowHoldsTheMeanDistanceAndError() throws Exception {
		// The melodies are all the same and are rated 2, 2, 8, 8, so a tree trained on one fold
		// can only give the other fold's rating.
		Individual[] inds = new Individual[4];
		for (int i = 0; i < inds.length; i++) {
			inds[i] = FileioTest.individual();
			inds[i].setFitness(i < 2 ? 2 : 8);
		}
		ByteArrayOutputStream row = new ByteArrayOutputStream();
		double error = new Crossvalidation().validateDecisionTree(new Population(inds), 2, 11, 0.25f, 2, false, new PrintStream(row, true));
		// The row is tab-separated: column 2 holds the mean distance, column 3 the mean error.
		String[] columns = row.toString().trim().split("\t");
		assertEquals(6, Double.parseDouble(columns[2]), 1e-9);
		assertEquals(0.36, Double.parseDouble(columns[3]), 1e-9);
		assertEquals(0.36, error, 1e-9);
	}
}
