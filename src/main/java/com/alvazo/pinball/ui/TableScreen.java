/*
 * The gameplay screen built on GameplayScreen. Its remaining time is three minutes minus the Clock
 * time since the last onEnter.
 */
package com.alvazo.pinball.ui;

import com.alvazo.pinball.logic.Clock;

/**
 * The gameplay screen; its timer counts down three minutes from onEnter.
 */
public final class TableScreen extends GameplayScreen {

	private static final int TIME_LIMIT = 3 * 60 * 1000;

	/** Clock time of the last onEnter. */
	int startTime;

	public final void onEnter() {
		startTime = Clock.getInstance().getTime();
		super.onEnter();
	}

	protected final int getRemainingTime() {
		// For example, 1500 ms after onEnter this returns 178500. Once the three minutes are up it
		// goes negative.
		return TIME_LIMIT - (Clock.getInstance().getTime() - startTime);
	}

}
