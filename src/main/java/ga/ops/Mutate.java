/*
 * Mutates an individual's melody, an int array holding a pitch at each position, -1 for a position
 * that continues the note before it, or -2. A chord array gives each position a root ([0]) and a
 * scale index ([1]). mutate counts the enabled operators, draws one uniformly with Ga.rm, applies
 * it, and then writes to stderr if fewer than three notes remain or pitches leave the tolerable
 * bounds. Range-based operators get their indices from getRange. The reverse, rotate, invert and
 * transpose operators end by snapping pitches into the scale of each position's chord with
 * nearestNeighbor. Several operators turn a leading -1 at position 0 into -2.
 */
package ga.ops;

import ga.Ga;
import ga.Individual;

import java.io.Serializable;
import java.util.Vector;

import tools.Musical;
import tools.Scales;

public class Mutate implements Serializable
{
	private  static final long serialVersionUID = 1L;
	
    boolean pointMutation;

    /**
     * Per-note chance used by pointMutate; unlike the other settings it can be changed after
     * construction through its setter.
     */
    double mutationProbability;

    boolean sortRangeAccordingToPitchsUpwards;

    boolean sortRangeAccordingToPitchsDownwards;

    boolean reversePitchSequence;

    boolean reverseRhythmSequence;

    boolean rotateNotes;

    boolean invertPitches;

    boolean transposePitches;

    boolean moveBeginningOfaNote;

    /**
     * Per-note chance used by moveBeginningOfaNote.
     */
    double moveNoteMutationProbability;

    boolean substituteNote;

    /**
     * Per-note chance used by substituteNote.
     */
    double substituteNoteMutationProbability;

    boolean mergeNotes;

    /**
     * Per-note chance used by mergeNotes.
     */
    double mergeNotesMutationProbability;

    /**
     * getRange divides the individual's length by this value and passes the result to
     * nextMaxEntropy to draw the range size.
     */
    double standardDeviationFactor;

    public Mutate(boolean pointMutation, double mutationProb,
                    boolean sortRangeAccordingToPitchsUpwards,
                    boolean sortRangeAccordingToPitchsDownwards,
                    boolean reversePitchSequence, boolean reverseRhythmSequence,
                    boolean rotateNotes, boolean invertPitches,
                    boolean transposePitches, boolean moveBeginningOfaNote,
                    double moveNoteMutationProb, boolean substituteNote,
                    double substituteNoteMutationProbability, boolean mergeNotes,
                    double mergeNotesMutationProbability,
                    double standardDeviationFactor)
    {

        this.pointMutation = pointMutation;

        this.mutationProbability = mutationProb;

        this.sortRangeAccordingToPitchsUpwards = sortRangeAccordingToPitchsUpwards;
        this.sortRangeAccordingToPitchsDownwards = sortRangeAccordingToPitchsDownwards;
        this.reversePitchSequence = reversePitchSequence;
        this.reverseRhythmSequence = reverseRhythmSequence;

        this.rotateNotes = rotateNotes;

        this.invertPitches = invertPitches;
        this.transposePitches = transposePitches;

        this.moveBeginningOfaNote = moveBeginningOfaNote;
        this.moveNoteMutationProbability = moveNoteMutationProb;

        this.substituteNote = substituteNote;
        this.substituteNoteMutationProbability = substituteNoteMutationProbability;

        this.mergeNotes = mergeNotes;
        this.mergeNotesMutationProbability = mergeNotesMutationProbability;

        this.standardDeviationFactor = standardDeviationFactor;

    }

	/**
     * Verschiebt Pitches, die nicht in der Skala liegen, um einen Skalenschritt nach oben.
     * Tonart der Pitchs und des aktuellen Akkords müssen gleich sein!
     */
    static void moveAllPitchesUpToScale(Individual ind)
    {
        // Positions holding -1 or -2 are skipped. Any other pitch outside the scale of its chord
        // is replaced by the pitch one scale step up from it.
        for (int i = 0; i < ind.getMelody().length; i++)
        {
            if(ind.getNote(i)!=-1 && ind.getNote(i)!=-2)
            {
                if (!tools.Musical.isInScale(Scales.getScale(ind.getChords()[i][1]),
                		ind.getChords()[i][0], ind.getNote(i)))
                    ind.setNote(i, tools.Musical.getIntervallStepPitch(Scales
                                    .getScale(ind.getChords()[i][1]), ind
                                    .getChords()[i][0], ind.getNote(i), 1));
            }
        }
    }

