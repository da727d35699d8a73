package tools;

import evaluator.Characterize;

import ga.Individual;

import java.text.DecimalFormat;
import java.util.Calendar;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Track;

import jm.music.data.Phrase;

/**
 * This class hosts many little and useful methods to generate Strings which can
 * be printed out (e.g. via <code>System.out</code>-Stream or
 *		<code>Logger</code>).
 */
public class Output {
	
	public static String MIDIMessageToString(int msg) {
		// Only exact byte values match, so channel messages are named only on channel 1. 144 is
		// NOTE_ON, while 145 falls to the default.
		switch (msg) {
			case ShortMessage.NOTE_ON: return "NOTE_ON";
			case ShortMessage.NOTE_OFF: return "NOTE_OFF";
			case ShortMessage.POLY_PRESSURE: return "POLY_PRESSURE";
			case ShortMessage.CONTROL_CHANGE: return "CONTROL_CHANGE";
			case ShortMessage.PROGRAM_CHANGE: return "PROGRAM_CHANGE";
			case ShortMessage.CHANNEL_PRESSURE: return "CHANNEL_PRESSURE";
			case ShortMessage.PITCH_BEND: return "PITCH_BEND";
			case SysexMessage.SYSTEM_EXCLUSIVE: return "SYSTEM_EXCLUSIVE";
			case ShortMessage.MIDI_TIME_CODE: return "MIDI_TIME_CODE";
			case ShortMessage.SONG_POSITION_POINTER: return "SONG_POSITION_POINTER";
			case ShortMessage.SONG_SELECT: return "SONG_SELECT";
			case ShortMessage.TUNE_REQUEST: return "TUNE_REQUEST";
			// In javax.sound.midi, END_OF_EXCLUSIVE and SPECIAL_SYSTEM_EXCLUSIVE share the value
			// 0xF7, hence the combined name.
			case ShortMessage.END_OF_EXCLUSIVE: return "END_OF_EXCLUSIVE/SPEZIAL_SYSTEM_EXCLUSIVE";
			case ShortMessage.TIMING_CLOCK: return "TIMING_CLOCK";
			case ShortMessage.START: return "START";
			case ShortMessage.CONTINUE: return "CONTINUE";
			case ShortMessage.STOP: return "STOP";
			case ShortMessage.ACTIVE_SENSING: return "ACTIVE_SENSING";
			case ShortMessage.SYSTEM_RESET: return "SYSTEM_RESET";
			default: return "Value: "+msg;
		}	
	}
	/**
	 * Returns a <code>String</code> which lists the bytes of the message, separated by "; ".
	 * 
	 * @param msg The <code>MidiMessage</code> which should be represented.
	 * @return A <code>String</code> which contains the message in a readable format.
	 */
	public static String MIDIMessageToString(MidiMessage msg){
		String back="";
		// Every byte is named through the int overload, so a data byte equal to a status value is
		// also printed by name.
		for(int j=0;j<msg.getLength();j++){
			int m = msg.getMessage()[j]&255;//maskiert, da byte vorzeichenbehaftet ist
			back+=MIDIMessageToString(m)+"; ";
			
			
			// NOTE_ON or NOTE_OFF followed by two more bytes is printed as name, pitch name and
			// raw velocity. For example, {144, 60, 100} gives "NOTE_ON; C; 100; ". Any other byte
			// is printed as its name followed by its raw value.
			if(!((m==ShortMessage.NOTE_ON || m==ShortMessage.NOTE_OFF) && j+2<msg.getLength())){
				back+=m+"; ";	
			}
			else{
				// This skips ahead so the two data bytes are not printed again on their own.
				j++;
				m=msg.getMessage()[j]&255;
				back+=pitchToString(m)+"; ";
				j++;
				m=msg.getMessage()[j]&255;
				back+=m+"; ";
			}
			
			
			
		}
		
		return back;
	}


	public static String pitchToString(int pit){
		// The octave is dropped: 60 and 72 both give "C", and 71 gives "H". For a negative pit,
		// Java's % keeps the sign: -2 gives "h", -3 gives "R" and -1 gives "X".
		int val = pit%12+1;
			switch(val){
				case 1:return "C";
				case 2:return "C#";
				case 3:return "D";
				case 4:return "D#";
				case 5:return "E";
				case 6:return "F";
				case 7:return "F#";
				case 8:return "G";
				case 9:return "G#";
				case 10:return "A";
				case 11:return "A#";
				case 12:return "H";
				case -1:return "h";
				case -2:return "R";
				default:return "X";
			}
	}

	
	
