/*
 * Lets the user pick an RGB colour for the clicked elements through three 0–255 sliders and a hex
 * text field that mirror each other. The red, green and blue fields are the shared state. Slider
 * changes write them and regenerate the hex text, while Enter in the text field decodes the text
 * into them and moves the sliders. paint draws a preview square from those fields. The main window
 * is disabled while the dialog is open, and confirming, cancelling or closing re-enables it and
 * brings it to the front.
 */
package tools;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import languages_de.Messages;

public class ColorChooseDialog extends JFrame implements ChangeListener, ActionListener, KeyListener {
    private JTextField color_input;
    private JSlider slider_red;
    private JSlider slider_green;
    private JSlider slider_blue;

    /**
     * Assigned by stateChanged and keyPressed; the colour that is applied is rebuilt from red,
     * green and blue instead.
     */
    private Color color;
    /**
     * Current channel values, each 0–255, read by paint and by the apply step.
     */
    private int red;
    private int green;
    private int blue;

    public ColorChooseDialog(String title, StructElement element) {
        super(title);

        // Disabled here and re-enabled by every exit path: closing the window and both branches of
        // actionPerformed.
        MainController.wnd.setEnabled(false);
        setSize(350, 230);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                e.getWindow().setVisible(false);
                e.getWindow().dispose();
                MainController.wnd.setEnabled(true);
                MainController.wnd.toFront();
            }
        });
        Container cp = getContentPane();
        cp.setLayout(null);

        this.red = element.getColor().getRed();
        this.green = element.getColor().getGreen();
        this.blue = element.getColor().getBlue();

        // The slider starts at 0 and is then set to the element's channel before its listener is
        // added, so construction does not fire stateChanged or rewrite the hex field.
        this.slider_red = new JSlider(0, 255, 0);
        this.slider_red.setValue(this.red);
        this.slider_red.setBounds(50, 20, 200, 20);
        this.slider_red.setPaintTicks(true);
        this.slider_red.setPaintLabels(true);
        this.slider_red.setMajorTickSpacing(50);
        this.slider_red.setMinorTickSpacing(10);
        this.slider_red.addChangeListener(this);
        cp.add(this.slider_red);

        this.slider_green = new JSlider(0, 255, 0);
        this.slider_green.setValue(this.green);
        this.slider_green.setBounds(50, 50, 200, 20);
        this.slider_green.setPaintTicks(true);
        this.slider_green.setPaintLabels(true);
        this.slider_green.setMajorTickSpacing(50);
        this.slider_green.setMinorTickSpacing(10);
        this.slider_green.addChangeListener(this);
        cp.add(this.slider_green);

        this.slider_blue = new JSlider(0, 255, 0);
        this.slider_blue.setValue(this.blue);
        this.slider_blue.setBounds(50, 80, 200, 20);
        this.slider_blue.setPaintTicks(true);
        this.slider_blue.setPaintLabels(true);
        this.slider_blue.setMajorTickSpacing(50);
        this.slider_blue.setMinorTickSpacing(10);
        this.slider_blue.addChangeListener(this);
        cp.add(this.slider_blue);

        JLabel l = new JLabel(Messages.getString("ColorChooseDialog.0")); //$NON-NLS-1$
        l.setBounds(10, 20, 40, 20);
        // JFrame.add forwards to the content pane, so these labels share its null layout.
        add(l);
        l = new JLabel(Messages.getString("ColorChooseDialog.1")); //$NON-NLS-1$
        l.setBounds(10, 50, 40, 20);
        add(l);
        l = new JLabel(Messages.getString("ColorChooseDialog.2")); //$NON-NLS-1$
        l.setBounds(10, 80, 40, 20);
        add(l);

        l = new JLabel(Messages.getString("ColorChooseDialog.3")); //$NON-NLS-1$
        l.setBounds(10, 120, 50, 20);
        add(l);

        // Masking drops the alpha byte: orange (255,128,0) has getRGB 0xFFFF8000 and shows
        // "FF8000". Leading zeros are dropped, so pure blue shows "FF".
        this.color_input = new JTextField(Integer.toHexString(element.getColor().getRGB()&0xffffff).toUpperCase());
        this.color_input.setBounds(70, 120, 150, 20);
        this.color_input.addKeyListener(this);
        this.color_input.setToolTipText(Messages.getString("ColorChooseDialog.4")); //$NON-NLS-1$
        add(this.color_input);

        JButton b = new JButton(Messages.getString("ColorChooseDialog.5")); //$NON-NLS-1$
        b.setBounds(10, 150, 100, 20);
        b.addActionListener(this);
        cp.add(b);

        b = new JButton(Messages.getString("ColorChooseDialog.6")); //$NON-NLS-1$
        b.setBounds(120, 150, 100, 20);
        b.addActionListener(this);
        cp.add(b);
    }

    @Override
    public void paint(Graphics gr) {
        super.paint(gr);
        // Because paint is overridden on the JFrame, these are frame coordinates that include the
        // window decorations.
        gr.setColor(new Color(this.red, this.green, this.blue));
        gr.fillRect(260, 50, 75, 75);
        gr.setColor(Color.black);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        JSlider tmp = (JSlider)e.getSource();
        // Only the slider that fired is read; the other two channels keep their stored values.
        if(tmp == this.slider_red)
            this.red = tmp.getValue();
        else if(tmp == this.slider_green)
            this.green = tmp.getValue();
        else if(tmp == this.slider_blue)
            this.blue = tmp.getValue();

        this.color = new Color(this.red, this.green, this.blue);
        // Rewriting the text keeps the hex field in step with the sliders, including when
        // keyPressed moves them.
        this.color_input.setText(Integer.toHexString(this.color.getRGB() & 0xffffff).toUpperCase());

        this.repaint();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only an action command equal to the "ColorChooseDialog.7" message applies the colour;
        // every other command just closes the dialog.
        if(e.getActionCommand().equals(Messages.getString("ColorChooseDialog.7"))) { //$NON-NLS-1$
        // The clicked-element list is fetched anew for the loop bound and for each element; each
        // clicked element gets a new Color built from the current channels.
        for (int i = 0; i < Elements.getAllClickedElements(ElementController.elements).size(); i++)
            Elements.getAllClickedElements(ElementController.elements).elementAt(i)
                    .setColor(new Color(this.red, this.green, this.blue));

        this.setVisible(false);
        this.dispose();
        // The current tab is marked unsaved only when a colour was applied.
        Elements.setTabUnsaved();
        MainController.wnd.setEnabled(true);
        MainController.wnd.toFront();
        }
        else{
            this.setVisible(false);
            this.dispose();
            MainController.wnd.setEnabled(true);
            MainController.wnd.toFront();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) { }

    @Override
    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The text is read as hex digits, so "FF" decodes to 0x0000FF (blue). Text that
            // Color.decode cannot parse makes it throw NumberFormatException.
            this.color = Color.decode("0x" + this.color_input.getText()); //$NON-NLS-1$

            this.red = this.color.getRed();
            this.green = this.color.getGreen();
            this.blue = this.color.getBlue();

            // setValue fires stateChanged for each slider whose value changes, which rewrites the
            // hex field in upper case without leading zeros.
            this.slider_red.setValue(red);
            this.slider_green.setValue(green);
            this.slider_blue.setValue(blue);

            this.repaint();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) { }

}
