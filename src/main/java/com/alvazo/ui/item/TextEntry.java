/*
 * A name editor that subclasses fit to their own layout through the protected fields. Keys move a
 * cursor around a circular 26-letter alphabet and edit mName. paint draws the letter column with
 * the current letter framed in the middle row, and the name beside it. finishEditing passes
 * control to the subclass's submitName.
 */
package com.alvazo.ui.item;

import com.alvazo.application.Renderer;
import com.alvazo.ui.Widget;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A name editor: UP and DOWN turn the alphabet column, FIRE adds the letter in the frame and LEFT
 * takes the last letter off.
 */
public abstract class TextEntry extends Widget {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * These layout values must be set by the subclass before the first paint, because paint
	 * divides by mRowCount.
	 */
	protected int mBackgroundX, mBackgroundY;
	protected int mRowCount;
	protected int mBackAlphabetY, mBackAlphabetW, mBackAlphabetH, mBackAlphabetAdvanceY;
	protected int mFrameW, mFrameH;
	protected String mName = "";

	/** Index in ALPHABET of the letter in the middle row. */
	private int mLetter;

	protected TextEntry() {
	}

	public void setName(String name) {
		mName = name;
	}

	public void finishEditing() {
		submitName();
	}

	protected abstract void submitName();

	public void onKeyPressed(int key, int time) {
		switch (Renderer.getInstance().getGameAction(key)) {
		case Canvas.UP:
			// Adding length - 1 before the modulo steps back without going negative: from A, at
			// index 0, UP goes to 25, which is Z.
			mLetter = (mLetter + ALPHABET.length() - 1) % ALPHABET.length();
			break;
		case Canvas.DOWN:
			mLetter = (mLetter + 1) % ALPHABET.length();
			break;
		case Canvas.FIRE:
			mName = mName + ALPHABET.charAt(mLetter);
			break;
		case Canvas.LEFT:
			if (mName.length() > 0) {
				mName = mName.substring(0, mName.length() - 1);
			}
			break;
		default:
			break;
		}
	}

	public void paint(Graphics g) {
		// The row pitch is the column height split into mRowCount rows, plus
		// mBackAlphabetAdvanceY. textY centres one line of the font inside a row.
		int row = mBackAlphabetH / mRowCount + mBackAlphabetAdvanceY;
		int middle = mRowCount / 2;
		int textY = (row - g.getFont().getHeight()) / 2;

		g.setColor(0x000000);
		g.fillRect(mBackgroundX, mBackgroundY, Renderer.getInstance().getWidth() - mBackgroundX, mBackAlphabetH);
		g.setColor(0xffffff);
		g.fillRect(0, mBackAlphabetY, mBackAlphabetW, mBackAlphabetH);

		g.setColor(0x000000);
		for (int i = 0; i < mRowCount; i++) {
			// Row i shows the letter i - middle places away from the current one. Adding 26 ×
			// mRowCount keeps the sum positive before the modulo. With 5 rows and A current, the
			// rows read Y Z A B C.
			int letter = (mLetter + i - middle + ALPHABET.length() * mRowCount) % ALPHABET.length();
			g.drawChar(ALPHABET.charAt(letter), mBackAlphabetW / 2, mBackAlphabetY + i * row + textY,
					Graphics.TOP | Graphics.HCENTER);
		}

		// The name stands in the middle row, right of the column, under the frame.
		int middleY = mBackAlphabetY + middle * row;
		g.setColor(0xffffff);
		g.drawString(mName, mBackAlphabetW + 4, middleY + textY, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xff0000);
		g.drawRect(0, middleY + (row - mFrameH) / 2, mFrameW - 1, mFrameH - 1);
	}

}
