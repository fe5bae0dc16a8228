/*
 * A single shared clock that counts milliseconds from the moment getInstance first creates it.
 */
package com.alvazo.pinball.logic;

public final class Clock {

	private static Clock instance;

	private final long start = System.currentTimeMillis();

	public static final Clock getInstance() {
		if (instance == null) {
			instance = new Clock();
		}
		return instance;
	}

	/**
	 * Milliseconds since the clock was made.
	 */
	public final int getTime() {
		// An int holds the difference for about 24.8 days before it overflows.
		return (int) (System.currentTimeMillis() - start);
	}

}
