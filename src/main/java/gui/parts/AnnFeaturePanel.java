/*
 * Builds a grid of feature checkboxes, one per name passed in, split across three vertical
 * columns, and lets callers read or change which are ticked. The constructor lays out the three
 * column panels, then creates the checkboxes in name order and deals them into the columns, then
 * ticks them all. The checkbox array is the shared state: every selection method walks it, and
 * getState reports it as booleans whose index i matches featureNames[i]. The two preset methods
 * clear everything, then tick only boxes whose label exactly matches a fixed list of names.
 */
package gui.parts;

import evaluator.Characterize;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AnnFeaturePanel extends JPanel{
  private static final long serialVersionUID = 1L;
  private String[] featureNames;
  private JPanel subPanel1;
  private JPanel subPanel2;
  private JPanel subPanel3;
  /**
   * Package-visible; filled once by addFeaturesToPanels in featureNames order, so an index means
   * the same feature in both arrays.
   */
  JCheckBox[] checkboxes;
  /**
   * Opens the panel alone in a window, filled with Characterize.longNames(), to check the layout
   * by eye.
   */
  public static void main(String[] args){
    JFrame frame=new JFrame();
    frame.getContentPane().add(new AnnFeaturePanel(Characterize.longNames()));
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }
  
  /**
   * Order matters: initGUI creates the sub-panels that addFeaturesToPanels fills, and selectAll
   * needs the checkbox array that addFeaturesToPanels creates, so every box starts ticked.
   */
  public AnnFeaturePanel(String[] featureNames) {
    this.featureNames=featureNames;
    initGUI();
    addFeaturesToPanels(new JPanel[]{subPanel1, subPanel2, subPanel3});
    selectAll();
  }
  
  private void addFeaturesToPanels(JPanel[] panels){
    checkboxes=new JCheckBox[featureNames.length];
    for(int i=0;i<checkboxes.length;++i){
      checkboxes[i]=new JCheckBox(featureNames[i]);
    }
    // distribute the checkboxes evenly over the panels; leftovers go to the last panel
    int featuresPerPanel=(int)Math.round((double)featureNames.length/panels.length);
    int featureInOnePanelCounter=0;
    int panelCounter=0;
    // Each box goes to panel panelCounter, capped at the last panel, and the counter advances
    // after every featuresPerPanel boxes. With 10 names round(3.33)=3 gives columns of 3, 3 and 4;
    // with 11, round(3.67)=4 gives 4, 4 and 3. With one name round(0.33)=0 is never reached by the
    // counter, so it stays in the first panel; with no names nothing is added.
    for (int i = 0; i < featureNames.length; i++) {
      ++featureInOnePanelCounter;
      panels[Math.min(panelCounter, panels.length-1)].add(checkboxes[i]);
      if(featureInOnePanelCounter==featuresPerPanel){
        ++panelCounter;
        System.out.println(panelCounter);
        featureInOnePanelCounter=0;
      }
    }
  }
  
  /**
   * Three equally weighted columns and four rows; each sub-panel takes its own column, spans all
   * four rows, fills both directions, and stacks its checkboxes top to bottom with a vertical
   * BoxLayout.
   */
  private void initGUI() {
    try {
      GridBagLayout thisLayout = new GridBagLayout();
      thisLayout.rowWeights = new double[] {0.1,0.1,0.1,0.1};
      thisLayout.rowHeights = new int[] {7,7,7,7};
      thisLayout.columnWeights = new double[] {0.1,0.1,0.1};
      thisLayout.columnWidths = new int[] {7,7,7};
      setLayout(thisLayout);
      setPreferredSize(new Dimension(400, 300));
      {
        subPanel1 = new JPanel();
        BoxLayout subPanel1Layout = new BoxLayout(subPanel1, javax.swing.BoxLayout.Y_AXIS);
        add(subPanel1,new GridBagConstraints(0, 0, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        subPanel1.setLayout(subPanel1Layout);
      }
      {
        subPanel2 = new JPanel();
        BoxLayout subPanel2Layout = new BoxLayout(subPanel2, javax.swing.BoxLayout.Y_AXIS);
        add(subPanel2,new GridBagConstraints(1, 0, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        subPanel2.setLayout(subPanel2Layout);
      }
      {
        subPanel3 = new JPanel();
        BoxLayout subPanel3Layout = new BoxLayout(subPanel3, javax.swing.BoxLayout.Y_AXIS);
        add(subPanel3,new GridBagConstraints(2, 0, 1, 4, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        subPanel3.setLayout(subPanel3Layout);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns a new array, so changing it does not touch the checkboxes.
   */
  public boolean[] getState(){
    boolean[] b=new boolean[checkboxes.length];
    for(int i=0;i<checkboxes.length;++i){
      b[i]=checkboxes[i].isSelected();
    }
    return b;
  }
  
  /**
   * Flips each box separately, so ticked ones become clear and clear ones ticked.
   */
  public void invert(){
    for(JCheckBox j:checkboxes){
      j.setSelected(!j.isSelected());
    }
  }
  
  public void selectAll(){
    for(JCheckBox j:checkboxes){
      j.setSelected(true);
    }
  } 
  
  public void selectNone(){
    for(JCheckBox j:checkboxes){
      j.setSelected(false);
    }
  }
 
  /**
   * Clears all boxes, then ticks each whose label equals one of 25 fixed names, compared exactly
   * and case-sensitively. A listed name absent from featureNames is skipped, and two boxes with
   * the same listed label are both ticked.
   */
  public void mostImportant(){
    selectNone();
    for(JCheckBox j:checkboxes){
      if(j.getText().equals("Repeated Rhythm Patterns of Four Notes")){
        j.setSelected(true);
      }
      if(j.getText().equals("Note Pitch Changing with Chord Change")){
          j.setSelected(true);
      }
      if(j.getText().equals("Repeated Rhythmic Value")){
          j.setSelected(true);
      }
      if(j.getText().equals("Downbeat Notes in Chord")){
          j.setSelected(true);
      }
      if(j.getText().equals("Syncopation w. Resp. to Quarters")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Harmonicity")){
          j.setSelected(true);
      }
      if(j.getText().equals("Rests on Downbeats")){
          j.setSelected(true);
      }
      if(j.getText().equals("Halfdownbeat Notes in Chord")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Contour Direction")){
          j.setSelected(true);
      }
      if(j.getText().equals("Contour Stability")){
          j.setSelected(true);
      }
      if(j.getText().equals("Repeated Pitch Patterns of Four Notes")){
          j.setSelected(true);
      }      
      if(j.getText().equals("Rests Holding while Chord Changes")){
          j.setSelected(true);
      }
      if(j.getText().equals("Globally Repeated Rhythm Patterns of Three Notes")){
          j.setSelected(true);
      }      
      if(j.getText().equals("Holding Notes not Fitting to Chord Change")){
          j.setSelected(true);
      }
      if(j.getText().equals("Repeated Pitch")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Leap Return")){
          j.setSelected(true);
      }
      if(j.getText().equals("Rhythmic Range")){
          j.setSelected(true);
      }
      if(j.getText().equals("Non Scale Notes (Quanta)")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Pitch Range")){
          j.setSelected(true);
      }
      if(j.getText().equals("Large Intervals")){
          j.setSelected(true);
      }
      if(j.getText().equals("Holding Notes Fitting to Chord Change")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Dissonant Intervals")){
          j.setSelected(true);
      }
      if(j.getText().equals("Rests on Halfdownbeats")){
          j.setSelected(true);
      }
      if(j.getText().equals("Downbeat Notes in Scale")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Pitch Variety")){
          j.setSelected(true);
      }
    }
  }   

  /**
   * Same scheme as mostImportant with 11 names; it includes Halfdownbeat Notes in Scale, which the
   * 25-name list lacks, so it is not a subset of that list.
   */
  public void elevenMostImportant(){
    selectNone();
    for(JCheckBox j:checkboxes){
      if(j.getText().equals("Repeated Rhythm Patterns of Four Notes")){
        j.setSelected(true);
      }
      if(j.getText().equals("Note Pitch Changing with Chord Change")){
          j.setSelected(true);
      }
      if(j.getText().equals("Repeated Rhythmic Value")){
          j.setSelected(true);
      }
      if(j.getText().equals("Downbeat Notes in Chord")){
          j.setSelected(true);
      }
      if(j.getText().equals("Syncopation w. Resp. to Quarters")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Harmonicity")){
          j.setSelected(true);
      }
      if(j.getText().equals("Contour Direction")){
          j.setSelected(true);
      }
      if(j.getText().equals("Contour Stability")){
          j.setSelected(true);
      }    
      if(j.getText().equals("Halfdownbeat Notes in Scale")){
          j.setSelected(true);
      }  
      if(j.getText().equals("Rests on Downbeats")){
          j.setSelected(true);
      }
      if(j.getText().equals("Repeated Pitch Patterns of Four Notes")){
          j.setSelected(true);
      } 
    }
  }   
  
}