    /**
     * Nearest neighbor search for pitches. 
     * Tonart der Pitchs und des aktuellen
     * Akkords müssen gleich sein!
     */
    static void moveAllPitchesToScale(Individual ind)
    {
    	moveAllPitchesToScale(ind.getMelody(),ind.getChords());
    }
    
    /**
     * Nearest neighbor search for pitches. 
     * Tonart der Pitchs und des aktuellen
     * Akkords müssen gleich sein!
     */
    static void moveAllPitchesToScale(int[] melody, int[][] chords)
    {
        for (int i = 0; i < melody.length; i++)
        {
        	if(melody[i]!=-1 && melody[i]!=-2)
        	{
	            // suche den am nähesten an ind.getNote(i) liegenden Ton
	            int newDownNote, newUpNote;
	            // Both candidates start at the pitch itself, so a pitch already in the scale skips
	            // the loop and stays unchanged.
	            newUpNote = newDownNote = melody[i];
	            while (!tools.Musical.isInScale(Scales.getScale(chords[i][1]),
	            		chords[i][0], newUpNote)
	                            && !tools.Musical.isInScale(Scales.getScale(chords[i][1]),
	                            		chords[i][0],
	                                            newDownNote))
	            {
	                newUpNote = tools.Musical.getIntervallStepPitch(Scales
	                                .getScale(chords[i][1]), chords[i][0],
	                                melody[i], 1);
	                newDownNote = tools.Musical.getIntervallStepPitch(Scales
	            			.getScale(chords[i][1]), chords[i][0],
	            			melody[i], -1);
	            }
	            // When both candidates lie in the scale, the lower one wins.
	            if (tools.Musical.isInScale(Scales.getScale(chords[i][1]), chords[i][0],
	                            newDownNote))
	                melody[i] = newDownNote;
	            else
	                melody[i] = newUpNote;
        	}
        	
        }
    }
    
    /**
     * Nearest neighbor search for pitches. 
     * Tonart der Pitchs und des aktuellen
     * Akkords müssen gleich sein!
     */
    public static void nearestNeighbor(Individual ind)
    {
    	moveAllPitchesToScale(ind);
    }
    
    /**
     * Nearest neighbor search for pitches. 
     */
    public static void nearestNeighbor(int[] melody, int[][] chords)
    {
    	moveAllPitchesToScale(melody, chords);
    }
    		
    
    /**
     * <p>
     * "verschiebt" Pitches um kleine Stepwidths.
     * </p>
     * Der Standard-Mutations-Operator für Genetische Algorithmen wird hier auf Noten angewendet. Der
     * Parameter <code>stepwidth</code> entscheidet, um welchen Faktor der Pitch "verschoben" wird.
     * 
     * @param ind
     *            Individuum, auf welches der Standard-Mutations-Operator für Genetische Algorithmen
     *            angewendet werden soll.
     * @param stepwidth
     *            Die Stepwidth gibt an, um welchen Faktor der Pitch "verschoben" wird.
     */
    private void pointMutate(Individual ind, double stepwidth)
    {
        // Each position that is not -1 or -2 mutates with mutationProbability, moving by
        // round(gaussian*stepwidth) scale steps. With stepwidth 1 and a gaussian of 1.6, that is 2
        // steps. A result outside the inclusive tolerable bounds is dropped and the old pitch
        // kept.
        for (int i = 0; i < ind.getLength(); i++)
        {
            if(ind.getNote(i)!=-1 && ind.getNote(i)!=-2)
            {
            	    if (Ga.rm.nextDouble() < mutationProbability)
		            {
		                int newPitch = tools.Musical.getIntervallStepPitch(Scales.getScale(ind
		                                .getChord(i)[1]), ind.getChord(i)[0], ind
		                                .getNote(i), (int) Math.round(Ga.rm
		                                .nextGaussian()
		                                * stepwidth));
		                 
		                if ((newPitch <= Musical.HIGHEST_TOLERABLE) && (newPitch >= Musical.LOWEST_TOLERABLE))
		                {
		                    ind.setNote(i, newPitch);
		        	    }
	        	    }
            }
	    }
    }