	/**
	 * This prints the numeric values of the ShortMessage constants, which helps in reading "Value:
	 * n" output.
	 */
	public static void printMIDIMessages(){

		System.out.println("ACTIVE_SENSING:        " + ShortMessage.ACTIVE_SENSING);
	    System.out.println("CHANNEL_PRESSURE:      " + ShortMessage.CHANNEL_PRESSURE);
	    System.out.println("CONTINUE:              " + ShortMessage.CONTINUE);
	    System.out.println("CONTROL_CHANGE:        " + ShortMessage.CONTROL_CHANGE);
	    System.out.println("END_OF_EXCLUSIVE:      " + ShortMessage.END_OF_EXCLUSIVE);
	    System.out.println("MIDI_TIME_CODE:        " + ShortMessage.MIDI_TIME_CODE);
	    System.out.println("NOTE_OFF:              " + ShortMessage.NOTE_OFF);
	    System.out.println("NOTE_ON:               " + ShortMessage.NOTE_ON);
	    System.out.println("PITCH_BEND:            " + ShortMessage.PITCH_BEND);
	    System.out.println("POLY_PRESSURE:         " + ShortMessage.POLY_PRESSURE);
	    System.out.println("PROGRAM_CHANGE:        " + ShortMessage.PROGRAM_CHANGE);
	    System.out.println("SONG_POSITION_POINTER: " + ShortMessage.SONG_POSITION_POINTER);
	    System.out.println("SONG_SELECT:           " + ShortMessage.SONG_SELECT);
	    System.out.println("START:                 " + ShortMessage.START);
	    System.out.println("STOP:                  " + ShortMessage.STOP);
	    System.out.println("SYSTEM_RESET:          " + ShortMessage.SYSTEM_RESET);
	    System.out.println("TIMING_CLOCK:          " + ShortMessage.TIMING_CLOCK);
	    System.out.println("TUNE_REQUEST:          " + ShortMessage.TUNE_REQUEST);
	}
	
	/**
	 * This method returns a <code>String</code> which has one line for each
	 * event of the track
	 * @param tr A <code>Track</code>, which should be printed.
	 * @return A <code>String</code> which contains the <code>Tracks</code> messages. 
	 */
	public static String TrackToString(Track tr){
		String back="";
		// Each event gives one line: its tick, two spaces, then its bytes as from
		// MIDIMessageToString.
		for(int t=0;t<tr.size();t++){
			MidiMessage msg = tr.get(t).getMessage();
				back+=tr.get(t).getTick()+"  "+MIDIMessageToString(msg)+" \n";

		}
		
		return back;
	}
	
	/**
	 * This method returns a <code>String</code>-representation of the given phrase.
	 * 
	 * @param ph The phrase, which should be printed.
	 * @return A <code>String</code>, which contains the phrases notes with pitch and duration
	 */
	public static String phraseToString(Phrase ph) {
		return ph.toString();
	}
	
	/**
	 * This method returns a <code>String</code>-representation of an <code>int</code>-array,
	 * which contains chord pitches and a second value for every chord, grouped by bars. 
	 * @param chords the array which should be printed
	 * @return a <code>String</code>-representation of the <code>int</code>-array {@code chords}.
	 */
	public static String chordsarraytoString(int[][] chords){
		String back="";
		int bar = 0;
		// Each row needs at least two entries: [0] is printed as a pitch name and [1] as a raw
		// value. A bar header starts every numberOfArrayPosPerBar() rows, and positions restart at
		// 1. If that returns 16, row index 16 prints under "2:" as "1: ...".
		for(int i=0;i<chords.length;i++){
			if(i % MidiArray.numberOfArrayPosPerBar() == 0){
				bar++;
				back+=(bar)+":\n";
			}
			back+=Integer.toString(i%MidiArray.numberOfArrayPosPerBar()+1)+": "+pitchToString(chords[i][0])+"; "+chords[i][1]+";\n";
		}
		return back;
	}
	
	/**
	 * This method returns a <code>String</code>-representation of an <code>Individual</code>,
	 * which contains the output of every method in the <code>Characterize</code>-class as a line
	 * for each field. 
	 * @param ind the <code>Individual</code> which should be analyzed
	 * @return A <code>String</code>-representation of the result of the <code>Characterize</code>-class.
	 */
	public static String individualToCharacterisation(Individual ind) {
		DecimalFormat df = new DecimalFormat("#0.0000");
		String back = "";
		for (int i = 0; i < Characterize.characterNames.length; i++) {
			// Column 0 of characterNames is the label. Values are printed with four decimals, so
			// 0.5 becomes "0.5000".
			back +=	Characterize.characterNames[i][0] + " "
					+ df.format(Characterize.characterize(i, ind)) + "\n";
		}
		return back;
	}
	
	/**
	 * Similar to the <code>individualToCharacterisation</code>-method, this method
	 * prints out the characterization of the given <code>Individual</code> but in another
	 * way: Every row is leaded by an <code>integer</code> which represents the method
	 * number instead of the name of the characterization method.
	 * 
	 * @param ind the <code>Individual</code> to analyze for its characteristics
	 * @return a <code>String</code> witch contains the analysed characteristics of the <code>Individual</code>
	 */
	public static String individualCharacterizationToGnuplot(Individual ind) {
		DecimalFormat df = new DecimalFormat("#0.0000");
		String back = "";
		for (int i = 0; i < Characterize.characterNames.length; i++) {
			// The index i replaces the name, so the first column is numeric for plotting.
			back +=	i + " "
					+ df.format(Characterize.characterize(i, ind)) + "\n";
		}
		return back;
	}
	
	/**
	 * Prints a date representation (d.m.yyyy) for the given
	 * <code>Calendar</code> object.
	 * @param cal the <code>Calendar</code> with the date information
	 * @return A date-representation (format: d.m.yyyy)
	 */
	public static String printCalendar(Calendar cal) {
		String back = "";
		// Calendar.MONTH is zero-based, hence the +1. Day and month are not zero-padded.
		back += cal.get(Calendar.DAY_OF_MONTH)+"."
				+(cal.get(Calendar.MONTH)+1)+"."
				+cal.get(Calendar.YEAR);
		return back;
	}
	
}
