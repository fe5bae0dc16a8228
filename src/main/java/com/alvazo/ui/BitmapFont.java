/*
 * Draws strings of digits by copying one equal-width glyph cell per character out of a single
 * frame, from left to right.
 */
package com.alvazo.ui;

import com.alvazo.ImageFrame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws digits from one frame that holds the glyphs 0 to 9 side by side, all one width.
 */
public final class BitmapFont {

	private final ImageFrame frame;
	private final int glyphWidth;

	public BitmapFont(ImageFrame frame) {
		this.frame = frame;
		// Integer division: a 90-pixel-wide frame gives 9-pixel glyphs, and any leftover columns
		// are never drawn.
		glyphWidth = frame.width / 10;
	}

	public final int stringWidth(String text) {
		return text.length() * glyphWidth;
	}

	public final int getHeight() {
		return frame.height;
	}

	public final void drawString(Graphics g, String text, int x, int y) {
		for (int i = 0; i < text.length(); i++) {
			// A character's cell starts (c - '0') glyph widths into the frame, so '7' in a 9-pixel
			// font starts 63 pixels in. Only the characters '0' to '9' fall inside the frame.
			g.drawRegion(frame.image, frame.x + (text.charAt(i) - '0') * glyphWidth, frame.y,
					glyphWidth, frame.height, Sprite.TRANS_NONE, x + i * glyphWidth, y,
					Graphics.TOP | Graphics.LEFT);
		}
	}

}
