package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ga.Ga;
import gui.interaction.GuiInteraction;

import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tools.MidiArray;
import tools.Scales;
import velvotia.Desktop;
import velvotia.musicomp;

public class GaOptionsDialogTest {

	@Test
	public void newGaThroughTheDialogTakesTheEnlargedChordTable() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final Vector<Ga> gas = musicomp.getDh().getGa();
		final int before = gas.size();
		try {
			SwingUtilities.invokeAndWait(() -> {
				gi.makeNewGA();
				GaOptionsDialog d = gi.getGaOptionsDialog();
				d.getNameTextField().setText("dialogGA");
				d.getPopulationSizeTextField().setText("6");
				Desktop.click(d, "Enlarge Table");
				d.getChordsTable().setValueAt("d", 1, 1);
				d.getChordsTable().editCellAt(1, 0);
				((JTextField) d.getChordsTable().getEditorComponent()).setText("C");
				Desktop.click(d, "OK");
			});
			assertEquals(before + 1, gas.size());
			Ga ga = gas.lastElement();
			assertEquals("dialogGA", ga.toString());
			assertEquals(6, ga.getIndividualsArray().length);
			assertEquals(2, ga.getNumberOfChordsPerBar());
			int halfBar = MidiArray.numberOfArrayPosPerBar() / 2;
			assertArrayEquals(new int[] { MidiArray.getMidiNumberFromString("A"), Scales.MINOR_NATURAL }, ga.getChords()[halfBar - 1]);
			assertArrayEquals(new int[] { MidiArray.getMidiNumberFromString("C"), Scales.MAJOR }, ga.getChords()[halfBar]);
			assertTrue(gi.getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem() == ga);
			assertFalse(gi.getGaOptionsDialog().isDisplayable());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				gi.getGaOptionsDialog().dispose();
				gas.setSize(before);
				gi.reloadGuiFromData();
			});
		}
	}

	@Test
	public void minOverMaxGivesTheMessageAndKeepsTheDialogOpen() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final int before = musicomp.getDh().getGa().size();
		Desktop.messages.clear();
		try {
			SwingUtilities.invokeAndWait(() -> {
				gi.makeNewGA();
				gi.getGaOptionsDialog().getMinValueTextField().setText("4");
				gi.getGaOptionsDialog().getMaxValueTextField().setText("1");
				Desktop.click(gi.getGaOptionsDialog(), "OK");
			});
			assertTrue(Desktop.waitForMessage("specify the Parameters correctly", 5000));
			assertTrue(gi.getGaOptionsDialog().isShowing());
			assertEquals(before, musicomp.getDh().getGa().size());
		} finally {
			SwingUtilities.invokeAndWait(() -> gi.getGaOptionsDialog().dispose());
		}
	}
}
