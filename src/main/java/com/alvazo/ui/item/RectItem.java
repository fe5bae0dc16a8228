/*
 * A widget that fills its rectangle with one Color, at its position in the parent's coordinates.
 * The size and colour are fixed when it is created.
 */
package com.alvazo.ui.item;

import com.alvazo.ui.Color;
import com.alvazo.ui.Widget;

import javax.microedition.lcdui.Graphics;

public final class RectItem extends Widget {

	private final Color color;

	private RectItem(int width, int height, Color color) {
		this.width = width;
		this.height = height;
		this.color = color;
	}

	public static final RectItem create(int width, int height, Color color) {
		return new RectItem(width, height, color);
	}

	public final void paint(Graphics g) {
		g.setColor(color.rgb);
		g.fillRect(x, y, width, height);
	}

}
