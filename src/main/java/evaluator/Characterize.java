package evaluator;

import ga.Individual;

import java.io.Serializable;
import java.util.Vector;

import jm.music.data.Phrase;
import jm.music.tools.PhraseAnalysis;

import tools.MidiArray;
import tools.Musical;
import tools.Scales;

/**
 * Characterize is able to calculate some features
 * of musical pieces represented by Individuals.
 * The only call you have to send is characterize.
 * @see evaluator.Characterize#characterize(int, Individual)
 * @see evaluator.Characterize#characterize(Individual).
 */
public class Characterize implements Serializable {
    private static final long serialVersionUID = 1L;

    /*
	 * characterNames contains a short name (to print to screen)
	 * and a long name for every feature.
	 */
    public static final String[][] characterNames = {
            {"PitchVariety:           ", "Pitch Variety"},
            {"PitchRange:             ", "Pitch Range"},
            {"KeyCentering:           ", "Key Centering"},
            {"KeyCenteringQ:          ", "Key Centering (Quanta)"},
            {"NonScaleNotes:          ", "Non Scale Notes"},
            {"NonScaleNotesQ:         ", "Non Scale Notes (Quanta)"},
            {"DissonantIntervals:     ", "Dissonant Intervals"},
            {"ContourDirection:       ", "Contour Direction"},
            {"ContourStability:       ", "Contour Stability"},
            {"MovementSteps:          ", "Movement by Step"},
            {"LeapReturn:             ", "Leap Return"},
            {"ClimaxStrength:         ", "Climax Strength"},
            {"NoteDensity:            ", "Note Density"},
            {"RestDensity:            ", "Rest Density"},
            {"RhythmicVariety:        ", "Rhythmic Variety"},
            {"RhythmicRange:          ", "Rhythmic Range"},
            {"Syncopation:            ", "Syncopation"},
            {"SyncopationQuarterBeat: ", "Syncopation w. Resp. to Quarters"},
            {"RepeatedPitch:          ", "Repeated Pitch"},
            {"RepeatedRhythmicValue:  ", "Repeated Rhythmic Value"},
            {"RepeatedPitchPattern3:  ", "Repeated Pitch Patterns of Three Notes"},
            {"RepeatedPitchPattern4:  ", "Repeated Pitch Patterns of Four Notes"},
            {"Glo.Rep.RhythmPattern3: ", "Globally Repeated Rhythm Patterns of Three Notes"},
            {"Glo.Rep.RhythmPattern4: ", "Globally Repeated Rhythm Patterns of Four Notes"},
            {"RepeatedRhythmPattern3: ", "Repeated Rhythm Patterns of Three Notes"},
            {"RepeatedRhythmPattern4: ", "Repeated Rhythm Patterns of Four Notes"},
            {"Harmonicity:            ", "Harmonicity"},
            {"LargeIntervals:         ", "Large Intervals"},
            {"holdedNotesFitToChoCh.: ", "Holding Notes Fitting to Chord Change"},
            {"holdedNotesNotFitToChC: ", "Holding Notes not Fitting to Chord Change"},
            {"NotePitchChangWithChoC: ", "Note Pitch Changing with Chord Change"},
            {"RestsHoldingWhileChoCh: ", "Rests Holding while Chord Changes"},
            {"DownbeatNotesInChord:   ", "Downbeat Notes in Chord"},
            {"DownbeatNotesAreRests:  ", "Rests on Downbeats"},
            {"DownbeatNotesInScale:   ", "Downbeat Notes in Scale"},
            {"DownbeatNNotInScaleCho: ", "Downbeat Notes not in Scale/Chord"},
            {"HDownbeatNotesInChord:  ", "Halfdownbeat Notes in Chord"},
            {"HDownbeatNotesAreRests: ", "Rests on Halfdownbeats"},
            {"HDownbeatNotesInScale:  ", "Halfdownbeat Notes in Scale"},
            {"HDownbeatNNotInScaleCh :", "Halfdownbeat Notes not in Scale/Chord"},
            {"LongNotesInChord:       ", "Long Notes in Chord"},
            {"LongNotesNotInScale:    ", "Long Notes not in Scale"},
    };

    /**
     * Calculates the characteristic with the given index.
     * Any index not matched below yields longNotesNotInScale.
     *
     * @param index index of the characteristic.
     * @param ind   the Individual which characteristic is needed.
     * @return calculated characteristic.
     */
    public static double characterize(int index, Individual ind) {
        // Each index must match its row in characterNames. Any other value, including negative
        // ones, falls through to the final return.
        if (index == 0) {
            return pitchVariety(ind);
        }
        if (index == 1) {
            return pitchRange(ind);
        }
        if (index == 2) {
            return keyCentering(ind);
        }
        if (index == 3) {
            return keyCenteringQuanta(ind);
        }
        if (index == 4) {
            return nonScaleNotes(ind);
        }
        if (index == 5) {
            return nonScaleNotesQuanta(ind);
        }
        if (index == 6) {
            return dissonantIntervals(ind);
        }
        if (index == 7) {
            return contourDirection(ind);
        }
        if (index == 8) {
            return contourStability(ind);
        }
        if (index == 9) {
            return movementByStep(ind);
        }
        if (index == 10) {
            return leapReturn(ind);
        }
        if (index == 11) {
            return climaxStrength(ind);
        }
        if (index == 12) {
            return noteDensity(ind);
        }
        if (index == 13) {
            return restDensity(ind);
        }
        if (index == 14) {
            return rhythmicVariety(ind);
        }
        if (index == 15) {
            return rhythmicRange(ind);
        }
        if (index == 16) {
            return syncopation(ind);
        }
        if (index == 17) {
            return syncopationQuarterBeat(ind);
        }
        if (index == 18) {
            return repeatedPitch(ind);
        }
        if (index == 19) {
            return repeatedRhythmicValue(ind);
        }
        if (index == 20) {
            return repeatedPitchPatternsOfThreeNotes(ind);
        }
        if (index == 21) {
            return repeatedPitchPatternsOfFourNotes(ind);
        }
        if (index == 22) {
            return globallyRepeatedRhythmPatternsOfThreeNotes(ind);
        }
        if (index == 23) {
            return globallyRepeatedRhythmPatternsOfFourNotes(ind);
        }
        if (index == 24) {
            return repeatedRhythmPatternsOfThreeNotes(ind);
        }
        if (index == 25) {
            return repeatedRhythmPatternsOfFourNotes(ind);
        }
        if (index == 26) {
            return harmonicity(ind);
        }
        if (index == 27) {
            return largeIntervalls(ind);
        }
        if (index == 28) {
            return holdingNotesFittingOverChordChange(ind);
        }
        if (index == 29) {
            return holdingNotesNotFittingOverChordChange(ind);
        }
        if (index == 30) {
            return NotHoldingNoteOverChordChange(ind);
        }
        if (index == 31) {
            return restHoldingOverChordChange(ind);
        }
        if (index == 32) {
            return downbeatNotesInChord(ind);
        }
        if (index == 33) {
            return downbeatNotesAreRests(ind);
        }
        if (index == 34) {
            return downbeatNotesInScale(ind);
        }
        if (index == 35) {
            return downbeatNotesNotInScaleOrChord(ind);
        }
        if (index == 36) {
            return halfDownbeatNotesInChord(ind);
        }
        if (index == 37) {
            return halfDownbeatNotesAreRests(ind);
        }
        if (index == 38) {
            return halfDownbeatNotesInScale(ind);
        }
        if (index == 39) {
            return halfDownbeatNotesNotInScaleOrChord(ind);
        }
        if (index == 40) {
            return longNotesInChord(ind);
        }
        // Index 41, the last row of characterNames, is served here, as is every index without a
        // branch above.
        return longNotesNotInScale(ind);
    }