    /**
     * <p>
     * Sortiere einen zufällig ausgewählten Subrange.
     * </p>
     * @param upwards
     *            Sortiere aufsteigend (<code>true</code>) oder absteigend (<code>false</code>).
     */
    public void sortRangeAccordingToPitches(Individual ind, boolean upwards)
    {
        System.out.print("Sort Range According to Pitches ");

        // A random position is picked; the two loops below widen it to the maximal run of
        // neighbours whose chord root and scale both match it, so sorting never crosses a chord
        // change.
        int chordRange = Ga.rm.nextInt(ind.getLength());

        int pos1 = chordRange;
        while (pos1 - 1 >= 0 && ind.getChord(pos1 - 1)[0] == ind.getChord(chordRange)[0]
                        && ind.getChord(pos1 - 1)[1] == ind.getChord(chordRange)[1])
        {
            pos1--;
        }
        int pos2 = chordRange;
        while (pos2 + 1 <= ind.getLength() - 1 && ind.getChord(pos2 + 1)[0] == ind.getChord(chordRange)[0]
                        && ind.getChord(pos2 + 1)[1] == ind.getChord(chordRange)[1])
        {
            pos2++;
        }

        // Both ends are drawn independently inside that run, so they may coincide and sort a
        // single position.
        int r1 = pos1 + Ga.rm.nextInt(pos2 - pos1 + 1);
        int r2 = pos1 + Ga.rm.nextInt(pos2 - pos1 + 1);

        // Sortieren.
        Vector<Integer> v = new Vector<Integer>();

        int low = (r1 < r2) ? r1 : r2; // Index kleinerer Pos
        int high = (r1 < r2) ? r2 : r1; // Index großere Pos
        // Only pitches are collected, not -1 or -2, and they are written back into the same slots,
        // so the rhythm is kept. Example: 64, 60, 67 becomes 60, 64, 67 upwards or 67, 64, 60
        // downwards.
        for (int i = low; i <= high; i++)
        {
            if (ind.getNote(i) != -1 && ind.getNote(i)!= -2)
                v.add(new Integer(ind.getNote(i)));
        }
        int[] a = new int[v.size()];
        for (int i = 0; i < a.length; i++)
        {
            a[i] = v.get(i).intValue();
        }

        // Sortieren
        java.util.Arrays.sort(a);

        // Reverse Array if downwards.
        if (upwards == false)
        {
            for (int i = 0; i < a.length / 2; i++)
            {
                int temp = a[a.length - i - 1];
                a[a.length - i - 1] = a[i];
                a[i] = temp;
            }
        }

        int index = 0;
        for (int i = low; i <= high; i++)
        {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2)
                ind.setNote(i, a[index++]);
        }

    }

    private void reversePitchSequenceInRange(Individual ind, int a, int b)
    {
        // Hole Pitches in umgekehrter Reihenfolge.
        Vector<Integer> pitches = new Vector<Integer>();
        // Only values above zero count as pitches here; the length check guards a b past the end.
        for (int i = a; i <= b && i < ind.getLength(); i++)
        {
            if (ind.getNote(i) > 0)
            {
                pitches.add(ind.getNote(i));
            }
        }
        java.util.Collections.reverse(pitches);

        // Schreibe neue Pitches rein (Laenge bleibt gleich)
        for (int i = a; i <= b && i < ind.getLength(); i++)
            if (ind.getNote(i) > 0)
                ind.setNote(i, pitches.remove(0));

        // Snapping covers the whole melody, not just the range.
        Mutate.nearestNeighbor(ind);
        if(ind.getNote(0)==-1)
    		ind.setNote(0, -2);
    }

    public void reversePitchSequence(Individual ind)
    {
        int[] range = getRange(ind, standardDeviationFactor, false);
        reversePitchSequenceInRange(ind, range[0], range[1]);
    }

    private void reverseRhythmSequenceInRange(Individual ind, int a, int b)
    {
        // Hole die Laengen der Noten.
        Vector<Integer> soll_laenge = new Vector<Integer>();
        // A note's length is 1 plus the run of -1 entries after it, and that run may extend past
        // b. Example: 60, -1, -1, 62 gives lengths 3 and 1.
        for (int i = a; i <= b && i < ind.getLength(); i++)
            if (ind.getNote(i) != -1)
            {
                int j = i;
                while (true)
                {
                    j++;
                    if (j < ind.getLength() && ind.getNote(j) == -1)
                        ;
                    else
                        break;
                }
                soll_laenge.add(new Integer(j - i));
            }
        // die Pitches selbst.
        Vector<Integer> soll_pitches = new Vector<Integer>();
        // Only -1 is excluded here, so -2 entries travel with the pitches.
        for (int i = a; i <= b && i < ind.getLength(); i++)
            if (ind.getNote(i) != -1)
            {
                soll_pitches.add(ind.getNote(i));
            }

        // nur die Laengen umkehren
        java.util.Collections.reverse(soll_laenge);

        // Schreibe neuer Rhythmus und Pitches rein. (Laenge bleibt konstant.)
        for (int i = a; i <= b && i < ind.getLength(); i++)
            ind.setNote(i, -1);

        int i = a;
        // Each pitch is written at i and i then advances by the next reversed length. Example:
        // pitches 60, 62 with lengths 3, 1 reverse to lengths 1, 3, giving 60, 62, -1, -1.
        while (soll_laenge.size() > 0) // Pitches und Laenge, bis beide leer sind
        {
            ind.setNote(i, soll_pitches.remove(0));
            i += soll_laenge.remove(0);
        }

        // damit auch Pitches auch in der Scala liegen:
        Mutate.nearestNeighbor(ind);
        if(ind.getNote(0)==-1)
        	ind.setNote(0, -2);
    }

    public void reverseRhythmSequence(Individual ind)
    {
        int[] range = getRange(ind, standardDeviationFactor, true);
        reverseRhythmSequenceInRange(ind, range[0], range[1]);

    }

    private void rotateNotesInRange(Individual ind, int a, int b)
    {
        // Hole Pitches und ihre Laenge
        Vector<Integer> soll_laenge = new Vector<Integer>();
        for (int i = a; i <= b && i < ind.getLength(); i++)
            if (ind.getNote(i) != -1)
            {
                int j = i;
                while (true)
                {
                    j++;
                    if (j < ind.getLength() && ind.getNote(j) == -1)
                        ;
                    else
                        break;
                }
                soll_laenge.add(new Integer(j - i));
            }

        // die Pitches selbst.
        Vector<Integer> soll_pitches = new Vector<Integer>();
        for (int i = a; i <= b && i < ind.getLength(); i++)
            if (ind.getNote(i) != -1)
            {
                soll_pitches.add(ind.getNote(i));
            }

        // Rotation manuell.
        int rotator=soll_pitches.size()==0?0:Ga.rm.nextInt(soll_pitches.size());
        for (int i = 0; i < rotator; i++)
        {
            soll_pitches.add(soll_pitches.remove(0));
            soll_laenge.add(soll_laenge.remove(0));
        }

        // Schreibe neuer Rhythmus und Pitches rein.
        for (int i = a; i <= b && i < ind.getLength(); i++)
            ind.setNote(i, -1);

        int i = a;
        while (soll_laenge.size() > 0) // Pitches und Laenge, bis beide leer sind
        {
            ind.setNote(i, soll_pitches.remove(0));
            i += soll_laenge.remove(0);
        }

        // damit auch Pitches auch in der Scala liegen:
        Mutate.nearestNeighbor(ind);
        if(ind.getNote(0)==-1)
        	ind.setNote(0, -2);
    }

    public void rotateNotes(Individual ind)
    {
        int[] range = getRange(ind, standardDeviationFactor, true);
        rotateNotesInRange(ind, range[0], range[1]);
    }

    private void invertPitchesInRange(Individual ind, int a, int b)
    {
        // Kopie machen
        int[] tempMelody = new int[ind.getLength()];
        // Work happens on a copy, which replaces the melody only if it still has tolerable pitches
        // after snapping.
        System.arraycopy(ind.getMelody(), 0, tempMelody, 0, tempMelody.length);

        // in bereich a - b invertieren...
        int max = 0; // zum invertieren
        // max starts at 0 and min ignores negative entries, so -1 and -2 do not distort the mirror
        // axis.
        int min = 128; // zum invertieren
        for (int i = a; i < tempMelody.length && i <= b; i++)
        {
            if (max < tempMelody[i])
                max = tempMelody[i];
            if (min > tempMelody[i] && tempMelody[i] >= 0)
                min = tempMelody[i];
        }
        // Each positive pitch p becomes max+min-p. Example: with min 60 and max 67, pitch 64
        // becomes 63.
        for (int i = a; i < ind.getLength() && i <= b; i++)
            if(tempMelody[i]>0)
                tempMelody[i] = max
                            - (tempMelody[i] - min);

        Mutate.nearestNeighbor(tempMelody,ind.getChords());
        if (tools.Musical.hasTolerablePitches(tempMelody))
        {
            ind.setMelody(tempMelody);
        }

    }

    public void invertPitches(Individual ind)
    {
        int[] range = getRange(ind, standardDeviationFactor, false);
        invertPitchesInRange(ind, range[0], range[1]);
    }

    private void transposePitchesInRange(Individual ind, int a, int b)
    {
        // Kopie machen
        int[] tempMelody = new int[ind.getLength()];
        System.arraycopy(ind.getMelody(), 0, tempMelody, 0, tempMelody.length);

        // in bereich a - b transponieren...
        // eine Gauss-Verteilt zufällige Transposition
        double stepwidth = 2;
        // One shared shift of round(gaussian*2) semitone units, possibly 0, is applied to every
        // positive pitch in the range.
        int s = (int) Math.round(Ga.rm.nextGaussian() * stepwidth);
        for (int i = a; i <= b && i < tempMelody.length; i++)
        {            
            if(tempMelody[i] > 0)
                tempMelody[i] += s;
        }
        
        Mutate.nearestNeighbor(tempMelody,ind.getChords());
        if (tools.Musical.hasTolerablePitches(tempMelody))
            ind.setMelody(tempMelody);

    }

    public void transposePitches(Individual ind)
    {
        int[] range = getRange(ind, standardDeviationFactor, false);
        transposePitchesInRange(ind, range[0], range[1]);
    }

    public void moveBeginningOfaNote(Individual ind, double stepwidth)
    {
        for (int i = 0; i < ind.getLength(); i++)
        {
            if (ind.getNote(i) != -1)
            {
                if (Ga.rm.nextDouble() < moveNoteMutationProbability)
                {
                    // The cast truncates, so |gaussian*stepwidth| < 1 gives step 0 and no move.
                    int step = (int) (Ga.rm.nextGaussian() * stepwidth);

                    int akt_step = 0;
                    if (step > 0) // also Durchetzen...
                    {
                        int j = i;
                        // The walk goes forward over following -1 entries, at most step positions.
                        // The swap then puts the note at j and -1 at i, so the preceding note
                        // grows. Example: 60, -1, -1, 62 with step 1 at i=0 gives -1, 60, -1, 62,
                        // and then -2 at position 0.
                        while (j + 1 <= ind.getLength() - 1 && ind.getNote(j + 1) == -1)
                        {
                            akt_step++;
                            if (akt_step <= step)
                                j++;
                            else
                                break;
                        }
                        int oldNote = ind.getNote(j);
                        ind.setNote(j, ind.getNote(i));
                        ind.setNote(i, oldNote);
                        if(i==0 && j!=0 )
                        	ind.setNote(i, -2);
                    }
                    if (step < 0) // also durch die Vergangenheit gehen...
                    {
                        int j = i;
                        // This mirrors the forward case: the note starts up to |step| positions
                        // earlier over preceding -1 entries, and i becomes a continuation.
                        while (j - 1 >= 0 && ind.getNote(j - 1) == -1)
                        {
                            akt_step--;
                            if (akt_step >= step)
                                j--;
                            else
                                break;
                        }
                        int oldNote = ind.getNote(j);
                        ind.setNote(j, ind.getNote(i));
                        ind.setNote(i, oldNote);
                        if(i==0 && j!=0 )
                        	ind.setNote(i, -2);
                    }
                }
            }
        }
        if(ind.getNote(0)==-1)
    		ind.setNote(0, -2);
    }

    public void substituteNote(Individual ind)
    {
        for (int i = 0; i < ind.getLength(); i++)
        {
            // Only positions above zero start a substitution; j is the next position that is not
            // -1.
            if (ind.getNote(i) > 0)
            {
                if (Ga.rm.nextDouble() < substituteNoteMutationProbability)
                {
                    // 1.schritt, suche die naechste Note.
                    int j = i;
                    while (true)
                    {
                        j++;
                        if (j < ind.getLength() && ind.getNote(j) == -1)
                            ;
                        else
                            break;
                    }

                    // 2.schritt befolge die Substitutionsregel Bsp.: C F G C F
                    // -> C C F C F C G C F C C
                    if (j > i + 1)
                    {
                    	// A note spanning more than one slot is split at its midpoint. Example:
                    	// i=4, j=8 gives half 6. The copy moves by round(gaussian*2) scale steps
                    	// in the chord at half, and the move is kept only strictly inside the
                    	// bounds.
                    	int half = i+(j-i)/2;
                        ind.setNote(half, ind.getNote(i));

                        //die neue Pitch muss noch transponiert werden...
                        int newPitch = tools.Musical.getIntervallStepPitch(Scales
                                        .getScale(ind.getChord(half)[1]), ind
                                        .getChord(half)[0], ind
                                        .getNote(half), (int) Math.round(Ga.rm
                                        .nextGaussian()
                                        * 2));
                        
                        if ((newPitch < Musical.HIGHEST_TOLERABLE) && (newPitch > Musical.LOWEST_TOLERABLE))
                        {
                            ind.setNote(half, newPitch);
                        }
                        // The loop resumes at j, skipping the note just inserted at half.
                        i=j-1;
                    }
                }
            }
        }
    }

    public void mergeNotes(Individual ind)
    {
        // Für wenig Noten ungeeignet...
        int noteCount = 0;
        // Values of 0 and above count, so -1 and -2 do not; with fewer than four notes nothing
        // merges.
        for (int i : ind.getMelody())
            if (i > -1)
                noteCount++;
        if(noteCount>=4)
            for( int i=0; i<ind.getLength()-1; i++)
                if(ind.getNote(i) > 0 )
                    if(Ga.rm.nextDouble()<mergeNotesMutationProbability)
                    {
                        // The scan moves from i+1 over -1 entries, stopping at the last index.
                        // Setting j to -1 turns the note found there into a continuation of the
                        // note before it.
                        int j = i+1;
                        while(j+1<ind.getLength() && ind.getNote(j) == -1)
                            j++;
                        ind.setNote(j, -1);
                    }
    }

    /**
     * Wählt so lange zufällig einen Bereich, bis Anfang und Ende keine Haltenoten (-1) sind.
     */
    public static int[] getRange(Individual ind,
                    double standardDeviationFactor, boolean onNotes)
    {
        int a, b;
        do
        {
    	    // a is uniform; b is a plus a size from nextMaxEntropy, clamped to [0, length-1] and
    	    // swapped with a if smaller.
    	    a = Ga.rm.nextInt(ind.getLength());
    
    	    // mit einer Wahrscheinlichkeit, die bei MaxEntropy liegt, strecke den Mutationsbereich...
    	    int size =  tools.Mathematical.nextMaxEntropy(Ga.rm, ind.getLength()
                            / standardDeviationFactor);
    	    b = a+size;
    	    // optimiere, dass beide Indices innerhalb der Länge sind, wenn nicht, dann setze sie auf Längengrenze
    	    if (b < 0)
    	        b = 0;
    	    else if (b > ind.getLength() - 1)
    	        b = ind.getLength() - 1;
    	    // achte darauf, dass a kleiner sein muss als b, sonst wird auf dem
    	    // Mutationsbereich nix gemacht.
    	    if (b < a)
    	    {
    	        int i = b;
    	        b = a;
    	        a = i;
    	    }
    	    // Wähle Range auf Noten und nicht auf Pausen, aber sonst hat es überhaupt keine
        	// Bedeutung was a und b sind, damit die nachfolgenden Mutationsfunktionen was sinllvolles machen...
        	if(onNotes)
        	{
	        	// With onNotes, an end on -1 moves a toward b, or b toward a, while the
	        	// neighbouring entry is not -1. The pair is redrawn until neither end is -1.
	        	if(ind.getNote(a) == -1)
	        		while (a+1<=ind.getLength() - 1 && ind.getNote(a+1) !=-1 && a+1<=b)
	        			a++;
	        	if(ind.getNote(b) == -1)
	        		while (b-1>=0 && ind.getNote(b-1)!=-1 && a<=b-1)
	        			b--;
        	}
        	
        } while (!(ind.getNote(a) != -1 && ind.getNote(b) != -1));
        return new int[]
        { a, b };
    }

    public void mutate(Individual ind)
    {
        // The operators are counted and later matched in the same fixed order, so pos++ == r runs
        // exactly the r-th enabled one. Example: with point, invert and merge enabled, r=1 runs
        // invertPitches.
        int r, count=0;
        // gibt die Anzahl der aktiven Mutations-Operatoren an.
        if (pointMutation) count++;
        if (sortRangeAccordingToPitchsUpwards) count++;
        if (sortRangeAccordingToPitchsDownwards) count++;
        if (reversePitchSequence) count++;
        if (reverseRhythmSequence)count++;
        if (rotateNotes) count++;
        if (invertPitches) count++;
        if (transposePitches) count++;
        if (moveBeginningOfaNote) count++;
        if (substituteNote) count++;
        if (mergeNotes) count++;
        
        // wenn kein Operator zugelassen ist, mache nix...
        if (count == 0)
            return;
        
        // Operator zufällig auswählen.
        r = Ga.rm.nextInt(count);

        // The note count before and after the operator, and the bounds check below, only report to
        // stderr; nothing is undone.
        int noteC = 0;
        for( int i=0; i<ind.getLength(); i++)
        	if(ind.getNote(i)>-1)
        		noteC++;
        if(noteC<3)
        {
        	System.err.println("ACHTUNG_A!");
        	System.err.println(":"+ind);
        }
        
        // wähle Operator zufällig
        int pos=0;
        if (pointMutation)
            if (pos++ == r)
                pointMutate(ind, 1);
        if (sortRangeAccordingToPitchsUpwards)
        {
            if (pos++ == r)
                sortRangeAccordingToPitches(ind, true);
        }
        if (sortRangeAccordingToPitchsDownwards)
        {
            if (pos++ == r)
                sortRangeAccordingToPitches(ind, false);
        }
        if (reversePitchSequence)
        {
            if (pos++ == r)
                reversePitchSequence(ind);
        }
        if (reverseRhythmSequence)
        {
            if (pos++ == r)
                reverseRhythmSequence(ind);
        }
        if (rotateNotes)
        {
            if (pos++ == r)
                rotateNotes(ind);
        }
        if (invertPitches)
        {
            if (pos++ == r)
                invertPitches(ind);
        }
        if (transposePitches)
        {
            if (pos++ == r)
                transposePitches(ind);
        }
        if (moveBeginningOfaNote)
        {
            if (pos++ == r)
                moveBeginningOfaNote(ind, 2);
        }
        if (substituteNote)
        {
            if (pos++ == r)
                substituteNote(ind);
        }
        if (mergeNotes)
        {
            if (pos++ == r)
                mergeNotes(ind);
        }
        
        noteC = 0;
        for( int i=0; i<ind.getLength(); i++)
        	if(ind.getNote(i)>-1)
        		noteC++;
        if(noteC<3)
        {
        	System.err.println("ACHTUNG_B!");
        	System.err.println(":"+ind);
        }
        
        if(!tools.Musical.hasTolerablePitches(ind))
        {
        	System.err.println("BORDERS VERLETZT!");
        	System.err.println(":"+ind);
        }
    }
 
    public double getMutationProbability()
    {
        return mutationProbability;
    }

    public void setMutationProbability(double mutationProbability)
    {
        this.mutationProbability = mutationProbability;
    }

    public boolean isPointMutation()
    {
        return pointMutation;
    }

    public boolean isSortRangeAccordingToPitchsDownwards()
    {
        return sortRangeAccordingToPitchsDownwards;
    }

    public boolean isSortRangeAccordingToPitchsUpwards()
    {
        return sortRangeAccordingToPitchsUpwards;
    }

    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }

    public boolean isInvertPitches()
    {
        return invertPitches;
    }

    public boolean isMergeNotes()
    {
        return mergeNotes;
    }

    public boolean isMoveBeginningOfaNote()
    {
        return moveBeginningOfaNote;
    }

    public boolean isReversePitchSequence()
    {
        return reversePitchSequence;
    }

    public boolean isReverseRhythmSequence()
    {
        return reverseRhythmSequence;
    }

    public boolean isRotateNotes()
    {
        return rotateNotes;
    }

    public boolean isSubstituteNote()
    {
        return substituteNote;
    }

    public boolean isTransposePitches()
    {
        return transposePitches;
    }

    public double getMoveNoteMutationProbability()
    {
        return moveNoteMutationProbability;
    }

    public double getMergeNotesMutationProbability()
    {
        return mergeNotesMutationProbability;
    }

    public double getSubstituteNoteMutationProbability()
    {
        return substituteNoteMutationProbability;
    }

    public double getStandardDeviationFactor()
    {
        return standardDeviationFactor;
    }
    
}
