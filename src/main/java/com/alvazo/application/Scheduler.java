/*
 * Runs one background loop. About every 40 ms it calls onTick on each registered listener with the
 * current time, then asks the renderer to repaint. start must be called once to launch the loop
 * thread. addListener and removeListener may be called from any thread, including from inside a
 * tick.
 */
package com.alvazo.application;

import java.util.Vector;

/**
 * Ticks every listener about every 40 ms and repaints the renderer.
 */
public final class Scheduler implements Runnable {

	private static Scheduler instance;

	private final Vector listeners = new Vector();

	public static final Scheduler getInstance() {
		if (instance == null) {
			instance = new Scheduler();
		}
		return instance;
	}

	public final void addListener(UpdateListener listener) {
		listeners.addElement(listener);
	}

	public final void removeListener(UpdateListener listener) {
		listeners.removeElement(listener);
	}

	public final void start() {
		new Thread(this).start();
	}

	public final void run() {
		while (true) {
			// Listeners add and remove themselves while ticking, so a copy is iterated.
			Object[] copy;
			synchronized (listeners) {
				copy = new Object[listeners.size()];
				listeners.copyInto(copy);
			}
			// All listeners in one pass get the same time stamp. The cast keeps only the low 32
			// bits of the millisecond clock, so the value can wrap and go negative.
			int time = (int) System.currentTimeMillis();
			for (int i = 0; i < copy.length; i++) {
				((UpdateListener) copy[i]).onTick(time);
			}
			Renderer.getInstance().repaint();

			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				// An interrupt during the sleep ends this thread's loop, and ticks and repaints
				// stop.
				return;
			}
		}
	}

}
