/*
 * Callbacks for table events: one per kind of element, plus tilt and level start. Within Table
 * itself, only restart calls one of them, onLevelStart.
 */
package com.alvazo.pinball.logic;

public interface TableListener {

	void onFlipperEvent(FlipperEvent event);

	void onTargetEvent(TargetEvent event);

	void onSpinnerEvent(SpinnerEvent event);

	void onRolloverEvent(RolloverEvent event);

	void onBumperEvent(BumperEvent event);

	void onSlingshotEvent(SlingshotEvent event);

	void onTilt();

	void onLevelStart();

}
