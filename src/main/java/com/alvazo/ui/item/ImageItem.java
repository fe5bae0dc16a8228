/*
 * A widget that shows one frame from the shared resource manager. It is sized to the frame and
 * drawn at its own position in the parent's coordinates.
 */
package com.alvazo.ui.item;

import com.alvazo.ImageFrame;
import com.alvazo.resource.ResourceManager;
import com.alvazo.ui.Widget;

import javax.microedition.lcdui.Graphics;

public final class ImageItem extends Widget {

	private final ImageFrame frame;

	private ImageItem(ImageFrame frame) {
		this.frame = frame;
		width = frame.width;
		height = frame.height;
	}

	public static final ImageItem create(int frameId) {
		return new ImageItem(ResourceManager.getInstance().getFrame(frameId));
	}

	public final void paint(Graphics g) {
		frame.draw(g, x, y);
	}

}
