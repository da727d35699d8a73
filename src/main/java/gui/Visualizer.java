package gui;

/**
 * Implemented by windows whose text area content callers read as a StringBuffer.
 */
public interface Visualizer{
	/*
	 * Diese Methode soll einen StringBuffer zurückliefern, welcher den Inhalt der Textarea repraesentiert
	 */
	public StringBuffer getTextareaContent();
}
