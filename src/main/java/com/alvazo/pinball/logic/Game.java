/*
 * Static holder of the one table and the current player. startSession replaces the player, resumes
 * the engine and restarts the table. endSession only pauses the engine.
 */
package com.alvazo.pinball.logic;

public final class Game {

	private static final Table table = new Table();
	private static Player player = new Player();

	public static final Table getTable() {
		return table;
	}

	public static final Player getPlayer() {
		return player;
	}

	public static final void startSession() {
		player = new Player();
		table.getEngine().resume();
		// restart runs last, so the onLevelStart listeners it notifies already see the new player
		// and the running engine.
		table.restart();
	}

	public static final void endSession() {
		table.getEngine().pause();
	}

}
