/*
 * Holds only a running flag. resume sets it and pause clears it, which Game does when a session
 * starts and ends. A new engine starts out not running.
 */
package com.alvazo.pinball.logic;

/**
 * Stand-in for the table's physics engine: the ball simulation is not part of this program, so
 * this only keeps whether the engine runs.
 */
public final class Engine {

	private boolean running;

	public final void pause() {
		running = false;
	}

	public final void resume() {
		running = true;
	}

	public final boolean isRunning() {
		return running;
	}

	/**
	 * Would put the ball back in the launch lane.
	 */
	public final void reset() {
	}

}
