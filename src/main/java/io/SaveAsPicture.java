package io;

import controller.ElementController;
import controller.MainController;

import gui.NotePanel;
import gui.StructPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import languages_de.Messages;

import tools.Elements;

/**
 * This is the Listener for storing the work as picture.
 * There are two different types of saving: - + Save to file: Filechooser
 * appears, let the user select the right adress. Picture is saved in the JPEG
 * format - + Copy to clipboard: Picture will be copied to
 * the clipboard. So the picture just can be posted by the Ctrl+V-combination,
 */
public class SaveAsPicture implements ActionListener,ClipboardOwner {

	/**
	 * There are two different types of saving. <br>
	 * <li><code>File</code> for saving to file adress. <br>
	 * <li><code>Clipboard</code> for storing the created image in the clipboard
	 * 
	 */
	public static enum TYPE {
		File, Clipboard
	};
	/**
	 * Attribute that is for determining the saving-type of the object.
	 * 
	 */
	TYPE saveType;

	/**
	 * Before you use the object, it is necessary to set what kind of save
	 * will be carried out. As denoted above the possibilities are saving to
	 * file or to clipboard.
	 * @param saveType
	 *            the saving type (directly as <code>File</code> or to
	 *            <code>Clipboard<code>
	 */
	public SaveAsPicture(TYPE saveType) {
		this.saveType = saveType;
		
		
	}

	/**
	 * This is necessary for handling the save-image operation. The method
	 * creates an image, and after that this image is written by the method
	 * <code>ImageIO.write</code> in the JPEG-format to the given location.
	 * 
	 * @throws IOException
	 *             sub-method
	 * @throws IllegalArgumentException
	 *             sub-method
	 */
	public void saveAs(File location) throws IOException,
			IllegalArgumentException {
		ImageIO.write(createImage(), "jpeg",location);
	}
	
	 
	/**
	 * Copies the image made by createImage to the clipboard, wrapped in a
	 * TransferableImage object.
	 * 
	 */
	public void toClipboard() {
		
		
		TransferableImage t_image = new TransferableImage(createImage());
		Toolkit.getDefaultToolkit().getSystemClipboard()
				.setContents(t_image, this);
		
	}

	/**
	 * Creates an Image from the actual size of the view-panel. Returns the
	 * corresponding image object, cut to the extent of the elements.
	 * 
	 * @return image to be made by the panel size
	 */
	private BufferedImage createImage() {
		Elements.resetAllClickedElements();
		Elements.resetAllMouseOverElements();
		
		StructPanel panel = MainController.ct.structPanelVec.elementAt(MainController.tp.getSelectedIndex());

		BufferedImage img=null;
		
		try
		{
			img= new BufferedImage(
				panel.getWidth() + 20,
				panel.getHeight() + 20,
				BufferedImage.TYPE_INT_RGB);
			
		}catch(OutOfMemoryError ex)
		{
			Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.18"), NotePanel.color_error); //$NON-NLS-1$
			return null;
		}

		Graphics2D g = img.createGraphics();

		g.setColor(Color.BLACK); // draw in black

		StructPanel.drawAll=true;
		panel.paintAll(g);
		StructPanel.drawAll=false;

		int maxWidth = ElementController.elements
		.elementAt(0).getWidth()
				+ ElementController.elements
						.elementAt(0).getX();
		int maxHeight = ElementController.elements
						.elementAt(ElementController.elements.size()-1).getY()
						+ ElementController.elements
								.elementAt(ElementController.elements.size()-1).getHeight();
		
		try {
		img = img.getSubimage(2, 2, maxWidth + 25,
				maxHeight+ 30);
		} catch (RasterFormatException e) {
			img = img.getSubimage(2, 2, maxWidth, maxHeight);
		}
		return img;
	}

	/**
	 * Launches the <code>createSaveDialog</code>-method, which decides
	 * between the SaveToFile-Case and the ClipboardCopy-Case.
	 */
	public void actionPerformed(ActionEvent e) {

		createSaveDialog();
	}

	public void createSaveDialog() { // Handles both saving to clipboard and saving to file
		if (saveType == TYPE.Clipboard) {
			try {

				toClipboard();
				Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.14"), NotePanel.color_succeed); //$NON-NLS-1$

			} catch (Exception ex) {
				ex.printStackTrace();
				Elements.getSelectedStructPanel().notePanel.msg(Messages
				.getString("IOProject.15"), NotePanel.color_error); //$NON-NLS-1$

			}
			return;
		}
		if (MainController.ct.structPanelVec
				.elementAt(MainController.tp.getSelectedIndex()).last_save_picture_adress == null) {
			JFileChooser fc = new JFileChooser();
			
		
			fc.setSelectedFile(new File(ElementController.elements
		.elementAt(0).getLine(0)
		+ ".jpg"));
			if (fc.showSaveDialog(MainController.wnd) == JFileChooser.APPROVE_OPTION)
				try {

					File file = fc.getSelectedFile();
		MainController.ct.structPanelVec
							.elementAt(MainController.tp.getSelectedIndex()).last_save_picture_adress = file;
					if (file.exists()) {
						int choose = JOptionPane
								.showOptionDialog(
										MainController.wnd,
										Messages
												.getString("IOProject.3"), //$NON-NLS-1$
										"", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null); //$NON-NLS-1$
						if (choose != JOptionPane.YES_OPTION) {

							return;
						}

					}
					try {
						saveAs(file);
				 Elements.getSelectedStructPanel().notePanel.msg(Messages
							.getString("IOProject.17"), NotePanel.color_succeed); //$NON-NLS-1$
					} catch (Exception e) {
					
				 Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.5"), NotePanel.color_error); //$NON-NLS-1$
						return;
					}

				} catch (Exception ex) {
					 Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.5"), NotePanel.color_error); //$NON-NLS-1$

				}
		} else {
			JFileChooser fc = new JFileChooser();
			
			fc.setCurrentDirectory(MainController.ct.structPanelVec
					.elementAt(MainController.tp.getSelectedIndex()).last_save_picture_adress);
			fc.setSelectedFile(new File(ElementController.elements
					.elementAt(0).getLine(0)
					+ ".jpg"));
			if (fc.showSaveDialog(MainController.wnd) == JFileChooser.APPROVE_OPTION)
				try {
					
					File file = fc.getSelectedFile();
					MainController.ct.structPanelVec
							.elementAt(MainController.tp.getSelectedIndex()).last_save_picture_adress = file;
					if (file.exists()) {
						int choose = JOptionPane
								.showOptionDialog(
										MainController.wnd,
										Messages
												.getString("IOProject.3"), //$NON-NLS-1$
										"", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null); //$NON-NLS-1$
						if (choose != JOptionPane.YES_OPTION) {

							return;
						}

					}
					try {
						saveAs(file);
					 Elements.getSelectedStructPanel().notePanel.msg(Messages
						.getString("IOProject.17"), NotePanel.color_succeed); //$NON-NLS-1$
					} catch (Exception e) {
						
					 Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.5"), NotePanel.color_error); //$NON-NLS-1$
						return;
					}

				} catch (Exception ex) {
					
					 Elements.getSelectedStructPanel().notePanel.msg(Messages
					.getString("IOProject.5"), NotePanel.color_error); //$NON-NLS-1$

				}
		}
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
		//Nothing to do when the clipboard content is replaced
		
	}
}
