/*
 * Sets the game up only on the first startApp. It loads the sprites and makes the screen manager
 * the renderer's root. It then enters state 20, which shows the gameplay screen, and starts the
 * scheduler. Every startApp, including later ones, shows the renderer.
 */
package com.alvazo.pinball;

import com.alvazo.application.Renderer;
import com.alvazo.application.Scheduler;
import com.alvazo.pinball.resource.SpriteResources;
import com.alvazo.pinball.ui.ScreenManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class PinballMIDlet extends MIDlet {

	private boolean started;

	protected final void startApp() {
		if (!started) {
			started = true;
			new SpriteResources();
			Renderer.getInstance().root = ScreenManager.getInstance();
			// root is assigned before setState, so the screen that state 20 switches to already
			// sits under the canvas when the scheduler starts repainting.
			ScreenManager.getInstance().setState(20);
			Scheduler.getInstance().start();
		}
		Display.getDisplay(this).setCurrent(Renderer.getInstance());
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

}
