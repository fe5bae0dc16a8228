/*
 * The renderer's root widget. It keeps a stack of state numbers, and the top one picks the screen.
 * setState replaces the top state, pushState adds one and cancelInput drops one. Each of these
 * goes through showScreen, which calls onExit on the old screen and onEnter on the new one. Keys
 * go to an open dialog first, then to the soft-key listeners, then to the screen. paint draws the
 * screen and then any dialog box over it.
 */
package com.alvazo.pinball.ui;

import com.alvazo.application.Renderer;
import com.alvazo.pinball.resource.TextResources;
import com.alvazo.ui.InputListener;
import com.alvazo.ui.SoftKeyListener;
import com.alvazo.ui.Widget;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The root widget: a stack of states, each picking a screen, and a dialog painted over it.
 */
public final class ScreenManager extends Widget {

	/**
	 * Compared against the raw key code from the canvas, not against a game action.
	 */
	private static final int KEY_SOFT_LEFT = -6;
	private static final int KEY_SOFT_RIGHT = -7;
	private static final int KEY_CLEAR = -8;

	private static ScreenManager instance;

	/**
	 * Holds Integer states with the top one last. getState reports 0 while the stack is empty.
	 */
	private final Vector states = new Vector();
	private final Vector softKeyListeners = new Vector();
	private final Vector inputListeners = new Vector();

	Widget screen;
	/**
	 * Both screens are built on first use and then reused, so each keeps its fields between
	 * visits.
	 */
	private Widget tableScreen;
	private Widget nameEntryScreen;

	/** The texts of the open dialog, title first; null while none is open. */
	Vector dialog;

	private ScreenManager() {
		width = Renderer.getInstance().getWidth();
		height = Renderer.getInstance().getHeight();
	}

	public static final ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public final int getState() {
		return states.isEmpty() ? 0 : ((Integer) states.lastElement()).intValue();
	}

	public final void setState(int state) {
		// On an empty stack this only pushes. Otherwise the depth stays the same: a stack of 8
		// then 40 becomes 8 then 20 after setState(20).
		if (!states.isEmpty()) {
			states.removeElementAt(states.size() - 1);
		}
		pushState(state);
	}

	public final void pushState(int state) {
		states.addElement(new Integer(state));
		showScreen(state);
	}

	/**
	 * State 8 shows the name entry screen, 11 and 20 the gameplay screen; any other state keeps
	 * the screen that is up.
	 */
	private void showScreen(int state) {
		Widget next = screen;
		if (state == 8) {
			if (nameEntryScreen == null) {
				nameEntryScreen = NameEntryScreen.create();
			}
			next = nameEntryScreen;
		} else if (state == 11 || state == 20) {
			// buildLayout runs once, straight after construction and before the first onEnter.
			if (tableScreen == null) {
				(tableScreen = new TableScreen()).buildLayout();
			}
			next = tableScreen;
		}

		// Moving between states that pick the same screen, such as 11 and 20, calls neither onExit
		// nor onEnter. That means TableScreen's startTime is not reset by such a move.
		if (next != screen) {
			if (screen != null) {
				screen.onExit();
			}
			screen = next;
			screen.onEnter();
		}
	}

	public final void openDialog(int textId) {
		dialog = new Vector();
		addDialogText(textId);
	}

	public final void addDialogText(int textId) {
		// openDialog must come first: with no dialog open, dialog is null and addElement cannot be
		// called on it.
		dialog.addElement(TextResources.getInstance().getText(textId));
	}

	public final void acceptInput() {
		dialog = null;
	}

	/**
	 * Closes the dialog, or without one goes back to the state under a pushed one.
	 */
	public final void cancelInput() {
		if (dialog != null) {
			dialog = null;
		} else if (states.size() > 1) {
			states.removeElementAt(states.size() - 1);
			showScreen(getState());
		}
	}

	public final void addSoftKeyListener(SoftKeyListener listener) {
		softKeyListeners.addElement(listener);
	}

	public final void removeSoftKeyListener(SoftKeyListener listener) {
		softKeyListeners.removeElement(listener);
	}

	public final void addInputListener(InputListener listener) {
		inputListeners.addElement(listener);
	}

	public final void removeInputListener(InputListener listener) {
		inputListeners.removeElement(listener);
	}

	/**
	 * While a dialog is open only the soft keys and clear act, on the dialog.
	 */
	public final void onKeyPressed(int key, int time) {
		// An open dialog takes the soft keys and drops every other key. With no dialog, the soft
		// keys go to each soft-key listener and never reach the screen. Only the remaining keys
		// reach the screen.
		if (dialog != null) {
			if (key == KEY_SOFT_LEFT) {
				acceptInput();
			} else if (key == KEY_SOFT_RIGHT || key == KEY_CLEAR) {
				cancelInput();
			}
		} else if (key == KEY_SOFT_LEFT || key == KEY_SOFT_RIGHT || key == KEY_CLEAR) {
			Object[] listeners = new Object[softKeyListeners.size()];
			softKeyListeners.copyInto(listeners);
			for (int i = 0; i < listeners.length; i++) {
				SoftKeyListener listener = (SoftKeyListener) listeners[i];
				if (key == KEY_SOFT_LEFT) {
					listener.onConfirm();
				} else if (key == KEY_SOFT_RIGHT) {
					listener.onCancel();
				} else {
					listener.onClear();
				}
			}
		} else if (screen != null) {
			screen.onKeyPressed(key, time);
		}
	}

	public final void onTouch(int x, int y) {
		// Listeners are called from the last added back to the first. A listener that removes
		// itself during the call does not shift the ones still waiting.
		for (int i = inputListeners.size() - 1; i >= 0; i--) {
			((InputListener) inputListeners.elementAt(i)).onTouch(x, y);
		}
	}

	public final void paint(Graphics g) {
		if (screen != null && screen.isShown()) {
			screen.paint(g);
		}

		// The dialog is read once into a local, so the box is drawn from a single vector even if
		// another call closes the dialog during the paint.
		Vector texts = dialog;
		if (texts != null) {
			int line = g.getFont().getHeight();
			// One line per text plus 4 pixels of padding above and below. With three texts in a
			// 16-pixel font the box is 3 × 16 + 8 = 56 pixels tall, centred vertically.
			int boxHeight = texts.size() * line + 8;
			int boxY = (height - boxHeight) / 2;
			g.setColor(0xffffff);
			g.fillRect(4, boxY, width - 8, boxHeight);
			g.setColor(0x000000);
			// drawRect covers one pixel more than its width and height, so width - 9 and boxHeight
			// - 1 make the outline line up exactly with the filled box.
			g.drawRect(4, boxY, width - 9, boxHeight - 1);
			for (int i = 0; i < texts.size(); i++) {
				g.drawString((String) texts.elementAt(i), width / 2, boxY + 4 + i * line,
						Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

}
