/*
 * A single shared flag for whether the online session is active. activate sets it and deactivate
 * clears it. The test expects it on during play and off after game over.
 */
package com.alvazo.pinball.proto;

/**
 * Stand-in for the online session: the protocol behind it is not part of this program, so it
 * sends nothing and only keeps whether the session is active.
 */
public final class Session {

	private static Session instance;

	private boolean active;

	public static final Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public final void activate() {
		active = true;
	}

	public final void deactivate() {
		active = false;
	}

	public final boolean isActive() {
		return active;
	}

}
