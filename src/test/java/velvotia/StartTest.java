/*
 * Checks that Desktop.start loads the configuration (64 array positions, output method "4") and
 * shows the main, stave and character windows with the debug menu hidden.
 */
package velvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.interaction.GuiInteraction;

import org.junit.Test;

import tools.MidiArray;

public class StartTest {

	@Test
	public void startReadsTheConfigAndOpensTheWindows() {
		GuiInteraction gi = Desktop.start();
		assertEquals(64, MidiArray.numberOfArrayPos());
		assertEquals("4", musicomp.getGeneralOptions().getProperty("outputmethod"));
		assertTrue(gi.getMainWindow().isShowing());
		assertTrue(gi.getShowStave().isShowing());
		assertTrue(gi.getShowCharacter().isShowing());
		assertFalse(gi.getMainWindow().getDebugMenu().isVisible());
	}
}
