/*
 * Builds a modal, always-on-top dialog for setting up a new artificial neural network and wires
 * its buttons to an AnnFeaturePanel and to the shared musicomp interacter. The top toolbar holds a
 * name field, a radio group choosing one of two implementations, and a hidden-layer structure
 * field. The centre panel receives an AnnFeaturePanel built from Characterize.longNames(). The
 * bottom toolbar's selection buttons forward to selectAll, selectNone, invert and mostImportant on
 * that panel. OK calls makeAnnOK and Cancel disposes the dialog. The public getters return the
 * live widgets, so callers read whatever the user has entered at the moment they ask.
 */
package gui;

import evaluator.Characterize;

import gui.parts.AnnFeaturePanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ToolTipManager;

import velvotia.musicomp;

/**
 * Most fields are widget references kept after initGUI so the handlers and the public getters can
 * reach them later.
 */
public class NewAnnDialog extends javax.swing.JDialog  {
	private static final long serialVersionUID = 1L;
	private javax.swing.JPanel NewAnnMainPanel;
	private javax.swing.JButton OKButton;
	private javax.swing.JButton InvertSelectionButton;
	private javax.swing.JButton SelectNoneButton;
	private javax.swing.JButton SelectAllButton;
	private javax.swing.JPanel subPanel;
	private javax.swing.JToolBar buttonsToolBar;
	private javax.swing.JPanel structurePanel;
	private javax.swing.JPanel implementationPanel;
	private javax.swing.JPanel namePanel;
	private javax.swing.JToolBar optionToolBar;
	private javax.swing.ButtonGroup annTypeRadioGroup;
	private javax.swing.JRadioButton useProprietaryImplementationRadioButton;
	private javax.swing.JRadioButton useJooneImplementationRadioButton;
	private javax.swing.JTextField annStructureTextField;
	private javax.swing.JLabel annStructureLabel;
	private javax.swing.JTextField jTextField2;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JButton mostImportantButton;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JButton jButton10;
	private javax.swing.JButton jButton9;
	private javax.swing.JButton jButton8;
	private javax.swing.JButton jButton7;
	private javax.swing.JButton jButton6;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JDialog jDialog2;
	private javax.swing.JDialog jDialog1;
	private javax.swing.JButton CancelButton;
	private javax.swing.JTextField nameTextField;
	private javax.swing.JLabel NameLabel;
	/**
	 * Created in the constructor rather than in initGUI, so it stays null until initGUI has
	 * returned and the constructor has carried on.
	 */
	private AnnFeaturePanel annFeaturePanel;
	
	/**
	 * The order matters: initGUI must run first because it creates NewAnnMainPanel, and adding the
	 * feature panel before that would dereference null. The frame must not be null, because its
	 * getX and getY are read for positioning.
	 */
	public NewAnnDialog(JFrame frame) {
		super(frame);
		initGUI();
        
        // The feature panel gets one entry per name returned by Characterize.longNames(), and then
        // fills the X-axis box layout of the titled centre panel.
        annFeaturePanel = new AnnFeaturePanel( Characterize.longNames() );
        NewAnnMainPanel.add(annFeaturePanel);
        
        // The ToolTipManager is shared by the whole application, so this 20000 ms (20 s) dismiss
        // delay applies to every tooltip, not only to the long structure tooltip in this dialog.
        ToolTipManager.sharedInstance().setDismissDelay(20000);
        
        // Offsets the dialog 20 pixels right of and below the owner's top-left corner. For
        // example, a frame at (100, 50) places the dialog at (120, 70).
        setLocation(frame.getX()+20,frame.getY()+20);
	}
	
