/*
 * getTransferData returns the stored image unchanged, but only after isDataFlavorSupported accepts
 * the flavour; any other flavour, null included, ends in UnsupportedFlavorException, because the
 * check calls equals on DataFlavor.imageFlavor.
 */
package io;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Holds one image for the clipboard, offered as DataFlavor.imageFlavor.
 */
public class TransferableImage implements Transferable {

	private Image image;

	public TransferableImage(Image image) {
		this.image = image;
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return image;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DataFlavor.imageFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}
}
