/*
 * A container that forwards layout, enter, exit, key and paint calls to its children in the order
 * they were added. Children are painted in the panel's own coordinate space.
 */
package com.alvazo.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A group of widgets that grows to hold them.
 */
public class Panel extends Widget {

	private final Vector children = new Vector();

	public Panel() {
	}

	public static Panel create() {
		return new Panel();
	}

	public final boolean add(Widget widget) {
		if (widget == null) {
			return false;
		}
		children.addElement(widget);
		// The panel only ever grows, to reach the far corner of each child. A child at (10, 5)
		// that is 20 by 8 makes the panel at least 30 by 13. A child that moves after add is not
		// measured again.
		width = Math.max(width, widget.x + widget.getWidth());
		height = Math.max(height, widget.y + widget.getHeight());
		return true;
	}

	private Widget child(int i) {
		return (Widget) children.elementAt(i);
	}

	public boolean buildLayout() {
		boolean success = true;
		for (int i = 0; i < children.size(); i++) {
			// The child's buildLayout is called before the &&, so every child still builds after
			// an earlier one fails.
			success = child(i).buildLayout() && success;
		}
		return success;
	}

	public void onEnter() {
		super.onEnter();
		for (int i = 0; i < children.size(); i++) {
			child(i).onEnter();
		}
	}

	public void onExit() {
		super.onExit();
		for (int i = 0; i < children.size(); i++) {
			child(i).onExit();
		}
	}

	public void onKeyPressed(int key, int time) {
		for (int i = 0; i < children.size(); i++) {
			child(i).onKeyPressed(key, time);
		}
	}

	public void paint(Graphics g) {
		// Moving the origin makes each child's x and y relative to the panel. Moving it back
		// afterwards restores the origin for the panel's siblings.
		g.translate(x, y);
		for (int i = 0; i < children.size(); i++) {
			if (child(i).isShown()) {
				child(i).paint(g);
			}
		}
		g.translate(-x, -y);
	}

}
