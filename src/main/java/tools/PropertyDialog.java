/*
 * Shows a resizable property window for one element, built on a tabbed pane. The first tab shows
 * an icon, a caption and the element's first line in a text field; the second tab is a plain
 * panel. Every part is placed with absolute bounds on null layouts.
 */
package tools;

import elements.StructElement;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import listener.WindowClosingAdapter;

import main.MainWindow;

public class PropertyDialog extends JFrame 
{
	MainWindow wnd;
	StructElement e;
	JTabbedPane tabbedPane;
	
	public PropertyDialog(String title, MainWindow wnd, StructElement e)
	{
		super(title);
		
		this.wnd = wnd;
		this.e = e;
		
		this.setSize(500, 500);
		this.setLayout(null);
		this.setResizable(true);
		
		addWindowListener(new WindowClosingAdapter(false));
		
		tabbedPane = new JTabbedPane();
		tabbedPane.setBounds(10, 5, 475, 450);
        JPanel p = createGeneralTab();
        p.setBackground(Color.white);
        tabbedPane.addTab("Allgemein", p);
        p = new JPanel();
        tabbedPane.addTab("Tab2", p);
        this.add(tabbedPane);
	}
	
	public void create()
	{
				        
	}
	
	public JPanel createGeneralTab()
	{
		JPanel g = new JPanel();		
		g.setLayout(null);
		// The image is loaded by name from the classpath root through the class loader.
		ImageIcon im = new ImageIcon(this.getClass().getClassLoader().getResource("Anweisung_scaled.jpg"));
		JLabel l = new JLabel(im);
		l.setBounds(10, 10, 30, 25);
		g.add(l);
		l = new JLabel("Anweisung");		
		l.setFont(new Font("Arial", Font.PLAIN, 16));
		l.setBounds(50, 10, 100, 20);
		g.add(l);
		
		JSeparator sep = new JSeparator();
		sep.setBounds(0, 50, 500, 10);
		g.add(sep);
		
		l = new JLabel("Inhalt:");
		l.setBounds(10, 60, 40, 20);
		g.add(l);
		
		JTextField tf = new JTextField(e.getLine(0));
		tf.setBounds(50, 60, 300, 20);
		g.add(tf);
				
		return g;		
	}
}