	/**
	 * Lays out three regions of a BorderLayout: options toolbar in NORTH, selection and OK/Cancel
	 * toolbar in SOUTH, feature area in CENTER. Any exception is only printed, so construction
	 * continues with whatever had been built up to that point.
	 */
	private void initGUI() {
		try {
            // As a modal dialog, a setVisible(true) call on it blocks the caller until the dialog
            // is hidden or disposed.
            setModal(true);
            setAlwaysOnTop(true);
            BorderLayout thisLayout = new BorderLayout();
            getContentPane().setLayout(thisLayout);
            {
            	this.setTitle("New Artificial Neural Network...");
            }
            {
                // This toolbar keeps JToolBar's default floatable setting, unlike buttonsToolBar
                // below, so the user can drag the options strip out of the dialog.
                optionToolBar = new JToolBar();
                this.getContentPane().add(optionToolBar, BorderLayout.NORTH);
                {
                    namePanel = new JPanel();
                    optionToolBar.add(namePanel);
                    {
                        NameLabel = new JLabel();
                        namePanel.add(NameLabel);
                        NameLabel.setText("Name: ");
                    }
                    {
                        nameTextField = new JTextField();
                        namePanel.add(nameTextField);
                    }
                }
            }
            {
                jDialog1 = new JDialog(this);
                BoxLayout jDialog1Layout = new BoxLayout(jDialog1.getContentPane(), javax.swing.BoxLayout.X_AXIS);
                jDialog1.setLayout(jDialog1Layout);
                jDialog1.setTitle("New Artificial Neural Network...");
                jDialog1.setModal(true);
                jDialog1.setAlwaysOnTop(true);
                jDialog1.setPreferredSize(new java.awt.Dimension(796, 465));
                jDialog1.setSize(796, 465);
            }
            {
                jDialog2 = new JDialog(this);
                BoxLayout jDialog2Layout = new BoxLayout(jDialog2.getContentPane(), javax.swing.BoxLayout.X_AXIS);
                jDialog2.setLayout(jDialog2Layout);
                jDialog2.setTitle("New Artificial Neural Network...");
                jDialog2.setModal(true);
                jDialog2.setAlwaysOnTop(true);
                jDialog2.setPreferredSize(new java.awt.Dimension(796, 465));
                {
                    jPanel7 = new JPanel();
                    GridBagLayout jPanel7Layout = new GridBagLayout();
                    jPanel7Layout.columnWidths = new int[] {7, 7, 7};
                    jPanel7Layout.rowHeights = new int[] {7, 7, 7, 7};
                    jPanel7Layout.columnWeights = new double[] {0.1, 0.1, 0.1};
                    jPanel7Layout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
                    jDialog2.getContentPane().add(jPanel7);
                    {
                        jPanel8 = new JPanel();
                        jPanel7.add(jPanel8, new GridBagConstraints(2, 23, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    }
                    {
                        jPanel9 = new JPanel();
                        GridBagLayout jPanel9Layout = new GridBagLayout();
                        jPanel9Layout.columnWidths = new int[] {7, 7, 7};
                        jPanel9Layout.rowHeights = new int[] {7, 7, 7, 7, 7, 7};
                        jPanel9Layout.columnWeights = new double[] {0.1, 0.1, 0.1};
                        jPanel9Layout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
                        jPanel7.add(jPanel9, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                        jPanel9.setLayout(jPanel9Layout);
                        {
                            jButton6 = new JButton();
                            jPanel9.add(jButton6, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                            jButton6.setText("OK");
                            jButton6.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    OKButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            jButton7 = new JButton();
                            jPanel9.add(jButton7, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                            jButton7.setText("Cancel");
                            jButton7.setSelected(true);
                            jButton7.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    CancelButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            jButton8 = new JButton();
                            jPanel9.add(jButton8, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                            jButton8.setText("Select All");
                            jButton8.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    SelectAllButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            jButton9 = new JButton();
                            jPanel9.add(jButton9, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                            jButton9.setText("Select None");
                            jButton9.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    SelectNoneButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            jButton10 = new JButton();
                            jPanel9.add(jButton10, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                            jButton10.setText("Invert Sel.");
                            jButton10.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    InvertSelectionButtonActionPerformed(evt);
                                }
                            });
                        }
                    }
                    {
                        jPanel10 = new JPanel();
                        BoxLayout jPanel10Layout = new BoxLayout(jPanel10, javax.swing.BoxLayout.Y_AXIS);
                        jPanel7.add(jPanel10, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                        jPanel10.setLayout(jPanel10Layout);
                    }
                    {
                        jLabel4 = new JLabel();
                        jPanel7.add(jLabel4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                        jLabel4.setText("Name: ");
                    }
                    {
                        jTextField2 = new JTextField();
                        jPanel7.add(jTextField2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                        jTextField2.setText("newNetwork");
                        jTextField2.setPreferredSize(new java.awt.Dimension(100, 18));
                        jTextField2.setSize(112, 18);
                    }
                }
                jDialog2.setSize(796, 465);
            }
            {
                // The default name "newNetwork" is what a caller reads if the user leaves the
                // field alone. Inside namePanel's layout the 190-pixel preferred width is what
                // decides the field's width.
                nameTextField.setText("newNetwork");
                nameTextField.setPreferredSize(new java.awt.Dimension(190, 18));
                nameTextField.setSize(112, 18);
            }
            {
                implementationPanel = new JPanel();
                BoxLayout implementationPanelLayout = new BoxLayout(implementationPanel, javax.swing.BoxLayout.Y_AXIS);
                optionToolBar.add(implementationPanel);
                implementationPanel.setLayout(implementationPanelLayout);
                {
                    // Grouping makes the two implementation radio buttons mutually exclusive.
                    // Together with the default selection below, exactly one of them is selected
                    // from the start.
                    annTypeRadioGroup = new ButtonGroup();
                }
                {
                    useJooneImplementationRadioButton = new JRadioButton();
                    implementationPanel.add(useJooneImplementationRadioButton);
                    useJooneImplementationRadioButton.setText("Use Joone Implementation");
                    // The implementation named in this button's field is preselected. A caller can
                    // check getUseJooneImplementationRadioButton().isSelected() to tell which
                    // choice is active.
                    useJooneImplementationRadioButton.setSelected(true);
                    annTypeRadioGroup.add(useJooneImplementationRadioButton);
                }
                {
                    useProprietaryImplementationRadioButton = new JRadioButton();
                    implementationPanel.add(useProprietaryImplementationRadioButton);
                    useProprietaryImplementationRadioButton.setText("Use Proprietary Implementation");
                    annTypeRadioGroup.add(useProprietaryImplementationRadioButton);
                }
            }
            {
                structurePanel = new JPanel();
                optionToolBar.add(structurePanel);
                {
                    annStructureLabel = new JLabel();
                    structurePanel.add(annStructureLabel);
                    annStructureLabel.setText("Structure:");
                }
                {
                    // Free text for the hidden-layer sizes. The default "8" means, by the
                    // tooltip's rule, a single hidden layer of 8 neurons. This class neither
                    // parses nor checks the value, so a reader of getAnnStructureTextField gets
                    // the raw string.
                    annStructureTextField = new JTextField();
                    structurePanel.add(annStructureTextField);
                    annStructureTextField.setText("8");
                    annStructureTextField.setToolTipText("<html><p>Enter comma-seperated Integers, each Integer for the number</p><p>of neurons on one hidden layer e.g.</p>"+"\"8,5,4\" for 3 hidden layers with<ul><li>8 Neurons on the first hidden layer, <li>5 Neurons on the second hidden layer and <li>4 Neurons on the third hidden layer<ul></html>");
                    annStructureTextField.setPreferredSize(new java.awt.Dimension(57, 20));
                }
            }
            {
                // Not floatable, so the selection, OK and Cancel buttons always stay docked at the
                // bottom.
                buttonsToolBar = new JToolBar();
                this.getContentPane().add(buttonsToolBar, BorderLayout.SOUTH);
                buttonsToolBar.setFloatable(false);
                {
                    SelectNoneButton = new JButton();
                    buttonsToolBar.add(SelectNoneButton);
                    SelectNoneButton.setText("Select None");
                    SelectNoneButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                        	SelectNoneButtonActionPerformed(evt);
                        }
                    });
                }
                {
                    SelectAllButton = new JButton();
                    buttonsToolBar.add(SelectAllButton);
                    SelectAllButton.setText("Select All");
                    SelectAllButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                        	SelectAllButtonActionPerformed(evt);
                        }
                    });
                }
                {
                    InvertSelectionButton = new JButton();
                    buttonsToolBar.add(InvertSelectionButton);
                    InvertSelectionButton.setText("Invert Sel.");
                    InvertSelectionButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                        	InvertSelectionButtonActionPerformed(evt);
                        }
                    });
                }
                {
                	// The button forwards to annFeaturePanel.mostImportant(). Per its tooltip it
                	// selects a fixed set of features for testing.
                	mostImportantButton = new JButton();
                	buttonsToolBar.add(mostImportantButton);
                	mostImportantButton.setText("Select Recommended");
                	mostImportantButton.setToolTipText("This just selects some features. It is important for testing.");
                	mostImportantButton.addActionListener(new ActionListener() {
                		public void actionPerformed(ActionEvent evt){
                			mostImportantButtonActionPerformed(evt);
                		}
                	});
                }
                {
                    // An empty panel whose GridBagLayout reports an unbounded maximum size. The
                    // toolbar therefore stretches it over the spare width, which pushes OK and
                    // Cancel to the right end.
                    subPanel = new JPanel();
                    buttonsToolBar.add(subPanel);
                    {
                        GridBagLayout subPanelLayout = new GridBagLayout();
                        subPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
                        subPanelLayout.rowHeights = new int[] {7};
                        subPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
                        subPanelLayout.rowWeights = new double[] {0.1};
                        subPanel.setLayout(subPanelLayout);
                    }
                }
                {
                    OKButton = new JButton();
                    buttonsToolBar.add(OKButton);
                    OKButton.setText("OK");
                    OKButton.setPreferredSize(new java.awt.Dimension(56, 26));
                    OKButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                        	OKButtonActionPerformed(evt);
                        }
                    });
                }
                {
                    CancelButton = new JButton();
                    buttonsToolBar.add(CancelButton);
                    CancelButton.setText("Cancel");
                    CancelButton.setSelected(true);
                    CancelButton.setPreferredSize(new java.awt.Dimension(58, 26));
                    CancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                        	CancelButtonActionPerformed(evt);
                        }
                    });
                }
            }
            {
                // The centre panel is left empty here. The constructor adds annFeaturePanel to it
                // after initGUI returns.
                NewAnnMainPanel = new JPanel();
                this.getContentPane().add(NewAnnMainPanel, BorderLayout.CENTER);
                BoxLayout NewAnnMainPanelLayout = new BoxLayout(NewAnnMainPanel, javax.swing.BoxLayout.X_AXIS);
                NewAnnMainPanel.setLayout(NewAnnMainPanelLayout);
                NewAnnMainPanel.setBorder(BorderFactory.createTitledBorder("Features to respect"));
            }
            // The dialog gets an explicit 718 x 485 size instead of being packed. Any content
            // larger than that is laid out within this size.
            this.setSize(718, 485);
        } catch (Exception e) {
            // Errors during construction are printed and swallowed, so callers never see an
            // exception from the constructor.
            e.printStackTrace();
        }
	}
	
	/**
	 * OK does not close the dialog itself. It only calls makeAnnOK on the shared interacter
	 * obtained from musicomp.
	 */
	private void OKButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().makeAnnOK();
	}
	
	/**
	 * Disposing releases the dialog's native resources and ends the modal block that
	 * setVisible(true) holds in the caller.
	 */
	private void CancelButtonActionPerformed(ActionEvent evt) {	    
		dispose();
	}
	
	/**
	 * Returns the field itself, not its text, so getText() on it reflects the current contents.
	 */
	public JTextField getNameTextField(){
		return nameTextField;
	}
	public JButton getCancelButton() {
		return CancelButton;
	}
	public JButton getInvertSelectionButton(){
		return InvertSelectionButton;
	}
	
	public JButton getOKButton(){
		return OKButton;
	}
	
	public JButton getSelectAllButton(){
		return SelectAllButton;
	}
	public JButton getSelectNoneButton(){
		return SelectNoneButton;
	}

	public JLabel getNameLabel() {
		return NameLabel;
	}
	
	
	
	public JPanel getNewAnnMainPanel() {
		return NewAnnMainPanel;
	}
	
	/**
	 * Both the toolbar's Select All button and the identically labelled button in jPanel9 route
	 * here, so the two act on the same annFeaturePanel.
	 */
	private void SelectAllButtonActionPerformed(ActionEvent evt) {
		annFeaturePanel.selectAll();
	}
	
	/**
	 * Clears every selection in the feature panel through its selectNone method.
	 */
	private void SelectNoneButtonActionPerformed(ActionEvent evt) {
    	annFeaturePanel.selectNone();
	}
	
	/**
	 * Flips each feature's selection through annFeaturePanel.invert().
	 */
	private void InvertSelectionButtonActionPerformed(ActionEvent evt) {
		annFeaturePanel.invert();
	}
	
	/**
	 * The returned field holds the comma-separated hidden-layer sizes exactly as typed.
	 */
	public JTextField getAnnStructureTextField(){
		return annStructureTextField;
	}
	public JRadioButton getUseJooneImplementationRadioButton() {
		return useJooneImplementationRadioButton;
	}
	/**
	 * Exactly one of this button and the other implementation radio button is selected, because
	 * both belong to annTypeRadioGroup.
	 */
	public JRadioButton getUseProprietaryImplementationRadioButton() {
		return useProprietaryImplementationRadioButton;
	}

	/**
	 * Returns the panel whose selection decides which features are used. It is null only if read
	 * before the constructor has finished.
	 */
	public AnnFeaturePanel getAnnFeaturePanel() {
		return annFeaturePanel;
	}

	private void mostImportantButtonActionPerformed(ActionEvent evt){
		annFeaturePanel.mostImportant();
	}
}
