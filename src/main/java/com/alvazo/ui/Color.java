/*
 * Packs red, green and blue into one 0xRRGGBB int when constructed. For example, (255, 0, 0) gives
 * 0xff0000.
 */
package com.alvazo.ui;

public final class Color {

	/** The packed 0xRRGGBB value. */
	public final int rgb;

	public Color(int r, int g, int b) {
		rgb = (r << 16) | (g << 8) | b;
	}

}
