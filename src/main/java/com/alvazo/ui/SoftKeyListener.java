/*
 * Receives the left soft key as confirm, the right soft key as cancel, and the clear key as clear,
 * but only while no dialog is open.
 */
package com.alvazo.ui;

public interface SoftKeyListener {

	void onConfirm();

	void onCancel();

	void onClear();

}
