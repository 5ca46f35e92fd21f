/*
 * Builds the bottom strip of sixteen image buttons in two rows of eight, placed at fixed
 * positions, with a wider gap between the two groups. Each button gets its own
 * Symbol_ActionListener bound to this panel, plus a ButtonMouseListener that receives an image
 * path and the button. The spacing fields and the button fields come from StructSymbolpanel. The
 * constructor sets the spacing before placing any button, because every position is computed from
 * it.
 */
package gui;

import interfaces.StructSymbolpanel;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import languages_de.Messages;

import listener.ButtonMouseListener;
import listener.Symbol_ActionListener;

/**
 * Panel zur Darstellung der unteren Leiste mit den Einfuegebuttons
 */
public class BottomToolbarPanel extends StructSymbolpanel {

	public BottomToolbarPanel() {
		
		// x_len is the left edge of the first button, gap is the step between neighbouring
		// buttons, and y_len is the top edge all buttons share.
		x_len = 20;
		x_len_sec = 40;
		gap = 40;
		y_len = 15;
		
		// Layout
		setBackground(new Color(220, 220, 220));
		// With no layout manager, each button appears only where its setBounds call puts it.
		setLayout(null);
		
		// Every handler is empty. Having a listener at all makes this panel the target of mouse
		// events over its bare area, so those events are not passed on to its container.
		addMouseListener( new MouseListener() {
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
			});
		
		// Hilfsvariables
		int tmp = x_len;
		// tmp is the running x position; each tmp += gap inside a setBounds call moves it one step
		// to the right.
		ImageIcon icon;
		
		// Anweisung Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Anweisung_scaled.jpg"));
		// The icon is loaded from the classpath through this class's loader, and the same icon
		// variable is reused for every button that follows.
		statement = new JButton(icon);
		statement.addActionListener(new Symbol_ActionListener(this));
		// The hover listener is given its own image path together with the button it is attached
		// to.
		statement.addMouseListener(new ButtonMouseListener("img/rAnweisung_scaled.jpg", statement));
		// The first button uses tmp unchanged, so it sits at x 20, y 15 and is 30 by 25 pixels.
		statement.setBounds(tmp, y_len, 30, 25);
		statement.setToolTipText(Messages.getString("LSymbolPanel.2"));
		// With no border and no focus, only the icon shows, and a click does not pull keyboard
		// focus away from another component.
		statement.setBorderPainted(false);
		statement.setFocusable(false);
		add(statement);
		
		// Verzweigung Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/ifbedingung_scaled.jpg"));
		ifstatement = new JButton(icon);
		ifstatement.addActionListener(new Symbol_ActionListener(this));
		ifstatement.addMouseListener(new ButtonMouseListener("img/rifbedingung_scaled.jpg", ifstatement));
		// tmp is increased before it is used, to 60 here, so the first group sits at x 20, 60,
		// 100, 140, 180, 220, 260 and 300.
		ifstatement.setBounds(tmp += gap, y_len, 30, 25);
		ifstatement.setToolTipText(Messages.getString("LSymbolPanel.5"));
		ifstatement.setBorderPainted(false);
		ifstatement.setFocusable(false);
		add(ifstatement);
		
		// Kopfschleife Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Kopfgesteuerteschleife_scaled.jpg"));
		toploop = new JButton(icon);
		toploop.addActionListener(new Symbol_ActionListener(this));
		toploop.addMouseListener(new ButtonMouseListener("img/rKopfgesteuerteschleife_scaled.jpg", toploop));
		toploop.setBounds(tmp += gap, y_len, 30, 25);
		toploop.setToolTipText(Messages.getString("LSymbolPanel.0"));
		toploop.setBorderPainted(false);
		toploop.setFocusable(false);
		add(toploop);
		
		// Fusschleife Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/fusgesteuerteschleife_scaled.jpg"));
		bottomloop = new JButton(icon);
		bottomloop.addActionListener(new Symbol_ActionListener(this));
		bottomloop.addMouseListener(new ButtonMouseListener("img/rfusgesteuerteschleife_scaled.jpg", bottomloop));
		bottomloop.setBounds(tmp += gap, y_len, 30, 25);
		bottomloop.setToolTipText(Messages.getString("LSymbolPanel.11"));
		bottomloop.setBorderPainted(false);
		bottomloop.setFocusable(false);
		add(bottomloop);
		
		// Fallunterscheidung Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Fallunterscheidung_scaled.jpg"));
		sw = new JButton(icon);
		sw.addActionListener(new Symbol_ActionListener(this));
		sw.addMouseListener(new ButtonMouseListener("img/rFallunterscheidung_scaled.jpg", sw));
		sw.setBounds(tmp += gap, y_len, 30, 25);
		sw.setToolTipText(Messages.getString("LSymbolPanel.14"));
		sw.setBorderPainted(false);
		sw.setFocusable(false);
		add(sw);
		
		// Aufruf Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Aufruf_scaled.jpg"));
		call = new JButton(icon);
		call.addActionListener(new Symbol_ActionListener(this));
		call.addMouseListener(new ButtonMouseListener("img/rAufruf_scaled.jpg", call));
		call.setBounds(tmp += gap, y_len, 30, 25);
		call.setToolTipText(Messages.getString("LSymbolPanel.17"));
		call.setBorderPainted(false);
		call.setFocusable(false);
		add(call);
		
		// Ausprung Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Aussprung_scaled.jpg"));
		br = new JButton(icon);
		br.addActionListener(new Symbol_ActionListener(this));
		br.addMouseListener(new ButtonMouseListener("img/rAussprung_scaled.jpg", br));
		br.setBounds(tmp += gap, y_len, 30, 25);
		br.setToolTipText(Messages.getString("LSymbolPanel.20"));
		br.setBorderPainted(false);
		br.setFocusable(false);
		add(br);
		
		// Endlosschleife Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img/Endlosschleife_scaled.jpg"));
		endlessloop = new JButton(icon);
		endlessloop.addActionListener(new Symbol_ActionListener(this));
		endlessloop.addMouseListener(new ButtonMouseListener("img/rEndlosschleife_scaled.jpg", endlessloop));
		endlessloop.setBounds(tmp += gap, y_len, 30, 25);
		endlessloop.setToolTipText(Messages.getString("LSymbolPanel.23"));
		endlessloop.setBorderPainted(false);
		endlessloop.setFocusable(false);
		add(endlessloop);
		
		
		// Anweisung (Pfeil hoch) Button
		tmp += 110;
		// The tmp += 110 above starts the second group at 300 + 110 = 410. The last first-group
		// button ends at 330, which leaves 80 pixels of space between the groups.
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/anweisung_scaled_arrow.jpg"));
		// The second group repeats the first group's order, but its icons come from img_elements.
		statement_up = new JButton(icon);
		statement_up.addActionListener(new Symbol_ActionListener(this));
		// The hover path is the same one the matching first-group button uses, not an img_elements
		// file.
		statement_up.addMouseListener(new ButtonMouseListener("img/rAnweisung_scaled.jpg", statement_up));
		// tmp is used as is here, since the jump has already been added. The group then continues
		// at 450, 490, 530, 570, 610, 650 and 690.
		statement_up.setBounds(tmp, y_len, 30, 25);
		statement_up.setToolTipText(Messages.getString("LSymbolPanel.24"));
		statement_up.setBorderPainted(false);
		statement_up.setFocusable(false);
		add(statement_up);
		
		// Verzweigung (pfeil hoch) Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/ifbedingung_scaled_arrow.jpg"));
		ifstatement_up = new JButton(icon);
		ifstatement_up.addActionListener(new Symbol_ActionListener(this));
		ifstatement_up.addMouseListener(new ButtonMouseListener("img/rifbedingung_scaled.jpg", ifstatement_up));
		ifstatement_up.setBounds(tmp += gap, y_len, 30, 25);
		ifstatement_up.setToolTipText(Messages.getString("LSymbolPanel.25"));
		ifstatement_up.setBorderPainted(false);
		ifstatement_up.setFocusable(false);
		add(ifstatement_up);
		
		// Kopfschleife Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/kopfgesteuerteschleife_scaled_arrow.jpg"));
		toploop_up = new JButton(icon);
		toploop_up.addActionListener(new Symbol_ActionListener(this));
		toploop_up.addMouseListener(new ButtonMouseListener("img/rKopfgesteuerteschleife_scaled.jpg", toploop_up));
		toploop_up.setBounds(tmp += gap, y_len, 30, 25);
		toploop_up.setToolTipText(Messages.getString("LSymbolPanel.26"));
		toploop_up.setBorderPainted(false);
		toploop_up.setFocusable(false);
		add(toploop_up);
		
		// Fusschleife Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/fussgesteuerteschleife_scaled_arrow.jpg"));
		bottomloop_up = new JButton(icon);
		bottomloop_up.addActionListener(new Symbol_ActionListener(this));
		bottomloop_up.addMouseListener(new ButtonMouseListener("img/rfusgesteuerteschleife_scaled.jpg", bottomloop_up));
		bottomloop_up.setBounds(tmp += gap, y_len, 30, 25);
		bottomloop_up.setToolTipText(Messages.getString("LSymbolPanel.27"));
		bottomloop_up.setBorderPainted(false);
		bottomloop_up.setFocusable(false);
		add(bottomloop_up);
		
		// Fallunterscheidung Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/fallunterscheidung_scaled_arrow.jpg"));
		sw_up = new JButton(icon);
		sw_up.addActionListener(new Symbol_ActionListener(this));
		sw_up.addMouseListener(new ButtonMouseListener("img/rFallunterscheidung_scaled.jpg", sw_up));
		sw_up.setBounds(tmp += gap, y_len, 30, 25);
		sw_up.setToolTipText(Messages.getString("LSymbolPanel.28"));
		sw_up.setBorderPainted(false);
		sw_up.setFocusable(false);
		add(sw_up);
		
		// Aufruf Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/aufruf_scaled_arrow.jpg"));
		call_up = new JButton(icon);
		call_up.addActionListener(new Symbol_ActionListener(this));
		call_up.addMouseListener(new ButtonMouseListener("img/rAufruf_scaled.jpg", call_up));
		call_up.setBounds(tmp += gap, y_len, 30, 25);
		call_up.setToolTipText(Messages.getString("LSymbolPanel.29"));
		call_up.setBorderPainted(false);
		call_up.setFocusable(false);
		add(call_up);
		
		// Ausprung Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/aussprung_scaled_arrow.jpg"));
		br_up = new JButton(icon);
		br_up.addActionListener(new Symbol_ActionListener(this));
		br_up.addMouseListener(new ButtonMouseListener("img/rAussprung_scaled.jpg", br_up));
		br_up.setBounds(tmp += gap, y_len, 30, 25);
		br_up.setToolTipText(Messages.getString("LSymbolPanel.30"));
		br_up.setBorderPainted(false);
		br_up.setFocusable(false);
		add(br_up);
		
		// Endlosschleife Button
		icon = new ImageIcon(getClass().getClassLoader().getResource("img_elements/endlosschleife_scaled_arrow.jpg"));
		endlessloop_up = new JButton(icon);
		endlessloop_up.addActionListener(new Symbol_ActionListener(this));
		endlessloop_up.addMouseListener(new ButtonMouseListener("img/rEndlosschleife_scaled.jpg", endlessloop_up));
		endlessloop_up.setBounds(tmp += gap, y_len, 30, 25);
		endlessloop_up.setToolTipText(Messages.getString("LSymbolPanel.31"));
		endlessloop_up.setBorderPainted(false);
		endlessloop_up.setFocusable(false);
		// This is the last button, and it spans x 690 to 720.
		add(endlessloop_up);
		
	}
	
}
