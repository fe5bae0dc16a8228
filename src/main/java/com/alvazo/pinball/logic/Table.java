/*
 * Table state shared through Game: the ball count, the current level, the engine and a list of
 * listeners. restart sets three balls and level 0, then tells every listener that a level is
 * starting.
 */
package com.alvazo.pinball.logic;

import java.util.Vector;

public final class Table {

	public int balls;
	public int level;

	private final Vector listeners = new Vector();
	private final Engine engine = new Engine();

	public final void addListener(TableListener listener) {
		listeners.addElement(listener);
	}

	public final void removeListener(TableListener listener) {
		listeners.removeElement(listener);
	}

	public final Engine getEngine() {
		return engine;
	}

	public final void reset() {
		engine.reset();
	}

	public final void restart() {
		balls = 3;
		level = 0;

		// The loop runs over a copy, so a listener can add or remove listeners inside onLevelStart
		// without shifting the ones still to be called.
		Object[] copy = new Object[listeners.size()];
		listeners.copyInto(copy);
		for (int i = 0; i < copy.length; i++) {
			((TableListener) copy[i]).onLevelStart();
		}
	}

}
