/*
 * A digit widget that turns its number into text once, in setValue, and paints that text in a
 * bitmap font.
 */
package com.alvazo.ui.item;

import com.alvazo.ui.BitmapFont;
import com.alvazo.ui.Widget;

import javax.microedition.lcdui.Graphics;

/**
 * A number padded with leading zeros to its digit count; the width follows the text.
 */
public final class NumberItem extends Widget {

	private final BitmapFont font;
	private int digits;
	private String text;

	private NumberItem(int value, int digits, BitmapFont font) {
		this.font = font;
		height = font.getHeight();
		setValue(value, digits);
	}

	public static final NumberItem create(int value, int digits, BitmapFont font) {
		return new NumberItem(value, digits, font);
	}

	public static final NumberItem create(int value, BitmapFont font) {
		return new NumberItem(value, 1, font);
	}

	public final void setValue(int value) {
		setValue(value, digits);
	}

	public final void setValue(int value, int digits) {
		this.digits = digits;
		// A value longer than the digit count is kept whole: 42 with 4 digits becomes "0042",
		// while 12345 stays "12345".
		StringBuffer buffer = new StringBuffer(String.valueOf(value));
		while (buffer.length() < digits) {
			buffer.insert(0, '0');
		}
		text = buffer.toString();
		// The width is recomputed on each change. A parent panel that already grew around the old
		// width is not resized.
		width = font.stringWidth(text);
	}

	public final void paint(Graphics g) {
		font.drawString(g, text, x, y);
	}

}
