/*
 * Wraps a rectangle of a larger image so it can be drawn on its own. The constructor fixes the
 * source image and the rectangle, and draw copies only that rectangle to the screen.
 */
package com.alvazo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A region of an image.
 */
public final class ImageFrame {

	public final Image image;
	public final int x, y, width, height;

	public ImageFrame(Image image, int x, int y, int width, int height) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * The x and y arguments give the top-left corner of the target. The fields this.x and this.y
	 * pick the source rectangle, which is drawn without rotation or mirroring.
	 */
	public final void draw(Graphics g, int x, int y) {
		g.drawRegion(image, this.x, this.y, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

}
