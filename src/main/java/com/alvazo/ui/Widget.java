/*
 * Base screen element with a position, a size and a shown flag. onEnter sets the flag and onExit
 * clears it, and Panel and ScreenManager skip painting a widget that is not shown. The other hooks
 * do nothing by default.
 */
package com.alvazo.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every screen element; x and y are relative to the parent panel.
 */
public abstract class Widget {

	public int x, y, width, height;

	private boolean shown;

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean buildLayout() {
		return true;
	}

	public void onEnter() {
		shown = true;
	}

	public void onExit() {
		shown = false;
	}

	public final boolean isShown() {
		return shown;
	}

	public void onKeyPressed(int key, int time) {
	}

	public void onTouch(int x, int y) {
	}

	public abstract void paint(Graphics g);

}
