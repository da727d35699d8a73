/*
 * Predicts a fitness value for a melody Individual with a feed-forward net built from a chosen
 * subset of 42 features. The constructor reads one flag per feature, counts the true ones and
 * sizes the net's input layer to that count. The two training methods turn a batch of individuals
 * into a feature matrix and a scaled fitness target column and pass both to the wrapped JooneNNet.
 * classify computes the same features the same way and maps the single net output back to the
 * fitness scale. The fixed feature order must stay identical in the constructor, both input
 * builders and both name listers, or inputs and names will no longer match neurons.
 */
package evaluator.ann.joone;

import static evaluator.Characterize.*;

import evaluator.ann.ANN;

import ga.Individual;

import java.io.Serializable;

/**
 * The nn field is serialized together with this wrapper, so by Java serialization rules JooneNNet
 * must be serializable too, or writing an instance throws NotSerializableException.
 */
public class JooneNNWrap extends ANN implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static final int BACKPROP = 1;

  public static final int RESILIENT = 2;

  public static final int DELTABARDELTA = 3;

  /**
   * Becomes true only after a training call finishes without throwing; classify refuses to run
   * while it is false, and a failed later training leaves it as it was.
   */
  boolean trained = false;

  /**
   * Created once in the constructor with an input layer exactly as wide as the number of enabled
   * features, and not replaced afterwards by any method here.
   */
  JooneNNet nn;


  /**
   * Label supplied by the caller and returned unchanged by toString.
   */
  String name;

  /**
   * Number of enabled feature flags, stored at the end of the constructor and used to size the
   * array that usedFeaturesNames returns.
   */
  int count;

  /**
   * Each flag from here down is copied from one fixed index of the constructor's used array,
   * pitchVariety from index 0 through longNotesNotInScale at index 41, and decides whether that
   * feature gets an input neuron.
   */
  boolean pitchVariety;

  boolean pitchRange;

  boolean keyCentering;

  boolean keyCenteringQuanta;

  boolean nonScaleNotes;

  boolean nonScaleNotesQuanta;

  boolean dissonantIntervals;

  boolean contourDirection;

  boolean contourStability;

  boolean movementByStep;

  boolean leapReturn;

  boolean climaxStrength;

  boolean noteDensity;

  boolean restDensity;

  boolean rhythmicVariety;

  boolean rhythmicRange;

  boolean syncopation;

  boolean syncopationQuarterBeat;

  boolean repeatedPitch;

  boolean repeatedRhythmicValue;

  boolean repeatedPitchPatternsOfThreeNotes;

  boolean repeatedPitchPatternsOfFourNotes;

  boolean globallyRepeatedRhythmPatternsOfThreeNotes;

  boolean globallyRepeatedRhythmPatternsOfFourNotes;

  boolean repeatedRhythmPatternsOfThreeNotes;

  boolean repeatedRhythmPatternsOfFourNotes;

  boolean harmonicity;

  boolean largeIntervals;

  boolean holdingNotesFittingOverChordChange;

  boolean holdingNotesNotFittingOverChordChange;

  boolean NotHoldingNoteOverChordChange;

  boolean restHoldingOverChordChange;

  boolean downbeatNotesInChord;

  boolean downbeatNotesAreRests;

  boolean downbeatNotesInScale;

  boolean downbeatNotesNotInScaleOrChord;

  boolean halfDownbeatNotesInChord;

  boolean halfDownbeatNotesAreRests;

  boolean halfDownbeatNotesInScale;

  boolean halfDownbeatNotesNotInScaleOrChord;

  boolean longNotesInChord;

  boolean longNotesNotInScale;

  /**
   * Takes the hidden layer sizes in structure and 42 feature switches in used; the flags must be
   * set before the count and layer sizes are derived from them.
   */
  public JooneNNWrap(String name, int[] structure, boolean[] used)
  {

    // used needs at least 42 entries or this block throws ArrayIndexOutOfBoundsException; entries
    // past index 41 are ignored.
    this.pitchVariety = used[0];
    this.pitchRange = used[1];
    this.keyCentering = used[2];
    this.keyCenteringQuanta = used[3];
    this.nonScaleNotes = used[4];
    this.nonScaleNotesQuanta = used[5];
    this.dissonantIntervals = used[6];
    this.contourDirection = used[7];
    this.contourStability = used[8];
    this.movementByStep = used[9];
    this.leapReturn = used[10];
    this.climaxStrength = used[11];
    this.noteDensity = used[12];
    this.restDensity = used[13];
    this.rhythmicVariety = used[14];
    this.rhythmicRange = used[15];
    this.syncopation = used[16];
    this.syncopationQuarterBeat = used[17];
    this.repeatedPitch = used[18];
    this.repeatedRhythmicValue = used[19];
    this.repeatedPitchPatternsOfThreeNotes = used[20];
    this.repeatedPitchPatternsOfFourNotes = used[21];
    this.globallyRepeatedRhythmPatternsOfThreeNotes = used[22];
    this.globallyRepeatedRhythmPatternsOfFourNotes = used[23];
    this.repeatedRhythmPatternsOfThreeNotes = used[24];
    this.repeatedRhythmPatternsOfFourNotes = used[25];
    this.harmonicity = used[26];
    this.largeIntervals = used[27];
    this.holdingNotesFittingOverChordChange = used[28];
    this.holdingNotesNotFittingOverChordChange = used[29];
    this.NotHoldingNoteOverChordChange = used[30];
    this.restHoldingOverChordChange = used[31];
    this.downbeatNotesInChord = used[32];
    this.downbeatNotesAreRests = used[33];
    this.downbeatNotesInScale = used[34];
    this.downbeatNotesNotInScaleOrChord = used[35];
    this.halfDownbeatNotesInChord = used[36];
    this.halfDownbeatNotesAreRests = used[37];
    this.halfDownbeatNotesInScale = used[38];
    this.halfDownbeatNotesNotInScaleOrChord = used[39];
    this.longNotesInChord = used[40];
    this.longNotesNotInScale = used[41];

    // This local shadows the count field and is only copied into it at the very end, so the field
    // stays 0 until construction succeeds.
    int count = 0;
    if (pitchVariety)
      count++;
    if (pitchRange)
      count++;
    if (keyCentering)
      count++;
    if (keyCenteringQuanta)
      count++;
    if (nonScaleNotes)
      count++;
    if (nonScaleNotesQuanta)
      count++;
    if (dissonantIntervals)
      count++;
    if (contourDirection)
      count++;
    if (contourStability)
      count++;
    if (movementByStep)
      count++;
    if (leapReturn)
      count++;
    if (climaxStrength)
      count++;
    if (noteDensity)
      count++;
    if (restDensity)
      count++;
    if (rhythmicVariety)
      count++;
    if (rhythmicRange)
      count++;
    if (syncopation)
      count++;
    if (syncopationQuarterBeat)
      count++;
    if (repeatedPitch)
      count++;
    if (repeatedRhythmicValue)
      count++;
    if (repeatedPitchPatternsOfThreeNotes)
      count++;
    if (repeatedPitchPatternsOfFourNotes)
      count++;
    if (globallyRepeatedRhythmPatternsOfThreeNotes)
      count++;
    if (globallyRepeatedRhythmPatternsOfFourNotes)
      count++;
    if (repeatedRhythmPatternsOfThreeNotes)
      count++;
    if (repeatedRhythmPatternsOfFourNotes)
      count++;
    if (harmonicity)
      count++;
    if (largeIntervals)
      count++;
    if (holdingNotesFittingOverChordChange)
      count++;
    if (holdingNotesNotFittingOverChordChange)
      count++;
    if (NotHoldingNoteOverChordChange)
      count++;
    if (restHoldingOverChordChange)
      count++;
    if (downbeatNotesInChord)
      count++;
    if (downbeatNotesAreRests)
      count++;
    if (downbeatNotesInScale)
      count++;
    if (downbeatNotesNotInScaleOrChord)
      count++;
    if (halfDownbeatNotesInChord)
      count++;
    if (halfDownbeatNotesAreRests)
      count++;
    if (halfDownbeatNotesInScale)
      count++;
    if (halfDownbeatNotesNotInScaleOrChord)
      count++;
    if (longNotesInChord)
      count++;
    if (longNotesNotInScale)
      count++;

    // Prints the requested hidden sizes followed by "-> " with no line end.
    System.out.print("Structure: ");
    for (int i : structure)
    {
      System.out.print(i + " ");
    }
    System.out.print("-> ");

    // input layer = number of used features, then hidden layers, then one output
    int[] temp = new int[structure.length + 2];
    // With three enabled flags and structure {5, 4}, temp becomes {3, 5, 4, 1}; with an empty
    // structure it is just {count, 1}.
    temp[0] = count;
    for (int i = 0; i < structure.length; i++)
    {
      temp[i + 1] = structure[i];
    }
    // The last layer has a single neuron because the net predicts one fitness number per
    // individual.
    temp[temp.length - 1] = 1;

    nn = new JooneNNet(temp);
    this.name = name;
    this.count = count;
  }

  @Override
  public String toString()
  {
    return name;
  }

  /**
   * Builds inputs and targets from the same individuals in the same row order, then trains the
   * net; errors from the net are printed and swallowed rather than passed to the caller.
   */
  public void backpropagation(Individual[] inds, double learnrate, double momentum, int steps, boolean batch)
  {
    double[][] input = constructInputs(inds);
    double[][] output = constructOutputs(inds);
    try
    {
      // The net takes steps before learnrate and momentum, unlike the parameter order of this
      // method.
      nn.backpropagation(input, output, steps, learnrate, momentum, batch);
      // Reached only if training returned normally, so classify is unlocked only by a completed
      // run.
      trained = true;
    } 
    catch (Exception e)
    {
      System.err.println("There was an error while backpropagating...");
      e.printStackTrace();
    }
  }

  /**
   * Same flow as backpropagation but with the resilient training call, which takes only the data
   * and the step count.
   */
  public void resilientpropagation(Individual[] inds, int steps)
  {
    double[][] input = constructInputs(inds);
    double[][] output = constructOutputs(inds);
    try
    {
      nn.resilientpropagation(input, output, steps);
      trained = true;
    } 
    catch (Exception e)
    {
      System.err.println("There was an error while resilientpropagating...");
      e.printStackTrace();
    }
  }

  /**
   * Produces one row per individual and one column per enabled feature, in flag order; an empty
   * inds array gives an empty matrix.
   */
  private double[][] constructInputs(Individual[] inds)
  {
    // The row width comes from the net's input count, which the constructor set to the number of
    // enabled flags, so every column is filled.
    double[][] input = new double[inds.length][nn.getInputCount()];
    for (int i = 0; i < input.length; i++)
    {
      // Column cursor: it advances only for enabled features, so disabled ones leave no gap and
      // column k holds the k-th enabled feature.
      int a = 0;
      if (pitchVariety)
      {
        input[i][a++] = pitchVariety(inds[i]);
      }
      if (pitchRange)
      {
        input[i][a++] = pitchRange(inds[i]);
      }
      if (keyCentering)
      {
        input[i][a++] = keyCentering(inds[i]);
      }
      if (keyCenteringQuanta)
      {
        input[i][a++] = keyCenteringQuanta(inds[i]);
      }
      if (nonScaleNotes)
      {
        input[i][a++] = nonScaleNotes(inds[i]);
      }
      if (nonScaleNotesQuanta)
      {
        input[i][a++] = nonScaleNotesQuanta(inds[i]);
      }
      if (dissonantIntervals)
      {
        input[i][a++] = dissonantIntervals(inds[i]);
      }
      if (contourDirection)
      {
        input[i][a++] = contourDirection(inds[i]);
      }
      if (contourStability)
      {
        input[i][a++] = contourStability(inds[i]);
      }
      if (movementByStep)
      {
        input[i][a++] = movementByStep(inds[i]);
      }
      if (leapReturn)
      {
        input[i][a++] = leapReturn(inds[i]);
      }
      if (climaxStrength)
      {
        input[i][a++] = climaxStrength(inds[i]);
      }
      if (noteDensity)
      {
        input[i][a++] = noteDensity(inds[i]);
      }
      if (restDensity)
      {
        input[i][a++] = restDensity(inds[i]);
      }
      if (rhythmicVariety)
      {
        input[i][a++] = rhythmicVariety(inds[i]);
      }
      if (rhythmicRange)
      {
        input[i][a++] = rhythmicRange(inds[i]);
      }
      if (syncopation)
      {
        input[i][a++] = syncopation(inds[i]);
      }
      if (syncopationQuarterBeat)
      {
        input[i][a++] = syncopationQuarterBeat(inds[i]);
      }
      if (repeatedPitch)
      {
        input[i][a++] = repeatedPitch(inds[i]);
      }
      if (repeatedRhythmicValue)
      {
        input[i][a++] = repeatedRhythmicValue(inds[i]);
      }
      if (repeatedPitchPatternsOfThreeNotes)
      {
        input[i][a++] = repeatedPitchPatternsOfThreeNotes(inds[i]);
      }
      if (repeatedPitchPatternsOfFourNotes)
      {
        input[i][a++] = repeatedPitchPatternsOfFourNotes(inds[i]);
      }
      if (globallyRepeatedRhythmPatternsOfThreeNotes)
      {
        input[i][a++] = globallyRepeatedRhythmPatternsOfThreeNotes(inds[i]);
      }
      if (globallyRepeatedRhythmPatternsOfFourNotes)
      {
        input[i][a++] = globallyRepeatedRhythmPatternsOfFourNotes(inds[i]);
      }
      if (repeatedRhythmPatternsOfThreeNotes)
      {
        input[i][a++] = repeatedRhythmPatternsOfThreeNotes(inds[i]);
      }
      if (repeatedRhythmPatternsOfFourNotes)
      {
        input[i][a++] = repeatedRhythmPatternsOfFourNotes(inds[i]);
      }
      if (harmonicity)
      {
        input[i][a++] = harmonicity(inds[i]);
      }
      if (largeIntervals)
      {
        input[i][a++] = largeIntervalls(inds[i]);
      }
      if (holdingNotesFittingOverChordChange)
      {
        input[i][a++] = holdingNotesFittingOverChordChange(inds[i]);
      }
      if (holdingNotesNotFittingOverChordChange)
      {
        input[i][a++] = holdingNotesNotFittingOverChordChange(inds[i]);
      }
      if (NotHoldingNoteOverChordChange)
      {
        input[i][a++] = NotHoldingNoteOverChordChange(inds[i]);
      }
      if (restHoldingOverChordChange)
      {
        input[i][a++] = restHoldingOverChordChange(inds[i]);
      }
      if (downbeatNotesInChord)
      {
        input[i][a++] = downbeatNotesInChord(inds[i]);
      }
      if (downbeatNotesAreRests)
      {
        input[i][a++] = downbeatNotesAreRests(inds[i]);
      }
      if (downbeatNotesInScale)
      {
        input[i][a++] = downbeatNotesInScale(inds[i]);
      }
      if (downbeatNotesNotInScaleOrChord)
      {
        input[i][a++] = downbeatNotesNotInScaleOrChord(inds[i]);
      }
      if (halfDownbeatNotesInChord)
      {
        input[i][a++] = halfDownbeatNotesInChord(inds[i]);
      }
      if (halfDownbeatNotesAreRests)
      {
        input[i][a++] = halfDownbeatNotesAreRests(inds[i]);
      }
      if (halfDownbeatNotesInScale)
      {
        input[i][a++] = halfDownbeatNotesInScale(inds[i]);
      }
      if (halfDownbeatNotesNotInScaleOrChord)
      {
        input[i][a++] = halfDownbeatNotesNotInScaleOrChord(inds[i]);
      }
      if (longNotesInChord)
      {
        input[i][a++] = longNotesInChord(inds[i]);
      }
      if (longNotesNotInScale)
      {
        input[i][a++] = longNotesNotInScale(inds[i]);
      }
    }

    // map features from [0, 1] to [-1, 1]
    for (int i = 0; i < input.length; i++)
    {
      // Maps each value v to 2v - 1, for example 0.25 to -0.5 and 1 to 1; classify repeats this
      // exact step so training and prediction see the same scale.
      for (int j = 0; j < input[i].length; j++)
      {
        input[i][j] *= 2;
        input[i][j] -= 1;
      }
    }

    return input;
  }

  /**
   * Builds the target column from each individual's stored fitness, one row per individual in the
   * same order as constructInputs.
   */
  private double[][] constructOutputs(Individual[] inds)
  {
    double[] output = new double[inds.length];
    for (int i = 0; i < output.length; i++)
    {
      // Reads the fitness already held by the individual; nothing is recomputed here.
      output[i] = inds[i].getFitness();
    }

    double[][] desiredOutputs = new double[output.length][1];
    for (int i = 0; i < desiredOutputs.length; i++)
    {
      // Maps fitness f to f / 5 - 1, so 0 gives -1, 7.5 gives 0.5 and 10 gives 1; a fitness
      // outside 0 to 10 lands outside -1 to 1.
      desiredOutputs[i][0] = (output[i] / 10) * 2 - 1;// Scale and norm

    }

    return desiredOutputs;
  }

  /**
   * Computes the enabled features for one individual in the same order and scaling as training,
   * runs the net once and rescales its single output to the fitness scale.
   */
  @Override
  public double classify(Individual ind)
  {
    if (!trained)
    {
      System.err.println("The net is not trained! You cannot use it, until it is trained!");
      // Returned as the double -2147483648.0, a sentinel far below the 0 to 10 scale, so callers
      // can tell an untrained net from a real prediction.
      return Integer.MIN_VALUE;
    }
    
    // Sized by the net's input count and filled with the same cursor scheme as constructInputs, so
    // each value reaches the neuron it was trained on.
    double[] input = new double[nn.getInputCount()];
    int a = 0;
    if (pitchVariety)
    {
      input[a++] = pitchVariety(ind);
    }
    if (pitchRange)
    {
      input[a++] = pitchRange(ind);
    }
    if (keyCentering)
    {
      input[a++] = keyCentering(ind);
    }
    if (keyCenteringQuanta)
    {
      input[a++] = keyCenteringQuanta(ind);
    }
    if (nonScaleNotes)
    {
      input[a++] = nonScaleNotes(ind);
    }
    if (nonScaleNotesQuanta)
    {
      input[a++] = nonScaleNotesQuanta(ind);
    }
    if (dissonantIntervals)
    {
      input[a++] = dissonantIntervals(ind);
    }
    if (contourDirection)
    {
      input[a++] = contourDirection(ind);
    }
    if (contourStability)
    {
      input[a++] = contourStability(ind);
    }
    if (movementByStep)
    {
      input[a++] = movementByStep(ind);
    }
    if (leapReturn)
    {
      input[a++] = leapReturn(ind);
    }
    if (climaxStrength)
    {
      input[a++] = climaxStrength(ind);
    }
    if (noteDensity)
    {
      input[a++] = noteDensity(ind);
    }
    if (restDensity)
    {
      input[a++] = restDensity(ind);
    }
    if (rhythmicVariety)
    {
      input[a++] = rhythmicVariety(ind);
    }
    if (rhythmicRange)
    {
      input[a++] = rhythmicRange(ind);
    }
    if (syncopation)
    {
      input[a++] = syncopation(ind);
    }
    if (syncopationQuarterBeat)
    {
      input[a++] = syncopationQuarterBeat(ind);
    }
    if (repeatedPitch)
    {
      input[a++] = repeatedPitch(ind);
    }
    if (repeatedRhythmicValue)
    {
      input[a++] = repeatedRhythmicValue(ind);
    }
    if (repeatedPitchPatternsOfThreeNotes)
    {
      input[a++] = repeatedPitchPatternsOfThreeNotes(ind);
    }
    if (repeatedPitchPatternsOfFourNotes)
    {
      input[a++] = repeatedPitchPatternsOfFourNotes(ind);
    }
    if (globallyRepeatedRhythmPatternsOfThreeNotes)
    {
      input[a++] = globallyRepeatedRhythmPatternsOfThreeNotes(ind);
    }
    if (globallyRepeatedRhythmPatternsOfFourNotes)
    {
      input[a++] = globallyRepeatedRhythmPatternsOfFourNotes(ind);
    }
    if (repeatedRhythmPatternsOfThreeNotes)
    {
      input[a++] = repeatedRhythmPatternsOfThreeNotes(ind);
    }
    if (repeatedRhythmPatternsOfFourNotes)
    {
      input[a++] = repeatedRhythmPatternsOfFourNotes(ind);
    }
    if (harmonicity)
    {
      input[a++] = harmonicity(ind);
    }
    if (largeIntervals)
    {
      input[a++] = largeIntervalls(ind);
    }
    if (holdingNotesFittingOverChordChange)
    {
      input[a++] = holdingNotesFittingOverChordChange(ind);
    }
    if (holdingNotesNotFittingOverChordChange)
    {
      input[a++] = holdingNotesNotFittingOverChordChange(ind);
    }
    if (NotHoldingNoteOverChordChange)
    {
      input[a++] = NotHoldingNoteOverChordChange(ind);
    }
    if (restHoldingOverChordChange)
    {
      input[a++] = restHoldingOverChordChange(ind);
    }
    if (downbeatNotesInChord)
    {
      input[a++] = downbeatNotesInChord(ind);
    }
    if (downbeatNotesAreRests)
    {
      input[a++] = downbeatNotesAreRests(ind);
    }
    if (downbeatNotesInScale)
    {
      input[a++] = downbeatNotesInScale(ind);
    }
    if (downbeatNotesNotInScaleOrChord)
    {
      input[a++] = downbeatNotesNotInScaleOrChord(ind);
    }
    if (halfDownbeatNotesInChord)
    {
      input[a++] = halfDownbeatNotesInChord(ind);
    }
    if (halfDownbeatNotesAreRests)
    {
      input[a++] = halfDownbeatNotesAreRests(ind);
    }
    if (halfDownbeatNotesInScale)
    {
      input[a++] = halfDownbeatNotesInScale(ind);
    }
    if (halfDownbeatNotesNotInScaleOrChord)
    {
      input[a++] = halfDownbeatNotesNotInScaleOrChord(ind);
    }
    if (longNotesInChord)
    {
      input[a++] = longNotesInChord(ind);
    }
    if (longNotesNotInScale)
    {
      input[a++] = longNotesNotInScale(ind);
    }

    // Same 2v - 1 mapping as in constructInputs; dropping it here would feed the net values on a
    // scale it was not trained on.
    for (int i = 0; i < input.length; i++)
    {
        input[i] *= 2;
        input[i] -= 1;
    }

    // The net has a single output neuron, so one number comes back.
    double output = nn.calculate(input);
    
    // map net output from [-1, 1] back to the fitness range [0, 10]
    output = ((output + 1) / 2) * 10;

    // Inverse of the target mapping, (o + 1) * 5: an output of 0.5 becomes 7.5, matching a
    // training fitness of 7.5.
    return output;
  }

  /**
   * Always returns an empty string; no graph text is produced for this network type.
   */
  @Override
  public String toGraph()
  {
    return "";
  }

  /**
   * Builds a text report: a header with every layer size from the net, then one line per enabled
   * feature name in flag order.
   */
  @Override
  public String usedFeatures()
  {
    String b = "Structure: [";
    for( int i =0; i < nn.getStructure().length;i++){
    b+= nn.getStructure()[i] + "; ";
    }
    // For layers {3, 5, 1} the header reads "Structure: [3; 5; 1; ]" followed by a line break,
    // with a separator after the last size as well.
    b+="]\n";
    if (pitchVariety)
    {
      // The row index equals the flag's index in the constructor's used array, and column 1 of
      // each row is the text that gets appended.
      b += characterNames[0][1] + "\n";
    }
    if (pitchRange)
    {
      b += characterNames[1][1] + "\n";
    }
    if (keyCentering)
    {
      b += characterNames[2][1] + "\n";
    }
    if (keyCenteringQuanta)
    {
      b += characterNames[3][1] + "\n";
    }
    if (nonScaleNotes)
    {
      b += characterNames[4][1] + "\n";
    }
    if (nonScaleNotesQuanta)
    {
      b += characterNames[5][1] + "\n";
    }
    if (dissonantIntervals)
    {
      b += characterNames[6][1] + "\n";
    }
    if (contourDirection)
    {
      b += characterNames[7][1] + "\n";
    }
    if (contourStability)
    {
      b += characterNames[8][1] + "\n";
    }
    if (movementByStep)
    {
      b += characterNames[9][1] + "\n";
    }
    if (leapReturn)
    {
      b += characterNames[10][1] + "\n";
    }
    if (climaxStrength)
    {
      b += characterNames[11][1] + "\n";
    }
    if (noteDensity)
    {
      b += characterNames[12][1] + "\n";
    }
    if (restDensity)
    {
      b += characterNames[13][1] + "\n";
    }
    if (rhythmicVariety)
    {
      b += characterNames[14][1] + "\n";
    }
    if (rhythmicRange)
    {
      b += characterNames[15][1] + "\n";
    }
    if (syncopation)
    {
      b += characterNames[16][1] + "\n";
    }
    if (syncopationQuarterBeat)
    {
      b += characterNames[17][1] + "\n";
    }
    if (repeatedPitch)
    {
      b += characterNames[18][1] + "\n";
    }
    if (repeatedRhythmicValue)
    {
      b += characterNames[19][1] + "\n";
    }
    if (repeatedPitchPatternsOfThreeNotes)
    {
      b += characterNames[20][1] + "\n";
    }
    if (repeatedPitchPatternsOfFourNotes)
    {
      b += characterNames[21][1] + "\n";
    }
    if (globallyRepeatedRhythmPatternsOfThreeNotes)
    {
      b += characterNames[22][1] + "\n";
    }
    if (globallyRepeatedRhythmPatternsOfFourNotes)
    {
      b += characterNames[23][1] + "\n";
    }
    if (repeatedRhythmPatternsOfThreeNotes)
    {
      b += characterNames[24][1] + "\n";
    }
    if (repeatedRhythmPatternsOfFourNotes)
    {
      b += characterNames[25][1] + "\n";
    }
    if (harmonicity)
    {
      b += characterNames[26][1] + "\n";
    }
    if (largeIntervals)
    {
      b += characterNames[27][1] + "\n";
    }
    if (holdingNotesFittingOverChordChange)
    {
      b += characterNames[28][1] + "\n";
    }
    if (holdingNotesNotFittingOverChordChange)
    {
      b += characterNames[29][1] + "\n";
    }
    if (NotHoldingNoteOverChordChange)
    {
      b += characterNames[30][1] + "\n";
    }
    if (restHoldingOverChordChange)
    {
      b += characterNames[31][1] + "\n";
    }
    if (downbeatNotesInChord)
    {
      b += characterNames[32][1] + "\n";
    }
    if (downbeatNotesAreRests)
    {
      b += characterNames[33][1] + "\n";
    }
    if (downbeatNotesInScale)
    {
      b += characterNames[34][1] + "\n";
    }
    if (downbeatNotesNotInScaleOrChord)
    {
      b += characterNames[35][1] + "\n";
    }
    if (halfDownbeatNotesInChord)
    {
      b += characterNames[36][1] + "\n";
    }
    if (halfDownbeatNotesAreRests)
    {
      b += characterNames[37][1] + "\n";
    }
    if (halfDownbeatNotesInScale)
    {
      b += characterNames[38][1] + "\n";
    }
    if (halfDownbeatNotesNotInScaleOrChord)
    {
      b += characterNames[39][1] + "\n";
    }
    if (longNotesInChord)
    {
      b += characterNames[40][1] + "\n";
    }
    if (longNotesNotInScale)
    {
      b += characterNames[41][1] + "\n";
    }
    return b;
  }

  /**
   * Returns only the enabled feature names, in the same order as the input columns, so entry k
   * names input neuron k.
   */
  public String[] usedFeaturesNames()
  {
    // Sized by the stored count, which equals the number of true flags, so the array has no empty
    // slots.
    String[] b = new String[count];
    int i = 0;
    if (pitchVariety)
    {
      b[i++] = characterNames[0][1];
    }
    if (pitchRange)
    {
      b[i++] = characterNames[1][1];
    }
    if (keyCentering)
    {
      b[i++] = characterNames[2][1];
    }
    if (keyCenteringQuanta)
    {
      b[i++] = characterNames[3][1];
    }
    if (nonScaleNotes)
    {
      b[i++] = characterNames[4][1];
    }
    if (nonScaleNotesQuanta)
    {
      b[i++] = characterNames[5][1];
    }
    if (dissonantIntervals)
    {
      b[i++] = characterNames[6][1];
    }
    if (contourDirection)
    {
      b[i++] = characterNames[7][1];
    }
    if (contourStability)
    {
      b[i++] = characterNames[8][1];
    }
    if (movementByStep)
    {
      b[i++] = characterNames[9][1];
    }
    if (leapReturn)
    {
      b[i++] = characterNames[10][1];
    }
    if (climaxStrength)
    {
      b[i++] = characterNames[11][1];
    }
    if (noteDensity)
    {
      b[i++] = characterNames[12][1];
    }
    if (restDensity)
    {
      b[i++] = characterNames[13][1];
    }
    if (rhythmicVariety)
    {
      b[i++] = characterNames[14][1];
    }
    if (rhythmicRange)
    {
      b[i++] = characterNames[15][1];
    }
    if (syncopation)
    {
      b[i++] = characterNames[16][1];
    }
    if (syncopationQuarterBeat)
    {
      b[i++] = characterNames[17][1];
    }
    if (repeatedPitch)
    {
      b[i++] = characterNames[18][1];
    }
    if (repeatedRhythmicValue)
    {
      b[i++] = characterNames[19][1];
    }
    if (repeatedPitchPatternsOfThreeNotes)
    {
      b[i++] = characterNames[20][1];
    }
    if (repeatedPitchPatternsOfFourNotes)
    {
      b[i++] = characterNames[21][1];
    }
    if (globallyRepeatedRhythmPatternsOfThreeNotes)
    {
      b[i++] = characterNames[22][1];
    }
    if (globallyRepeatedRhythmPatternsOfFourNotes)
    {
      b[i++] = characterNames[23][1];
    }
    if (repeatedRhythmPatternsOfThreeNotes)
    {
      b[i++] = characterNames[24][1];
    }
    if (repeatedRhythmPatternsOfFourNotes)
    {
      b[i++] = characterNames[25][1];
    }
    if (harmonicity)
    {
      b[i++] = characterNames[26][1];
    }
    if (largeIntervals)
    {
      b[i++] = characterNames[27][1];
    }
    if (holdingNotesFittingOverChordChange)
    {
      b[i++] = characterNames[28][1];
    }
    if (holdingNotesNotFittingOverChordChange)
    {
      b[i++] = characterNames[29][1];
    }
    if (NotHoldingNoteOverChordChange)
    {
      b[i++] = characterNames[30][1];
    }
    if (restHoldingOverChordChange)
    {
      b[i++] = characterNames[31][1];
    }
    if (downbeatNotesInChord)
    {
      b[i++] = characterNames[32][1];
    }
    if (downbeatNotesAreRests)
    {
      b[i++] = characterNames[33][1];
    }
    if (downbeatNotesInScale)
    {
      b[i++] = characterNames[34][1];
    }
    if (downbeatNotesNotInScaleOrChord)
    {
      b[i++] = characterNames[35][1];
    }
    if (halfDownbeatNotesInChord)
    {
      b[i++] = characterNames[36][1];
    }
    if (halfDownbeatNotesAreRests)
    {
      b[i++] = characterNames[37][1];
    }
    if (halfDownbeatNotesInScale)
    {
      b[i++] = characterNames[38][1];
    }
    if (halfDownbeatNotesNotInScaleOrChord)
    {
      b[i++] = characterNames[39][1];
    }
    if (longNotesInChord)
    {
      b[i++] = characterNames[40][1];
    }
    if (longNotesNotInScale)
    {
      b[i++] = characterNames[41][1];
    }
    // At this point i equals count, since each enabled flag added exactly one name.
    return b;
  }

  /**
   * Returns the wrapped net itself, so changes made through it affect this wrapper's predictions.
   */
  public JooneNNet getNn()
  {
    return nn;
  }

  /**
   * Delegates to the net, so the result includes the input and output layers, for example {3, 5,
   * 4, 1}, not just the hidden sizes passed to the constructor.
   */
  @Override
  public int[] getStructure()
  {
    return nn.getStructure();
  }

 
}
