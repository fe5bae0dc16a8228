/*
 * Keeps one player's total score, a score per table level, and a single listener for game events.
 */
package com.alvazo.pinball.logic;

public final class Player {

	public int score;
	public GameListener listener;

	/** The score made in each of the table's levels 0 to 5. */
	private final int[] levelScores = new int[6];

	/**
	 * Clears the listener only when the caller is the one registered, so a listener that was
	 * replaced cannot remove its successor.
	 */
	public final void clearListener(GameListener listener) {
		if (this.listener == listener) {
			this.listener = null;
		}
	}

	public final void addScore(int points) {
		score += points;
		// Points are credited to the table's current level, so level must be 0 to 5 when a score
		// is added.
		levelScores[Game.getTable().level] += points;
	}

	public final int getLevelScore(int level) {
		return levelScores[level];
	}

}
