/*
 * A callback the scheduler calls once per pass, with the current millisecond time cast to int.
 */
package com.alvazo.application;

public interface UpdateListener {

	void onTick(int time);

}
