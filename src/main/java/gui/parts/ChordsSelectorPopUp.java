/*
 * Builds a popup of chord and scale choices for a JTable and, when one is chosen, writes a code
 * for it into the table's selected cell. The constructor turns each label in popitemNames into a
 * menu item and sorts the items into four submenus by fixed index ranges. It gives each item a
 * listener that calls setCellWithScale with the item's index plus one, which is the number printed
 * in its label. setCellWithScale reads the table's selection at click time, moves it to an odd
 * column, and writes either a short chord symbol or the plain number. Callers get the finished
 * popup from getScaleChooserPopup and show it themselves.
 */
package gui.parts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import tools.Scales;

public class ChordsSelectorPopUp {

	/**
	 * Submenus filled by index ranges of scaleChooserMenuItems in the constructor: common gets 0
	 * to 10, seldom 11 to 25, grounds 26 to 32, and chords 33 to the end.
	 */
	private JMenu chords;
	private JMenu grounds;
	private JMenu seldom;
	private JMenu common;
	/**
	 * One item per entry of popitemNames, at the same index, so item i shows label i and its
	 * listener passes i + 1.
	 */
	private JMenuItem[] scaleChooserMenuItems;

	// labels of menuentries to show
	// and their corresponding Integer values
	// from tools.Scales
	static final String[] popitemNames = { "major, 1, 'd'",
			"major-4, 2",
			"seven, 3, '+7'",
			"seven-4, 4",

			"minor natural, 5, 'm'",
			"minor natural seven, 6, 'm7'",
			"minor natural-6, 7",
			"minor natural seven-6, 8",
			"minor harmonic, 9",
			"minor harmonic-6, 10",
			"minor melodic, 11",

			"minor seven flat five, 12, 'm7b5'",
			"minor seven flat five-2, 13",

			"dimished, 14, 'dim'",

			"augmented, 15, '+', '#5'",
			"augmented seven, 16, '7+', '7#5'",
			"seven add eleven, 17, '7#11'",

			"seven add nine (a), 18, '7#9'",
			"seven add nine (b), 19",

			"seven flat nine (a), 20, '7b9'",
			"seven flat nine (a)-6, 21",
			"seven flat nine (b), 22",
			
			"minor major seven, 23, 'mMaj7'",
			"minor six, 24, 'm6'",
			"minor seven flat nine, 25, 'm7b9'",
			
			"major with major seven add eleven, 26, 'Maj7#11'",

			"ground: aeolian, 27",
			"ground: dorian, 28",
			"ground: blues, 29",
			"ground_ turkish, 30",
			"ground: indian, 31",
			"ground: pentatonic, 32",
			"ground: chromatic, 33",

			"chord: major, 34",
			"chord: seven, 35",
			"chord: minor, 36",
			"chord: minor seven, 37",
			"chord: minor seven flat five, 38",
			"chord: diminished, 39",
			"chord: augmented, 40",
			"chord: seven augmented, 41",
			"chord: seven add eleven, 42",
			"chord: seven flat nine, 43",

			"chord: minor major seven, 44",
			"chord: minor six, 45",
			"chord: minor seven flat nine, 46",
			
			"chord: maj seven add eleven, 47", 
	};

	/**
	 * Root popup, created with the object; the constructor adds the four submenus in the order
	 * Common, Seldom, on Groundtones, Chordnotes, which is also the order they are listed in.
	 */
	private JPopupMenu ScaleChooserPopup = new JPopupMenu();


	/**
	 * Target table; it is read only when an item is clicked, so the selection at that moment
	 * decides which cell is written, not the selection at construction.
	 */
	JTable jTable;

