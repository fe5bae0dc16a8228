/*
 * Callbacks from the game logic for player events, held in Player.listener.
 */
package com.alvazo.pinball.logic;

public interface GameListener {

	void onShowNotice(int textID, int i, int value);

	void onBonusUpdate();

	void onSaveScore();

	void onHighScoreCheck();

	void onPause();

	void onRestart();

	void onMissionComplete();

	void onExtraBall();

	void onPlayerChanged();

}
