/*
 * A screen-wide label showing one line of white text, centred horizontally. showText looks the
 * text up by id, and setText takes the string directly.
 */
package com.alvazo.pinball.ui;

import com.alvazo.pinball.resource.TextResources;
import com.alvazo.ui.Widget;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One line of text as wide as the screen, in the default font.
 */
public final class MessageLabel extends Widget {

	String text = "";

	private MessageLabel() {
		// The size is fixed when the label is made: the screen manager's width, and one line of
		// the default font in height.
		width = ScreenManager.getInstance().width;
		height = Font.getDefaultFont().getHeight();
	}

	public static final MessageLabel create() {
		return new MessageLabel();
	}

	public final void showText(int id) {
		setText(TextResources.getInstance().getText(id));
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.drawString(text, x + width / 2, y, Graphics.TOP | Graphics.HCENTER);
	}

}
