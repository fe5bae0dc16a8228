/*
 * Receives the touch points the screen manager passes on, with the newest listener called first.
 */
package com.alvazo.ui;

public interface InputListener {

	void onTouch(int x, int y);

}
