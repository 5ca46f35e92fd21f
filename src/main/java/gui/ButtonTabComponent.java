package gui;

import controller.MainController;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Kopf einer Tab: zeigt den aktuellen Titel der Tab und einen Button, der die Tab schliesst.
 * Die letzte verbleibende Tab wird nicht geschlossen.
 */
public class ButtonTabComponent extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JTabbedPane pane;

	public ButtonTabComponent(JTabbedPane pane) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.pane = pane;
		setOpaque(false);

		// The title is read from the pane on every paint, so "*" and new file names show at once.
		JLabel label = new JLabel() {
			private static final long serialVersionUID = 1L;

			public String getText() {
				int i = ButtonTabComponent.this.pane.indexOfTabComponent(ButtonTabComponent.this);
				return i == -1 ? "" : ButtonTabComponent.this.pane.getTitleAt(i);
			}
		};
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);
		// A changed title may need more room.
		pane.addPropertyChangeListener("indexForTitle", e -> label.revalidate());

		JButton close = new JButton("x");
		close.setMargin(new Insets(0, 0, 0, 0));
		close.setPreferredSize(new Dimension(17, 17));
		close.setFocusable(false);
		close.addActionListener(this);
		add(close);
	}

	/**
	 * Tab i and structPanelVec element i belong together, so both are removed; the panel first,
	 * because removing the tab lets MainPanel switch to the newly selected tab's panel.
	 */
	public void actionPerformed(ActionEvent e) {
		int i = pane.indexOfTabComponent(this);
		if (i == -1 || pane.getTabCount() <= 1)
			return;
		MainController.ct.structPanelVec.remove(i);
		pane.remove(i);
	}
}