    /**
     * Fills an array with the values of all characteristics, in the order of
     * characterNames, by calling characterize(int, Individual) for every index.
     *
     * @param ind Individual
     * @return array of the calculated values of the characteristics.
     */
    public static double[] characterize(Individual ind) {
        // One value per row of characterNames, so indices run 0..41 and every branch of the
        // dispatch is used once.
        double[] c = new double[characterNames.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = characterize(i, ind);
        }
        return c;
    }

    /**
     * Calculates the pitch variety of the Individual ind.
     *
     * @param ind Individual
     * @return number of distinct pitches divided by the number of notes, 0 if there are no notes.
     */
    public static double pitchVariety(Individual ind) {
        boolean[] pitches;
        double countOfAllNotes;
        pitches = new boolean[128];
        for (int i = 0; i < pitches.length; i++) {
            pitches[i] = false;
        }
        countOfAllNotes = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                pitches[ind.getNote(i)] = true;
                countOfAllNotes++;
            }
        }
        double countOfDifferentPitches = 0;
        for (int i = 0; i < pitches.length; i++) {
            if (pitches[i]) {
                countOfDifferentPitches++;
            }
        }
        if (countOfAllNotes == 0) {
            return 0;
        }
        return countOfDifferentPitches / countOfAllNotes;
    }

    /**
     * searches the highest and the lowest note of a given individual and
     * calculates the distance in steps. 24 (2 octaves) steps or more is
     * rated with 1.
     *
     * @param ind the Individual which characteristic has to be calculated
     * @return value between 0 and 1
     */
    public static double pitchRange(Individual ind) {

        int desired = 24;  //two octaves desired pitch range.
        int minPitch = 127; //if ind has just rests pitchrange is rated with 0;
        int maxPitch = 0;

        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                if (ind.getNote(i) < minPitch) {
                    minPitch = ind.getNote(i);
                }
                if (ind.getNote(i) > maxPitch) {
                    maxPitch = ind.getNote(i);
                }
            }
        }
        double dist = maxPitch - minPitch;
        if (minPitch == 127 || maxPitch == 0) {
            return 0;
        }
        if (dist > desired) {
            dist = desired;
        }
        return dist / desired;
    }

    /**
     * calculates how often the tonic (first chord tone) or the dominant
     * (third chord tone, if the chord has one) of the current chord is used.
     * Notes of the same pitch class on different octaves are all counted.
     *
     * @param ind Individual
     * @return value between 0 and 1. The more notes eq dominant and or tonic, the higher the value.
     * 0 if no notes are considered (e.g. the Individual contains only rests and or holding notes).
     */
    public static double keyCentering(Individual ind) {
        double dominant = 0;
        double tonic = 0;
        double noteCount = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                // getChord(i)[0] is added to the chord tone and both sides are compared modulo 12,
                // so only the pitch class decides. Example: pitch 72 matches a tone resolving to
                // 60.
                if ((Scales.getChord(ind.getChord(i)[1])[0] + ind.getChord(i)[0]) % 12 == ind.getNote(i) % 12) {
                    tonic++;
                }
                // 2 % length picks the third chord tone when the chord has at least three. With
                // two tones, 2 % 2 = 0 picks the first tone again, so a tonic note adds to both
                // counters and can add 2 for one note.
                if ((Scales.getChord(ind.getChord(i)[1])[2 % Scales.getChord(ind.getChord(i)[1]).length] + ind.getChord(i)[0]) % 12 == ind.getNote(i) % 12) {
                    dominant++;
                }
                noteCount++;
            }
        }
        if (noteCount == 0) {
            return 0;
        }
        return (tonic + dominant) / noteCount;
    }

    /**
     * Like keyCentering, but counts every array position instead of every note:
     * a holding position (-1) is rated with the last played pitch, rests (-2) and the positions holding them are skipped.
     *
     * @param ind
     * @return value between 0 and 1. The more positions eq dominant and or tonic, the higher the value.
     * 0 if no positions are considered (e.g. the Individual contains only rests).
     */
    public static double keyCenteringQuanta(Individual ind) {
        double dominant = 0;
        double tonic = 0;
        double positionCount = 0;
        int lastPitch = -1;
        for (int i = 0; i < ind.getLength(); i++) {
            // Rests are skipped, and so are holds that follow a rest (lastPitch == -2). Holds
            // after a note are rated with that note's pitch.
            if (ind.getNote(i) != -2 && (ind.getNote(i) != -1 || lastPitch != -2)) //rests and held rests are skipped
            {
                if (ind.getNote(i) != -1) //means note
                {
                    if ((Scales.getChord(ind.getChord(i)[1])[0] + ind.getChord(i)[0]) % 12 == ind.getNote(i) % 12) {
                        tonic++;
                    }
                    if ((Scales.getChord(ind.getChord(i)[1])[2 % Scales.getChord(ind.getChord(i)[1]).length] + ind.getChord(i)[0]) % 12 == ind.getNote(i) % 12) {
                        dominant++;
                    }
                    lastPitch = ind.getNote(i);
                } else if (lastPitch != -1) //previous note is held at this position.
                {
                    if ((Scales.getChord(ind.getChord(i)[1])[0] + ind.getChord(i)[0]) % 12 == lastPitch % 12) {
                        tonic++;
                    }
                    if ((Scales.getChord(ind.getChord(i)[1])[2 % Scales.getChord(ind.getChord(i)[1]).length] + ind.getChord(i)[0]) % 12 == lastPitch % 12) {
                        dominant++;
                    }
                }
                // Also reached for a hold before the first note (lastPitch still -1): the position
                // is counted but can never match, which lowers the ratio.
                positionCount++;
            } else {
                // Remembers that a rest sounds, so the holds that continue it are skipped by the
                // condition above.
                lastPitch = -2;
            }
        }
        if (positionCount == 0) {
            return 0;
        }
        return (tonic + dominant) / positionCount;
    }

    /**
     * calculates the ratio of the used notes which are not in the scales represented by the Individual
     * genes. A sequence of tones only from the scale reaches the value 0.
     *
     * @param ind Individual
     * @return value between 0 and 1. 0 if all notes are in the scale, 1 if none is in the scale.
     * 0 if no notes are considered.
     */
    public static double nonScaleNotes(Individual ind) {
        double notHarmonic = 0;
        double noteCount = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                if (!Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(i))) {
                    notHarmonic++;
                }
                noteCount++;
            }
        }
        if (noteCount == 0) {
            return 0;
        }
        return notHarmonic / noteCount;
    }

    /**
     * Like nonScaleNotes, but counts every array position instead of every note:
     * a holding position (-1) is rated with the last value that was not a hold.
     *
     * @param ind Individual
     * @return value between 0 and 1. 0 if all positions are in the scale, 1 if none is in the scale.
     */
    public static double nonScaleNotesQuanta(Individual ind) {
        int lastPitch = -1;
        double notHarmonic = 0;
        double positionCount = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            // Rests (-2) take this branch as well. They are passed to isInScale like a pitch and
            // counted as a position.
            if (ind.getNote(i) != -1) //note not held
            {
                if (!Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(i))) {
                    notHarmonic++;
                }
                positionCount++;
                lastPitch = ind.getNote(i);
            } else if (lastPitch != -1) //last value is held at this position.
            {
                if (!Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], lastPitch)) {
                    notHarmonic++;
                }
                positionCount++;
            }
        }
        // With an empty array, or one made only of holds, no position is counted and 0.0 / 0.0
        // gives NaN.
        return notHarmonic / positionCount;
    }

    /**
     * rates the intervals between consecutive notes: tritones, major sevenths and
     * intervals larger than an octave count 1, minor sevenths 0.5, all others 0.
     *
     * @param ind
     * @return summed rating divided by the number of intervals, 0 if there is no interval.
     */
    public static double dissonantIntervals(Individual ind) {
        double dissonanceRating = 0.0;
        int noteCount = 0;
        // calculate the number of dissonances (i.e. clashing pitches)
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                // Skips holds and rests alike, so a rest between two notes does not break the
                // interval. The search stops at the last index. If only holds or rests follow, j
                // lands on one of them and the check below drops the interval.
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    switch (Math.abs(ind.getNote(i) - ind.getNote(j))) {
                        case 6:
                            dissonanceRating += 1.0;
                            break; // augmented fourth (or diminished fifth)
                        case 11:
                            dissonanceRating += 1.0;
                            break; // major seventh
                        case 10:
                            dissonanceRating += 0.5;
                            break; // minor seventh
                        case 0:
                            dissonanceRating += 0.0;
                            break;    // unison
                        case 1:
                            dissonanceRating += 0.0;
                            break;    // minor second
                        case 2:
                            dissonanceRating += 0.0;
                            break;    // major second
                        case 3:
                            dissonanceRating += 0.0;
                            break;    // minor third
                        case 4:
                            dissonanceRating += 0.0;
                            break;    // major third
                        case 5:
                            dissonanceRating += 0.0;
                            break;    // natural fourth
                        case 7:
                            dissonanceRating += 0.0;
                            break;    // perfect fifth
                        case 8:
                            dissonanceRating += 0.0;
                            break;    // minor sext
                        case 9:
                            dissonanceRating += 0.0;
                            break;    // major sext
                        case 12:
                            dissonanceRating += 0.0;
                            break;    // octave
                        // Reached for intervals wider than an octave (13 semitones and up).
                        // Example: 60, 66, 67 rates 1.0 + 0.0 over 2 intervals, giving 0.5.
                        default:
                            dissonanceRating += 1.0;
                            break;
                    }
                }
            }
        }
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) >= 0) {
                noteCount++;
            }
        }
        // The divisor is the number of notes minus one, counted separately from the intervals
        // rated above.
        double intervallCount = noteCount - 1;
        if (intervallCount <= 0) {
            return 0;
        }
        return dissonanceRating / intervallCount;
    }

    /**
     * Determines the share of the summed interval sizes taken by the intervals
     * in which the previous note is higher than the next one.
     *
     * @param ind
     * @return value between 0 and 1, 0 if there is no interval.
     */
    public static double contourDirection(Individual ind) {
        double up = 0;
        double upAndDown = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    // Only intervals in which the earlier note is higher add to this sum.
                    if (ind.getNote(i) - ind.getNote(j) > 0) {
                        up += ind.getNote(i) - ind.getNote(j);
                    }
                    upAndDown += Math.abs(ind.getNote(i) - ind.getNote(j));
                }
            }
        }
        // Double division does not throw: with no interval, 0.0 / 0.0 gives NaN, and the check
        // below replaces it with 0. Example: 60, 64, 62 gives 2 / (4 + 2) ≈ 0.33.
        double back = up / upAndDown;
        if (upAndDown == 0) {
            back = 0;
        }
        return back;
    }

    /**
     * Determines the ratio of the intervals which go in the same direction as the
     * previous interval (a stable contour); the first interval counts as going on in its direction.
     *
     * @param ind
     * @return value between 0 and 1. Only the first interval counts if the melody changes its direction at every
     * interval, 1 if the melody moves in one direction only. 0 if there is no interval.
     */
    public static double contourStability(Individual ind) {
        int noteCount = 0;
        Boolean lastOneWasUpstairs = null; // no interval yet
        double numberOfConsecutiveIntervallsInSameDirection = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    // Repeated pitches (difference 0) match neither branch. They keep the last
                    // direction and add nothing, but still count in the divisor.
                    if (ind.getNote(i) - ind.getNote(j) > 0) {
                        // A null direction means this is the first interval, which always counts.
                        if (lastOneWasUpstairs == null || lastOneWasUpstairs) {
                            numberOfConsecutiveIntervallsInSameDirection++;
                        }
                        lastOneWasUpstairs = true;
                    }
                    if (ind.getNote(i) - ind.getNote(j) < 0) {
                        if (lastOneWasUpstairs == null || !lastOneWasUpstairs) {
                            numberOfConsecutiveIntervallsInSameDirection++;
                        }
                        lastOneWasUpstairs = false;
                    }
                }
            }
        }
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) >= 0) {
                noteCount++;
            }
        }
        int intervallCount = noteCount - 1;
        if (intervallCount <= 0) {
            return 0;
        }
        // Example: 60, 62, 64, 62 runs down, down, up in terms of earlier-minus-later. The first
        // two count, so the result is 2 / 3.
        return numberOfConsecutiveIntervallsInSameDirection / intervallCount;
    }

    /**
     * Determines the ratio of the intervals between consecutive notes which are
     * smaller than three semitones (steps).
     *
     * @param ind
     * @return value between 0 and 1. 1 if the melody moves by steps only, 0 if there is no interval.
     */

    public static double movementByStep(Individual ind) {
        int noteCount = 0;
        double diatonicStepsCount = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    // Below 3 semitones covers unison and minor and major seconds, so repeated
                    // pitches count as steps.
                    if (Math.abs(ind.getNote(i) - ind.getNote(j)) < 3) {
                        diatonicStepsCount++;
                    }
                }
            }
        }
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) >= 0) {
                noteCount++;
            }
        }
        int intervallCount = noteCount - 1;
        if (intervallCount <= 0) {
            return 0;
        }
        return diatonicStepsCount / intervallCount;
    }

    /**
     * Leap notes should be followed by a smaller interval in the opposite direction.
     * A leap is an interval of at least 8 steps.
     *
     * @param ind
     * @return value between 0 and 1. 0 if every leap is returned, 1 if there are no leaps
     * or none of them is returned.
     */
    public static double leapReturn(Individual ind) {
        int leapsCount = 0;
        int lastIntervall = 0;
        double numberOfNotReturnedLeaps = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    // The interval after a leap is judged here. A leap that is the last interval
                    // is counted in leapsCount but never judged, so it acts as returned.
                    if (Math.abs(lastIntervall) >= 8) {
                        // A leap is not returned if the next interval is larger, or if the product
                        // of both signed differences is not negative (same direction or a repeated
                        // pitch). Example: 60 to 70 (difference -10), then 70 to 65 (difference
                        // 5): the product is -50 and 5 ≤ 10, so the leap is returned.
                        if (Math.abs(ind.getNote(i) - ind.getNote(j)) > Math.abs(lastIntervall) || (ind.getNote(i) - ind.getNote(j)) * lastIntervall >= 0) {
                            numberOfNotReturnedLeaps++;
                        }
                    }
                    lastIntervall = ind.getNote(i) - ind.getNote(j);
                    if (Math.abs(lastIntervall) >= 8) {
                        leapsCount++;
                    }
                }
            }
        }
        double back;
        if (leapsCount == 0) {
            // Having no leap is rated 1, the same as having only unreturned leaps.
            back = 1;
        } else {
            back = numberOfNotReturnedLeaps / leapsCount;
        }
        return back;
    }

    /**
     * Rates how often the highest pitch occurs.
     *
     * @param ind Individual
     * @return 1 divided by the number of occurrences of the highest pitch, so 1 if it occurs
     * exactly once (or there are no notes).
     */
    public static double climaxStrength(Individual ind) {
        double climaxCount = 0;
        // Starting at 0, an Individual without notes keeps maxPitch 0 and finds no match, which
        // yields 1 below.
        int maxPitch = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2 && ind.getNote(i) > maxPitch) {
                maxPitch = ind.getNote(i);
            }
        }
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) > -1) {
                if (ind.getNote(i) == maxPitch) {
                    climaxCount++;
                }
            }
        }
        if (climaxCount == 0) {
            return 1;
        }
        // Example: the highest pitch occurring three times gives 1 / 3.
        return 1 / climaxCount;
    }

    /**
     * determines the percentage of Individual array which represents notes in midi environment (notes = integer position, rest = -2, holding notes = -1)
     *
     * @param ind Individual
     * @return value between 0 and 1. 0 if there are no notes.
     */
    public static double noteDensity(Individual ind) {
        double numberOfNotes = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                numberOfNotes++;
            }
        }
        // Divides by every array position, so holds and rests lower the density. The array must
        // not be empty.
        return numberOfNotes / ind.getLength();
    }

    /**
     * Determines the share of the melody phrase's length taken by rests.
     *
     * @param ind Individual
     * @return value between 0 and 1. 1 if the whole melody is rest, 0 if there are no rests.
     */
    public static double restDensity(Individual ind) {
        double silentTime = 0;
        Phrase phr = ind.getMelodyPhrase();
        for (int i = 0; i < phr.getSize(); i++) {
            if (phr.getNote(i).isRest()) {
                silentTime = silentTime + phr.getNote(i).getRhythmValue();
            }
        }
        // Works on the rendered Phrase, so lengths are jMusic rhythm values in beats, not array
        // positions.
        return silentTime / phr.getBeatLength();
    }

    /**
     * calculates the number of distinct note lengths (in array positions, at most one bar)
     * used within the melody of the individual.
     *
     * @param ind Individual
     * @return number of distinct lengths divided by the number of array positions per bar.
     */
    public static double rhythmicVariety(Individual ind) {
        double diffRhyValcount;
        boolean[] rhythmicValues;
        diffRhyValcount = 0;
        rhythmicValues = new boolean[MidiArray.numberOfArrayPosPerBar()];
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                // dist counts the note's own position plus the holds directly after it. A rest or
                // the next note ends it. Example: a note followed by three holds has dist 4 and
                // sets slot 3.
                int dist = 0;
                for (int a = i; a < ind.getLength(); a++) {
                    dist++;
                    if (a + 1 < ind.getLength() && ind.getNote(a + 1) == -1) {
                        continue;
                    }
                    break;
                }
                // The cap at one bar keeps dist - 1 inside rhythmicValues.
                if (dist > MidiArray.numberOfArrayPosPerBar()) {
                    dist = MidiArray.numberOfArrayPosPerBar();
                }
                rhythmicValues[dist - 1] = true;
            }
        }
        for (int i = 0; i < rhythmicValues.length; i++) {
            if (rhythmicValues[i]) {
                diffRhyValcount++;
            }
        }
        // Reaches 1 only if every length from one position to a full bar occurs.
        return diffRhyValcount / MidiArray.numberOfArrayPosPerBar();
    }

    /**
     * Determines the difference between the longest and the shortest note length (in array
     * positions, at most one bar) used within the melody of a given Individual.
     *
     * @param ind the Individual
     * @return value between 0 (all notes last the same length, or there are no notes) and 1.
     */
    public static double rhythmicRange(Individual ind) {
        // 999 is a start value larger than any capped length. With no notes, maxVal stays 0, so
        // the difference is exactly -999, which is mapped to 0 below.
        int minVal = 999;
        int maxVal = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                int dist = 0;
                // Same length count as in rhythmicVariety: the note's position plus the holds
                // after it.
                for (int a = i; a < ind.getLength(); a++) {
                    dist++;
                    if (a + 1 < ind.getLength() && ind.getNote(a + 1) != -1) {
                        break;
                    }
                }
                if (dist > MidiArray.numberOfArrayPosPerBar()) //lengths are limited to one bar.
                {
                    dist = MidiArray.numberOfArrayPosPerBar();
                }
                if (dist < minVal) {
                    minVal = dist;
                }
                if (dist > maxVal) {
                    maxVal = dist;
                }
            }
        }
        int distance = maxVal - minVal;
        if (distance == -999) {
            distance = 0;
        }
        return distance / (double) MidiArray.numberOfArrayPosPerBar();
    }

    /**
     * caluculates a value for the syncopation felt in the individual.
     * A note counts as syncopated if its position within the bar divided by its
     * length (in array positions, at most one bar) is greater than its length.
     *
     * @param ind the Individual
     * @return ratio of syncopated notes to all notes, 0 if there are no notes.
     */
    public static double syncopation(Individual ind) {
        int startpos = 0;
        double t = 0;
        int countOfSyncopes = 0;
        int countOfAllNotes = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) > -1) {
                int dist = 0;
                for (int a = i; a < ind.getLength(); a++) {
                    dist++;
                    if (a + 1 < ind.getLength() && ind.getNote(a + 1) == -1) {
                        continue;
                    }
                    break;
                }
                if (dist > MidiArray.numberOfArrayPosPerBar()) //lengths are limited to one bar.
                {
                    dist = MidiArray.numberOfArrayPosPerBar();
                }
                // The position is taken relative to the start of its bar.
                startpos = i % MidiArray.numberOfArrayPosPerBar();
                t = (double) startpos / (double) dist;
                // Syncopated when startpos / dist > dist, i.e. startpos > dist². Example: start 5
                // with length 2 gives 2.5 > 2 and counts; start 4 with length 2 gives 2.0 and does
                // not. A note at the start of a bar never counts.
                if (t > dist) {
                    countOfSyncopes++;
                }
                countOfAllNotes++;
            }
        }
        if (countOfAllNotes == 0) {
            return 0;
        }
        return countOfSyncopes / (double) countOfAllNotes;
    }

    /**
     * same as PhraseAnalysis.syncopation on the melody phrase of the individual.
     *
     * @param ind Individual
     * @return the syncopation value of the melody phrase.
     */
    public static double syncopationQuarterBeat(Individual ind) {
        return PhraseAnalysis.syncopation(ind.getMelodyPhrase());
    }

    /**
     * counts the number of primes (repeated pitches) between consecutive notes.
     *
     * @param ind that has to be checked for primes.
     * @return value between 0: there is no prime between the notes
     * and 1: every interval is a prime. 0 if there is no interval.
     */
    public static double repeatedPitch(Individual ind) {

        int primesCount = 0;
        int everyIntervallCount = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                // Holds and rests between two notes are skipped, so a pitch repeated after a rest
                // counts as a prime.
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    if (ind.getNote(j) - ind.getNote(i) == 0) {
                        primesCount++;
                    }
                    everyIntervallCount++;
                }
            }
        }
        if (everyIntervallCount == 0) {
            return 0;
        }
        return (primesCount / (double) (everyIntervallCount));
    }

    /**
     * @param ind Individuals
     * @return PhraseAnalysis.repeatedRhythmicValueDensity of the melody phrase,
     * 0 if there are less than two notes or the calculation fails.
     */
    public static double repeatedRhythmicValue(Individual ind) {
        int c = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) > -1) {
                c++;
            }
        }
        // With fewer than two notes, 0 is returned before the library call. Any exception from the
        // call is printed along with the Individual and also rated 0.
        if (c < 2) {
            return 0;
        }
        try {
            return PhraseAnalysis.repeatedRhythmicValueDensity(ind.getMelodyPhrase());
        } catch (Exception e) {
            System.err.println("Error calculating a feature: repeatedRhythmicValue");
            System.err.println(ind);
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * PhraseAnalysis.repeatedPitchPatterns for patterns of three notes.
     *
     * @param ind the Individual to check for repeated pitches
     * @return the calculated value, 0 if the calculation fails.
     */
    public static double repeatedPitchPatternsOfThreeNotes(Individual ind) {
        // Any exception from the library call is rated 0 without output.
        try {
            return PhraseAnalysis.repeatedPitchPatterns(ind.getMelodyPhrase(), 3);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * PhraseAnalysis.repeatedPitchPatterns for patterns of four notes.
     *
     * @param ind the Individual to check for repeated pitches
     * @return the calculated value, 0 if the calculation fails.
     */
    public static double repeatedPitchPatternsOfFourNotes(Individual ind) {
        try {
            return PhraseAnalysis.repeatedPitchPatterns(ind.getMelodyPhrase(), 4);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double globallyRepeatedRhythmPatternsOfThreeNotes(Individual ind) {
        Phrase phr = ind.getMelodyPhrase();
        Vector<double[]> v = new Vector<>(); //store all rhythm value ratios and the last note index of their first occurrence.
        int countOfReps;
        double[] motiv; // {ratio1, ratio2, index of last note}
        countOfReps = 0;
        for (int i = 0; i < phr.size() - 2; i++) {
            // The rendered phrase contains rests as well (see restDensity), so a rest's rhythm
            // value is part of the pattern.
            double firstLength = phr.getNote(i).getRhythmValue();
            double secondLength = phr.getNote(i + 1).getRhythmValue();
            double thirdLength = phr.getNote(i + 2).getRhythmValue();
            // A motif is stored as ratios of successive lengths, so the same rhythm at another
            // speed matches. Example: lengths 1, 1, 2 and 0.5, 0.5, 1 both give {1.0, 2.0}.
            motiv = new double[]{
                    secondLength / firstLength,
                    thirdLength / secondLength,
                    i + 2,
            };
            // Only the first occurrence of each ratio pair is kept, together with the index of its
            // last note. Ratios are compared with exact double equality.
            boolean itIsIn = false;
            for (int vec = 0; vec < v.size(); vec++) {
                if (v.get(vec)[0] == motiv[0] && v.get(vec)[1] == motiv[1]) {
                    itIsIn = true;
                }
            }
            if (!itIsIn) {
                v.add(motiv);
            }
        }
        for (int vec = 0; vec < v.size(); vec++) {
            // Because the search begins after the stored last note, an occurrence overlapping the
            // first one is not counted. Later occurrences may overlap each other, and each one
            // counts.
            for (int i = (int) v.get(vec)[2] + 1; i < phr.size() - 2; i++) { //search repetitions after the first occurrence.
                double v1 = phr.getNote(i + 1).getRhythmValue() / phr.getNote(i).getRhythmValue();
                double v2 = phr.getNote(i + 2).getRhythmValue() / phr.getNote(i + 1).getRhythmValue();
                double e1 = v.get(vec)[0];
                double e2 = v.get(vec)[1];
                if (v1 == e1 && v2 == e2) {
                    countOfReps++;
                }
            }
        }
        // The divisor is the phrase size minus 4, and phrases of four notes or fewer give 0. The
        // result is not capped. Example: 10 notes with 3 repetitions found gives 3 / 6 = 0.5.
        if (phr.size() - 4 <= 0) {
            return 0;
        }
        return countOfReps / (double) (phr.size() - 4);
    }

    public static double globallyRepeatedRhythmPatternsOfFourNotes(Individual ind) {
        Phrase phr = ind.getMelodyPhrase();
        Vector<double[]> v = new Vector<>(); //store all rhythm value ratios and the last note index of their first occurrence.
        int countOfReps;
        double[] motiv; //{ratio1, ratio2, ratio3, index of last note}
        countOfReps = 0;
        // Same scheme as the three-note version, with three ratios and the last note at i + 3.
        for (int i = 0; i < phr.size() - 3; i++) {
            double firstLength = phr.getNote(i).getRhythmValue();
            double secondLength = phr.getNote(i + 1).getRhythmValue();
            double thirdLength = phr.getNote(i + 2).getRhythmValue();
            double fourthLength = phr.getNote(i + 3).getRhythmValue();
            motiv = new double[]{
                    secondLength / firstLength,
                    thirdLength / secondLength,
                    fourthLength / thirdLength,
                    i + 3,
            };
            boolean itIsIn = false;
            for (int vec = 0; vec < v.size(); vec++) {
                if (v.get(vec)[0] == motiv[0] && v.get(vec)[1] == motiv[1] && v.get(vec)[2] == motiv[2]) {
                    itIsIn = true;
                }
            }
            if (!itIsIn) {
                v.add(motiv);
            }
        }
        for (int vec = 0; vec < v.size(); vec++) {
            for (int i = (int) v.get(vec)[3] + 1; i < phr.size() - 3; i++) { //search repetitions after the first occurrence.
                double v1 = phr.getNote(i + 1).getRhythmValue() / phr.getNote(i).getRhythmValue();
                double v2 = phr.getNote(i + 2).getRhythmValue() / phr.getNote(i + 1).getRhythmValue();
                double v3 = phr.getNote(i + 3).getRhythmValue() / phr.getNote(i + 2).getRhythmValue();
                double e1 = v.get(vec)[0];
                double e2 = v.get(vec)[1];
                double e3 = v.get(vec)[2];
                if (v1 == e1 && v2 == e2 && v3 == e3) {
                    countOfReps++;
                }
            }
        }
        // The divisor is the phrase size minus 5, and phrases of five notes or fewer give 0.
        if (phr.size() - 5 <= 0) {
            return 0;
        }
        return countOfReps / (double) (phr.size() - 5);
    }

    /**
     * @param ind the individual to check for repeated rhythmic patterns
     * @return PhraseAnalysis.repeatedRhythmPatterns for patterns of three notes, 0 if the calculation fails.
     */
    public static double repeatedRhythmPatternsOfThreeNotes(Individual ind) {
        try {
            return PhraseAnalysis.repeatedRhythmPatterns(ind.getMelodyPhrase(), 3);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double repeatedRhythmPatternsOfFourNotes(Individual ind) {
        try {
            return PhraseAnalysis.repeatedRhythmPatterns(ind.getMelodyPhrase(), 4);
        } catch (Exception e) {
            return 0;
        }
    }

    // ratio of notes with pitch 64 to all notes
    public static double sixtyfour(Individual ind) {
        // Not reached through characterize(int, Individual). Without any note in 0..127, count
        // stays 0 and the result is NaN.
        double count;
        double vierundsechziger;
        count = 0.0;
        vierundsechziger = 0.0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) >= 0 && ind.getNote(i) < 128) {
                count++;
            }
            if (ind.getNote(i) == 64) {
                vierundsechziger++;
            }
        }
        return vierundsechziger / count;
    }

    /**
     * Just a calculation of the relative harmonicity: the ratio of notes within the current chord.
     *
     * @param ind the Individual to checked for harmonicity.
     * @return value between 0 and 1, where 0 is not harmonic at all and 1 is 100pro harmonic.
     */
    public static double harmonicity(Individual ind) {
        double harmonic = 0;
        double noteCount = 0;
        for (int i = 0; i < ind.getLength(); i++) {
            if (ind.getNote(i) != -1 && ind.getNote(i) != -2) {
                // The chord's tones are passed where nonScaleNotes passes a scale, so this tests
                // membership in the current chord, offset by getChord(i)[0].
                if (Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(i))) {
                    harmonic++;
                }
                noteCount++;
            }
        }
        if (noteCount == 0) {
            return 0;
        }
        return harmonic / noteCount;
    }

    /**
     * Returns the ratio of all intervals which are larger than 8 steps.
     *
     * @param ind any kind of Individual
     * @return 0 if no interval is larger than 8 steps (or there is no interval) and 1 if all are.
     */
    public static double largeIntervalls(Individual ind) {
        int largeIs = 8;
        int allIntervals = 0;
        double largeIntervallCount = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) > -1) {
                int j = i + 1;
                while (j < ind.getLength() - 1 && ind.getNote(j) <= -1) {
                    j++;
                }
                if (ind.getNote(i) > -1 && ind.getNote(j) > -1) {
                    // Strictly greater than 8, so only 9 semitones and up count, while leapReturn
                    // already treats 8 as a leap.
                    if (Math.abs(ind.getNote(i) - ind.getNote(j)) > largeIs) {
                        largeIntervallCount++;
                    }
                    allIntervals++;
                }
            }
        }
        if (allIntervals == 0) {
            return 0;
        }
        return largeIntervallCount / (double) allIntervals;
    }

    /**
     * Holding Notes over a chord change should fit into the previous and the following chord.
     *
     * @param ind
     * @return ratio of chord changes over which a note fitting into the previous and the following
     * chord is held. 0 if there are no chord changes.
     */
    public static double holdingNotesFittingOverChordChange(Individual ind) {
        int allChordChanges = 0;
        int FittingHoldingNotes = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            // A chord change lies between positions i and i + 1 and is detected when either entry
            // of getChord differs.
            if (ind.getChord(i)[0] != ind.getChord(i + 1)[0] || ind.getChord(i)[1] != ind.getChord(i + 1)[1]) {
                // Finds the value sounding at i: the first non-hold at or before i. Only that one
                // value is examined, because the break after it ends the search whatever the
                // result. If everything up to i is a hold, nothing is examined and only the change
                // is counted.
                for (int j = i; j >= 0; j--) {
                    if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                        continue;
                    }
                    if (Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                        // The sounding note must be held into the new chord, i.e. position i + 1
                        // is a hold.
                        if (ind.getNote(i + 1) == -1) {
                            if (Musical.isInScale(Scales.getChord(ind.getChord(i + 1)[1]), ind.getChord(i + 1)[0], ind.getNote(j))) {
                                FittingHoldingNotes = FittingHoldingNotes + 1;
                            }
                        }
                        break;
                    }
                    break;
                }
                // Every chord change counts in the divisor, including changes followed by a new
                // note or a rest.
                allChordChanges = allChordChanges + 1;
            }
        }
        if (allChordChanges == 0) {
            return 0;
        }
        return (double) FittingHoldingNotes / (double) allChordChanges;
    }

    /**
     * Holding Notes over a chord change which fit into the previous but not into the following chord.
     *
     * @param ind
     * @return ratio of chord changes over which a note fitting into the previous but not into the
     * following chord is held. 0 if there are no chord changes.
     */
    public static double holdingNotesNotFittingOverChordChange(Individual ind) {
        int allChordChanges = 0;
        int notFittingHoldingNotes = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getChord(i)[0] != ind.getChord(i + 1)[0] || ind.getChord(i)[1] != ind.getChord(i + 1)[1]) {
                for (int j = i; j >= 0; j--) {
                    if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                        continue;
                    }
                    // Same search as in holdingNotesFittingOverChordChange. Here the held note
                    // must fit the old chord but not the new one.
                    if (Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                        if (ind.getNote(i + 1) == -1) {
                            if (!Musical.isInScale(Scales.getChord(ind.getChord(i + 1)[1]), ind.getChord(i + 1)[0], ind.getNote(j))) {
                                notFittingHoldingNotes = notFittingHoldingNotes + 1;
                            }
                        }
                        break;
                    }
                    break;
                }
                allChordChanges = allChordChanges + 1;
            }
        }
        if (allChordChanges == 0) {
            return 0;
        }
        return (double) notFittingHoldingNotes / (double) allChordChanges;
    }

    /**
     * Measurement for the pitchMovement of the Individual over the chord change.
     *
     * @param ind the Individual preferably containing chord changes.
     * @return ratio of chord changes at which the following position is not a holding note,
     * 0 if there are no chord changes.
     */
    public static double NotHoldingNoteOverChordChange(Individual ind) {
        int allChordChanges = 0;
        int NotHoldingNotes = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {  //Chord Change
            if (ind.getChord(i)[0] != ind.getChord(i + 1)[0] || ind.getChord(i)[1] != ind.getChord(i + 1)[1]) {
                // A new note or a rest at i + 1 counts; only a hold does not.
                if (ind.getNote(i + 1) != -1) {
                    NotHoldingNotes = NotHoldingNotes + 1;
                }
                allChordChanges = allChordChanges + 1;
            }
        }
        if (allChordChanges == 0) {
            return 0;
        }
        return (double) NotHoldingNotes / (double) allChordChanges;
    }

    /**
     * @param ind the Individual containing chord changes if it is wanted
     * @return ratio of chord changes over which a rest continues,
     * 0 if there are no chord changes.
     */
    public static double restHoldingOverChordChange(Individual ind) {
        int allChordChanges = 0;
        int HoldingRests = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {  //Chord Change
            if (ind.getChord(i)[0] != ind.getChord(i + 1)[0] || ind.getChord(i)[1] != ind.getChord(i + 1)[1]) {
                for (int j = i; j >= 0; j--) {
                    if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                        continue;
                    }
                    if (ind.getNote(j) == -2) { //a rest before the chord change
                        // Either a hold continuing the rest or a new rest counts.
                        if (ind.getNote(i + 1) < 0) {  // followed by a hold or a rest
                            HoldingRests = HoldingRests + 1;
                        }
                    }
                    break;
                }
                allChordChanges = allChordChanges + 1;
            }
        }
        if (allChordChanges == 0) {
            return 0;
        }
        return (double) HoldingRests / (double) allChordChanges;
    }

    /**
     * Downbeat notes usually belong to the current chord
     *
     * @param ind
     * @return ratio of downbeats whose sounding note is in the chord.
     */
    public static double downbeatNotesInChord(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsInChord = 0;
        // Visits position 0 and every bar start after it. The divisor is the number of bars begun,
        // so the array must not be empty.
        for (int i = 0; i < ind.getLength(); i = i + MidiArray.numberOfArrayPosPerBar()) {
            // The value sounding at the downbeat is the last non-hold at or before it. A note held
            // across the bar line is therefore judged against the chord at the downbeat, and a
            // rest found here is passed to isInScale like a pitch.
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                    noOfDownbeatsInChord = noOfDownbeatsInChord + 1;
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsInChord / (double) noOfAllDownbeats;
    }

    /**
     * @param ind the Individual containing chord changes if it is wanted
     * @return ratio of downbeats on which a rest sounds.
     */
    public static double downbeatNotesAreRests(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsWithRests = 0;
        for (int i = 0; i < ind.getLength(); i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (ind.getNote(j) == -2) {
                    noOfDownbeatsWithRests = noOfDownbeatsWithRests + 1;
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsWithRests / (double) noOfAllDownbeats;
    }

    /**
     * @param ind the Individual containing midinotes with the scale array indices
     * @return ratio of downbeats whose sounding note is in the scale but not in the chord.
     */
    public static double downbeatNotesInScale(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsInScale = 0;
        for (int i = 0; i < ind.getLength(); i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                // Counts scale tones that are not chord tones. Chord tones are counted by
                // downbeatNotesInChord instead.
                if (Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                    if (!Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                        noOfDownbeatsInScale = noOfDownbeatsInScale + 1;
                    }
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsInScale / (double) noOfAllDownbeats;
    }

    /**
     * @param ind the Individual containing midinotes with the scale array indices
     * @return ratio of downbeats whose sounding note is neither in the scale nor in the chord
     * (rests are not counted).
     */
    public static double downbeatNotesNotInScaleOrChord(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsNotInChordNorInScale = 0;
        for (int i = 0; i < ind.getLength(); i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (!Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                    if (!Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                        // Rests are excluded here explicitly, so a rest counts in the divisor
                        // only.
                        if (ind.getNote(j) != -2) { // rests are not counted.
                            noOfDownbeatsNotInChordNorInScale = noOfDownbeatsNotInChordNorInScale + 1;
                        }
                    }
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsNotInChordNorInScale / (double) noOfAllDownbeats;
    }

    /**
     * @param ind
     * @return ratio of half-downbeats whose sounding note is in the chord.
     */
    public static double halfDownbeatNotesInChord(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsInChord = 0;
        // Starts at MidiArray.arrayPosOfHalfDownbeat() and steps a full bar, visiting that same
        // offset in every bar.
        for (int i = MidiArray.arrayPosOfHalfDownbeat();
             i < ind.getLength();
             i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                    noOfDownbeatsInChord = noOfDownbeatsInChord + 1;
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsInChord / (double) noOfAllDownbeats;
    }

    /**
     * @param ind
     * @return ratio of half-downbeats on which a rest sounds.
     */

    public static double halfDownbeatNotesAreRests(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsWithRests = 0;
        for (int i = MidiArray.arrayPosOfHalfDownbeat();
             i < ind.getLength();
             i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (ind.getNote(j) == -2) {
                    noOfDownbeatsWithRests = noOfDownbeatsWithRests + 1;
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsWithRests / (double) noOfAllDownbeats;
    }

    /**
     * ratio of half-downbeats whose sounding note is in the scale but not in the chord.
     */
    public static double halfDownbeatNotesInScale(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsInScale = 0;
        for (int i = MidiArray.arrayPosOfHalfDownbeat();
             i < ind.getLength();
             i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                    if (!Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                        noOfDownbeatsInScale = noOfDownbeatsInScale + 1;
                    }
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsInScale / (double) noOfAllDownbeats;
    }

    /**
     * Half-downbeat counterpart of downbeatNotesNotInScaleOrChord: same tests at the half-downbeat
     * offset of each bar, with rests counted in the divisor only.
     */
    public static double halfDownbeatNotesNotInScaleOrChord(Individual ind) {
        int noOfAllDownbeats = 0;
        int noOfDownbeatsNotInChordNorInScale = 0;
        for (int i = MidiArray.arrayPosOfHalfDownbeat(); i < ind.getLength(); i = i + MidiArray.numberOfArrayPosPerBar()) {
            for (int j = i; j >= 0; j--) {
                if (ind.getNote(j) == -1) { // search back for the first element that is not a hold.
                    continue;
                }
                if (!Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                    if (!Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(j))) {
                        if (ind.getNote(j) != -2) { // rests are not counted.
                            noOfDownbeatsNotInChordNorInScale = noOfDownbeatsNotInChordNorInScale + 1;
                        }
                    }
                }
                break;
            }
            noOfAllDownbeats = noOfAllDownbeats + 1;
        }
        return (double) noOfDownbeatsNotInChordNorInScale / (double) noOfAllDownbeats;
    }

    /**
     * Length of a long note as a rhythm value. It is converted to array positions by
     * MidiArray.rhythmValueToArraySteps before comparing.
     */
    private static int LONGNOTE = 2;

    /**
     * Ratio of long notes that are tones of the chord at their start position, 0 if there are no
     * long notes.
     */
    public static double longNotesInChord(Individual ind) {
        int j;
        int noOfLongNotesInChord = 0;
        int noOfAllLongNotes = 0;
        // The loop stops before the last index, so a note placed there is never rated.
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) >= 0) {
                // j stops at the first non-hold after i, or at the last index. j - i is the note's
                // position plus its holds. Example: a note, three holds, then a note gives 4.
                for (j = i + 1; j < ind.getLength() - 1 && ind.getNote(j) == -1; j++) {
                    ;
                }
                if (j - i >= MidiArray.rhythmValueToArraySteps(LONGNOTE)) {
                    noOfAllLongNotes++;
                    if (Musical.isInScale(Scales.getChord(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(i))) {
                        noOfLongNotesInChord++;
                    }

                }
            }
        }
        if (noOfAllLongNotes == 0) {
            return 0;
        }
        return (double) noOfLongNotesInChord / (double) noOfAllLongNotes;
    }

    /**
     * Ratio of long notes outside the scale of the chord at their start position, 0 if there are
     * no long notes. Note length is measured as in longNotesInChord.
     */
    public static double longNotesNotInScale(Individual ind) {
        int j;
        int noOfLongNotesNotInScale = 0;
        int noOfAllLongNotes = 0;
        for (int i = 0; i < ind.getLength() - 1; i++) {
            if (ind.getNote(i) >= 0) {
                for (j = i + 1; j < ind.getLength() - 1 && ind.getNote(j) == -1; j++) {
                    ;
                }
                if (j - i >= MidiArray.rhythmValueToArraySteps(LONGNOTE)) {
                    noOfAllLongNotes++;
                    if (!Musical.isInScale(Scales.getScale(ind.getChord(i)[1]), ind.getChord(i)[0], ind.getNote(i))) {
                        noOfLongNotesNotInScale++;
                    }

                }
            }
        }
        if (noOfAllLongNotes == 0) {
            return 0;
        }
        return (double) noOfLongNotesNotInScale / (double) noOfAllLongNotes;
    }

    /**
     * Long names in characterNames order, so entry i names the feature characterize(i, ind)
     * returns.
     */
    public static String[] longNames() {
        String[] str = new String[characterNames.length];
        for (int i = 0; i < str.length; i++) {
            str[i] = characterNames[i][1];
        }
        return str;
    }
}
