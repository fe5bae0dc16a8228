/*
 * Name-entry screen built on TextEntry: it preloads the stored player name, listens for soft keys
 * while shown, and saves the submitted name before choosing the next screen state.
 */
package com.alvazo.pinball.ui;

import com.alvazo.pinball.storage.GameStorage;
import com.alvazo.ui.SoftKeyListener;
import com.alvazo.ui.Widget;
import com.alvazo.ui.item.TextEntry;

public final class NameEntryScreen extends TextEntry implements SoftKeyListener {

	public NameEntryScreen() {
		super();

		mBackgroundX = -6;
		mBackgroundY = 25;
		mRowCount = 5;
		mBackAlphabetY = 25;
		mBackAlphabetW = 29;
		mBackAlphabetH = 90;
		mBackAlphabetAdvanceY = 0;

		mFrameW = 176;
		mFrameH = 9;
	}

	public static final Widget create() {
		return new NameEntryScreen();
	}

	public final void onEnter() {
		setName(GameStorage.getInstance().playerName);
		ScreenManager.getInstance().addSoftKeyListener(this);

		super.onEnter();
	}

	public final void onExit() {
		ScreenManager.getInstance().removeSoftKeyListener(this);

		super.onExit();
	}

	protected final void submitName() {
		String name = mName;
		GameStorage.getInstance().setPlayerName(name);

		// The name is stored even when empty; an empty name switches to state 20, otherwise state
		// 11 is pushed.
		if (name.length() == 0) {
			ScreenManager.getInstance().setState(20);
		} else {
			ScreenManager.getInstance().pushState(11);
		} 
	}

	public final void onConfirm() {
		// Editing is finished before the screen manager accepts the input; clear and cancel both
		// just cancel it.
		finishEditing();
		ScreenManager.getInstance().acceptInput();
	}

	public final void onClear() {
		ScreenManager.getInstance().cancelInput();
	}

	public final void onCancel() {
		ScreenManager.getInstance().cancelInput();
	}

}
