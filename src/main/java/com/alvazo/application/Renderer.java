/*
 * Owns the single full-screen canvas. paint clears the screen to a dark fill and then hands the
 * Graphics to the root widget. Key presses and touches go straight to that same root. Until root
 * is set, only the fill is drawn and input is dropped.
 */
package com.alvazo.application;

import com.alvazo.ui.Widget;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas: paints the root widget and hands it the keys and touches.
 */
public final class Renderer extends Canvas {

	/**
	 * Created lazily by getInstance, and the private constructor keeps it the only instance, so
	 * every caller repaints and reads the size of the same canvas.
	 */
	private static Renderer instance;

	/** The Graphics of the paint in progress. */
	public Graphics graphics;
	public Widget root;

	private Renderer() {
		setFullScreenMode(true);
	}

	public static final Renderer getInstance() {
		if (instance == null) {
			instance = new Renderer();
		}
		return instance;
	}

	protected final void paint(Graphics g) {
		graphics = g;
		g.setColor(0x203050);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (root != null) {
			root.paint(g);
		}
	}

	protected final void keyPressed(int key) {
		if (root != null) {
			root.onKeyPressed(key, (int) System.currentTimeMillis());
		}
	}

	protected final void pointerPressed(int x, int y) {
		if (root != null) {
			root.onTouch(x, y);
		}
	}

}
