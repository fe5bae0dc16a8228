/*
 * Static shortcuts that read the current clip rectangle from the shared Renderer's graphics, so
 * callers need not fetch the Renderer themselves.
 */
package com.alvazo.pinball.ui;

import com.alvazo.application.Renderer;

public final class ClipBounds {

	public static final int getClipX() {
		return Renderer.getInstance().graphics.getClipX();
	}

	public static final int getClipY() {
		return Renderer.getInstance().graphics.getClipY();
	}

	public static final int getClipWidth() {
		return Renderer.getInstance().graphics.getClipWidth();
	}

	public static final int getClipHeight() {
		return Renderer.getInstance().graphics.getClipHeight();
	}

}