	/**
	 * Everything is wired here in one pass; the popup is complete when the constructor returns.
	 */
	public ChordsSelectorPopUp(JTable jTable){
		this.jTable = jTable;

		// the popup menu shows a multiple choice submenu to chose the akkords corresponding to the scales
		// showing the underlying codewords too
		
		scaleChooserMenuItems = new JMenuItem[popitemNames.length];
		// Sizing this array from popitemNames.length keeps both arrays the same length, because
		// the group loops and listeners below index into them directly.
		for (int i=0; i<scaleChooserMenuItems.length; i++){
			scaleChooserMenuItems[i] = new JMenuItem();
			scaleChooserMenuItems[i].setText(popitemNames[i]);
		}

		common = new JMenu();
		seldom = new JMenu();
		grounds = new JMenu();
		chords = new JMenu();
		

		
		ScaleChooserPopup.add(common);
		common.setText("Common");
		ScaleChooserPopup.add(seldom);
		seldom.setText("Seldom");
		ScaleChooserPopup.add(grounds);
		grounds.setText("on Groundtones");
		ScaleChooserPopup.add(chords);
		chords.setText("Chordnotes");
		
		// Only the about-to-show event is forwarded; the hide and cancel callbacks have empty
		// bodies.
		ScaleChooserPopup.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
				ScaleChooserPopupPopupMenuWillBecomeVisible(evt);
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
			}
			public void popupMenuCanceled(PopupMenuEvent evt) {
			}
		});
		
		// The group bounds are fixed indices into popitemNames: 0 to 10 (labels 1 to 11), 11 to 25
		// (12 to 26), 26 to 32 (the seven ground entries, 27 to 33) and 33 onward (the chord
		// entries, 34 to 47). Inserting or reordering labels moves items into other submenus
		// unless these bounds change too.
		for(int i=0;i<11;i++) common.add(scaleChooserMenuItems[i]);
		for(int i=11;i<26;i++) seldom.add(scaleChooserMenuItems[i]);
		for(int i=26;i<33;i++) grounds.add(scaleChooserMenuItems[i]);
		for(int i=33;i<scaleChooserMenuItems.length;i++) chords.add(scaleChooserMenuItems[i]);
		
		// Each listener passes its item's index plus one, which equals the number in that item's
		// label; for example, index 0 (major, 1, 'd') passes 1, and index 2 (seven, 3, '+7')
		// passes 3.
		scaleChooserMenuItems[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(1);
			}
		});
		scaleChooserMenuItems[1].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(2);
			}
		});
		scaleChooserMenuItems[2].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(3);
			}
		});
		scaleChooserMenuItems[3].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(4);
			}
		});
		scaleChooserMenuItems[4].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(5);
			}
		});
		scaleChooserMenuItems[5].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(6);
			}
		});
		scaleChooserMenuItems[6].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(7);
			}
		});
		scaleChooserMenuItems[7].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(8);
			}
		});
		scaleChooserMenuItems[8].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(9);
			}
		});
		scaleChooserMenuItems[9].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(10);
			}
		});
		scaleChooserMenuItems[10].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(11);
			}
		});
		// From index 11 on, the items sit in the Seldom submenu, but the numbering rule is
		// unchanged: index 11 passes 12.
		scaleChooserMenuItems[11].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(12);
			}
		});
		scaleChooserMenuItems[12].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(13);
			}
		});
		scaleChooserMenuItems[13].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(14);
			}
		});
		scaleChooserMenuItems[14].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(15);
			}
		});
		scaleChooserMenuItems[15].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(16);
			}
		});
		scaleChooserMenuItems[16].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(17);
			}
		});
		scaleChooserMenuItems[17].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(18);
			}
		});	
		scaleChooserMenuItems[18].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(19);
			}
		});
		scaleChooserMenuItems[19].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(20);
			}
		});
		scaleChooserMenuItems[20].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(21);
			}
		});
		scaleChooserMenuItems[21].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(22);
			}
		});
		scaleChooserMenuItems[22].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(23);
			}
		});
		scaleChooserMenuItems[23].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(24);
			}
		});	
		scaleChooserMenuItems[24].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(25);
			}
		});	
		scaleChooserMenuItems[25].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(26);
			}
		});

		// First of the ground entries: index 26, label number 27.
		scaleChooserMenuItems[26].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(27);
			}
		});
		scaleChooserMenuItems[27].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(28);
			}
		});
		scaleChooserMenuItems[28].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(29);
			}
		});
		scaleChooserMenuItems[29].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(30);
			}
		});
		scaleChooserMenuItems[30].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(31);
			}
		});
		scaleChooserMenuItems[31].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(32);
			}
		});
		scaleChooserMenuItems[32].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(33);
			}
		});

		// First of the Chordnotes entries: index 33, label number 34.
		scaleChooserMenuItems[33].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(34);
			}
		});
		scaleChooserMenuItems[34].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(35);
			}
		});
		scaleChooserMenuItems[35].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(36);
			}
		});
		scaleChooserMenuItems[36].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(37);
			}
		});
		scaleChooserMenuItems[37].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(38);
			}
		});
		scaleChooserMenuItems[38].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(39);
			}
		});
		scaleChooserMenuItems[39].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(40);
			}
		});
		scaleChooserMenuItems[40].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(41);
			}
		});
		scaleChooserMenuItems[41].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(42);
			}
		});	
		scaleChooserMenuItems[42].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(43);
			}
		});
		scaleChooserMenuItems[43].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(44);
			}
		});

		scaleChooserMenuItems[44].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(45);
			}
		});
		scaleChooserMenuItems[45].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(46);
			}
		});
		// Index 46 is the last entry of popitemNames. An entry appended to the array still gets a
		// menu item and a submenu slot from the loops above, but it needs its own listener here to
		// do anything when clicked.
		scaleChooserMenuItems[46].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setCellWithScale(47);
			}
		});
		
		
		
	}

	/**
	 * Called each time the popup is about to appear; the body is empty, so showing the popup
	 * changes no state.
	 */
	private void ScaleChooserPopupPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
	}

	/**
	 * Returns the same popup built in the constructor on every call; this class never shows it, so
	 * the caller must display it.
	 */
	public  JPopupMenu getScaleChooserPopup(){
		return ScaleChooserPopup;
	}

	/**
	 * Writes a code for choice i into the selected row at an odd column. When i equals one of the
	 * Scales constants tested below, it writes the short chord symbol quoted in the matching
	 * label, such as "+7" for Scales.SEVEN or "m7b5" for Scales.MINOR_SEVEN_FLAT_FIVE. A value
	 * matching none of them is written as its decimal digits, so 27 would become "27". The table's
	 * own setValueAt decides how the value is stored.
	 */
	public void setCellWithScale(int i){
		// The selected column and row are both -1 when the table has no selection.
		int x = jTable.getSelectedColumn();
		int y = jTable.getSelectedRow();
		// An even column is moved one to the right, so codes always land in odd columns: column 0
		// becomes 1, column 4 becomes 5, and column 3 stays 3. Because -1 % 2 is -1 in Java, a
		// missing selection stays at -1 and is still caught by the check below.
		if(x%2==0)x++;

		// With no selected row or column, nothing is written.
		if(x==-1||y==-1)return;
		else
			if(i==Scales.MAJOR)jTable.setValueAt("d", y, x);
			else 
				if(i==Scales.SEVEN)jTable.setValueAt("+7", y, x);
				else if(i==Scales.MINOR_NATURAL)jTable.setValueAt("m", y, x);
				else if(i==Scales.MINOR_NATURAL_SEVEN)jTable.setValueAt("m7", y, x);
				else if(i==Scales.MINOR_SEVEN_FLAT_FIVE)jTable.setValueAt("m7b5", y, x);
				else if(i==Scales.DIMINISHED)jTable.setValueAt("dim", y, x);
				else if(i==Scales.AUGMENTED)jTable.setValueAt("+", y, x);
				else if(i==Scales.AUGMENTED)jTable.setValueAt("#5", y, x);
				else if(i==Scales.AUGMENTED_SEVEN)jTable.setValueAt("7+", y, x);
				else if(i==Scales.AUGMENTED_SEVEN)jTable.setValueAt("7#5", y, x);
				else if(i==Scales.SEVEN_AD_ELEVEN)jTable.setValueAt("7#11", y, x);
				else if(i==Scales.SEVEN_AD_NINE_a)jTable.setValueAt("7#9", y, x);
				else if(i==Scales.SEVEN_FLAT_NINE_a)jTable.setValueAt("7b9", y, x);
				
				else if(i==Scales.MINOR_MAJ_SEVEN)jTable.setValueAt("mMaj7", y, x);
				else if(i==Scales.MINOR_SIX)jTable.setValueAt("m6", y, x);
				else if(i==Scales.MINOR_SEVEN_FLAT_NINE)jTable.setValueAt("m7b9", y, x);
				
				else if(i==Scales.MAJOR_MAJ_SEVEN_AD_ELEVEN)jTable.setValueAt("Maj7#11", y, x);
		
				else jTable.setValueAt(new Integer(i).toString(), y, x);
	}



}
