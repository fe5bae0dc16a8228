/*
 * Base screen for a running pinball game: a header bar with score, a countdown timer and a ball
 * count, plus a message label at the bottom of the screen. onEnter hooks it into the table,
 * player, scheduler and screen manager and starts a game session; onExit undoes this. Game events
 * arrive through the listener callbacks and mostly become messages or dialogs, while onTick
 * refreshes the header and fires a delayed dialog once enough time has passed since the event that
 * scheduled it. Subclasses supply getRemainingTime and may fill in the update* hooks.
 */
package com.alvazo.pinball.ui;

import com.alvazo.application.Scheduler;
import com.alvazo.application.UpdateListener;
import com.alvazo.pinball.ResourceIds;
import com.alvazo.pinball.logic.BumperEvent;
import com.alvazo.pinball.logic.Clock;
import com.alvazo.pinball.logic.FlipperEvent;
import com.alvazo.pinball.logic.Game;
import com.alvazo.pinball.logic.GameListener;
import com.alvazo.pinball.logic.RolloverEvent;
import com.alvazo.pinball.logic.SlingshotEvent;
import com.alvazo.pinball.logic.SpinnerEvent;
import com.alvazo.pinball.logic.TableListener;
import com.alvazo.pinball.logic.TargetEvent;
import com.alvazo.pinball.proto.Session;
import com.alvazo.pinball.resource.TextResources;
import com.alvazo.pinball.storage.GameStorage;
import com.alvazo.ui.BitmapFont;
import com.alvazo.ui.Color;
import com.alvazo.ui.InputListener;
import com.alvazo.ui.Panel;
import com.alvazo.ui.SoftKeyListener;
import com.alvazo.ui.Widget;
import com.alvazo.ui.font.FontManager;
import com.alvazo.ui.item.ImageItem;
import com.alvazo.ui.item.NumberItem;
import com.alvazo.ui.item.RectItem;

public abstract class GameplayScreen extends Panel
	implements TableListener, UpdateListener, GameListener, SoftKeyListener, InputListener {

	/**
	 * Created in buildLayout; showMessage checks it for null, but onBonusUpdate and
	 * showFormattedMessage use it directly, so they need buildLayout to have run.
	 */
	public MessageLabel dialogLabel; 

	/**
	 * Time that must pass, in Clock.getTime() units, between scheduling a pending action and
	 * onTick firing it.
	 */
	private int actionDelay = 1500;
	private int actionStartTime;

	private String scoreText = "";
	private String scoreTemplate = "%score%";

	/**
	 * Code of a delayed action: 0 means none; onTick handles 3, 4 and 5 and resets it to 0 after
	 * firing.
	 */
	private int pendingAction;

	public Panel container;

    /**
     * Text ids for onBonusUpdate, indexed by the table's level, so levels 0 to 5 have an entry.
     */
    private int[] levelTextIds = {
        41, 43, 45, 47, 49, 77 
    };

    private NumberItem scoreItem;
	private Panel timerPanel;
    private NumberItem minutesItem;
    private NumberItem secondsItem;
    private NumberItem ballsItem;


	protected GameplayScreen() {
		super();
	}

    public final void showMessage(int textId) {
    	if (dialogLabel != null) {
	    	dialogLabel.showText(textId);
    	}
	}

	public boolean buildLayout() {
		final BitmapFont font = FontManager.getFont(ResourceIds.HUD_FONT);

		boolean success;
		Widget image = null, separator = null;

		// Each step runs only if all earlier ones succeeded, so the first failed create or add
		// ends the chain.
		success = ((container = Panel.create()) != null);
		success = success && container.add(RectItem.create(ScreenManager.getInstance().width, 26, new Color(0, 0, 0)));
		success = success && container.add(scoreItem = NumberItem.create(0, 4, font));

		success = success && container.add(timerPanel = Panel.create());
		success = success && container.add(image = ImageItem.create(ResourceIds.BALL_ICON));
		success = success && container.add(ballsItem = NumberItem.create(9, font));

		if (success) {

            // Positions are set only after every item exists because each reads the sizes of
            // others; the ball count sits 2 pixels from the right edge with its icon just left of
            // it, the score 2 pixels from the left, all centred vertically in the bar.
            ballsItem.setPosition(container.width - ballsItem.getWidth() - 2,
            			container.height / 2 - ballsItem.getHeight() / 2);
        	image.setPosition(ballsItem.x - image.getWidth(),
        			container.height / 2 - image.getHeight() / 2);
            scoreItem.setPosition(2, container.height / 2 - scoreItem.getHeight() / 2);

			success = success && timerPanel.add(image = ImageItem.create(ResourceIds.TIMER_ICON));
			success = success && timerPanel.add(minutesItem = NumberItem.create(0, 2, font));
			success = success && timerPanel.add(separator = ImageItem.create(ResourceIds.TIME_SEPARATOR));
			success = success && timerPanel.add(secondsItem = NumberItem.create(0, 2, font));
	        if (success) {
	            // The timer panel starts at x 81 and lays out icon, minutes, separator and seconds
	            // left to right with 1 pixel between them, each centred in the panel's height.
	            timerPanel.setPosition(81,
	            			container.height / 2 - timerPanel.height / 2);
	        	image.setPosition(0,
	        			timerPanel.height / 2 - image.getHeight() / 2);
	            minutesItem.setPosition(image.x + image.getWidth() + 1,
	            			  timerPanel.height / 2 - minutesItem.getHeight() / 2);
	            separator.setPosition(minutesItem.x + minutesItem.getWidth() + 1,
	            			timerPanel.height / 2 - separator.getHeight() / 2);
	            secondsItem.setPosition(separator.x + separator.getWidth() + 1,
	            			timerPanel.height / 2 - secondsItem.getHeight() / 2);

	            // create the message label
	            dialogLabel = MessageLabel.create();

	            success = success && add(container);
	        } else {
	        	return false;
	        }
		} else {
			return false;
		}

		// The label is added after the header bar, and the base layout runs only once both are in
		// place.
		if (success = (success && add(dialogLabel))) {
	    	success = super.buildLayout();
	    	if (!success) {
	    		return false;
	    	}
		} else {
			return false;
		}
		

        // position on the bottom of the screen
        dialogLabel.setPosition(0, ScreenManager.getInstance().height - dialogLabel.height);

		return success;
	}

	public void onEnter() {
		Game.getTable().addListener(this);
		Game.startSession();

		Session.getInstance().activate();

    	Scheduler.getInstance().addListener(this);
		Game.getPlayer().listener = this;
		ScreenManager.getInstance().addSoftKeyListener(this);
		ScreenManager.getInstance().addInputListener(this);

        // Clears any action left from an earlier visit so it cannot fire after re-entry.
        pendingAction = 0;

        super.onEnter();
	}

	public void onExit() {
		super.onExit();

		// Text 54 is shown after the base exit, then everything registered in onEnter is
		// unregistered.
		showMessage(54);
		ScreenManager.getInstance().removeSoftKeyListener(this);
		ScreenManager.getInstance().removeInputListener(this);
		Scheduler.getInstance().removeListener(this);
		Session.getInstance().deactivate();

		Game.endSession();
		Game.getPlayer().clearListener(this);
		Game.getTable().removeListener(this);
	}

	public void onKeyPressed(int key, int time) {
		int state = ScreenManager.getInstance().getState();
		// In states 28 to 31 key presses are ignored and the timer is not refreshed.
		if (state != 30 &&
			state != 31 &&
			state != 28 &&
			state != 29) {

	        refreshTimer();
			super.onKeyPressed(key, time);
		}
	}

	public final void onTick(int time) {
        // The timer and counters update on every tick, but the update* hooks are skipped in states
        // 28 to 31.
        refreshTimer();

		int state = ScreenManager.getInstance().getState();
		if (state != 30 &&
			state != 31 &&
			state != 28 &&
			state != 29) {

	        refreshHud();
		}

        // check for pending actions and fire them when ready
        if (pendingAction != 0) {
            // Example: with the delay of 1500, an action scheduled at time 10000 fires on the
            // first tick at or after 11500; an unknown code is simply cleared.
            if ((Clock.getInstance().getTime() - actionStartTime) >= actionDelay) {
                switch (pendingAction) {
                case 3:
                    showExtraBallMessage();
                    break;
                case 4:
                    showMultiballMessage();
                    break;
                case 5:
                    showLevelMessage();
                    break;
                default:
                    break;
                }
                pendingAction = 0;
            }
        }
	}


    private void refreshTimer() {
        // scoreItem shows the player score and ballsItem shows the table's ball count.
        scoreItem.setValue(Game.getPlayer().score);
        ballsItem.setValue(Game.getTable().balls);

        int remainingTime = getRemainingTime();
        // A negative remaining time hides the timer panel; zero or more shows it again if hidden.
        if (remainingTime < 0) {
        	if (timerPanel.isShown()) {
        		timerPanel.onExit();
        	}
        } else {
        	if (!timerPanel.isShown()) {
        		timerPanel.onEnter();
        	}

            // convert remaining time to minutes and seconds, but round the seconds up to the next number
            int timeInSeconds = (remainingTime + 999) / 1000;
            // Example: 61001 gives (61001 + 999) / 1000 = 62 seconds, so 1 minute and 2 seconds;
            // exactly 60000 gives 60, so 1 minute and 0 seconds.
            int timeMinutes = timeInSeconds / 60;
            int timeSeconds = timeInSeconds - (timeMinutes * 60);

            minutesItem.setValue(timeMinutes, 2);
            secondsItem.setValue(timeSeconds, 2);
        }
    }

    private void refreshHud() {
        updateBallInfo();
        updateScoreInfo();
        updateBonusInfo();
    }

    /**
     * Empty hooks that refreshHud calls in the order ball, score, bonus; subclasses override the
     * ones they need.
     */
    protected void updateBallInfo() {
    }

    protected void updateScoreInfo() {
    }

    protected void updateBonusInfo() {
    }

    /**
     * Remaining time that refreshTimer divides by 1000 into seconds; a negative value hides the
     * timer.
     */
    protected abstract int getRemainingTime();

	public final void onShowNotice(int textID, int i, int value) {
        // textID and i are ignored; text 55 is always formatted with value.
        showFormattedMessage(55, value);
	}

	public final void onBonusUpdate() {
        dialogLabel.showText(levelTextIds[Game.getTable().level]);
        // After the level text, the header container receives a key press with key 0 and time 0.
        container.onKeyPressed(0, 0);
	}

	public final void onSaveScore() {
    	GameStorage.getInstance().setScore(Game.getPlayer().score);
        ScreenManager.getInstance().openDialog(18);
        ScreenManager.getInstance().setState(8);
	}

	public final void onHighScoreCheck() {
	}
	
	public void onPause() {
        showMessage(51);
	}

	public void onRestart() {
        // The table is reset while its engine is paused, and the engine resumes before restart.
        Game.getTable().getEngine().pause();
        Game.getTable().reset();
        Game.getTable().getEngine().resume();
        Game.getTable().restart();
	}

	public final void onLevelStart() {
		showLevelMessage();
	}

	public final void onMissionComplete() {
        // Schedules showExtraBallMessage after actionDelay and meanwhile shows text 76 with the
        // player's score for the current level.
        pendingAction = 3;
        actionStartTime = Clock.getInstance().getTime();

		showFormattedMessage(76, Game.getPlayer().getLevelScore(Game.getTable().level));
	}

	public final void onExtraBall() {
        // Schedules showMultiballMessage after actionDelay and shows text 57 meanwhile.
        pendingAction = 4;
        actionStartTime = Clock.getInstance().getTime();

        showMessage(57);
	}

	public final void onTouch(int x, int y) {
	}

	public final void onTilt() {
		showMessage(53);
	}

	public final void onPlayerChanged() {
	}

	public final void onFlipperEvent(FlipperEvent event) {
	}

	public final void onTargetEvent(TargetEvent event) {
	}

	public final void onSpinnerEvent(SpinnerEvent event) {
	}

	public final void onRolloverEvent(RolloverEvent event) {
	}

	public final void onBumperEvent(BumperEvent event) {
	}

	public final void onSlingshotEvent(SlingshotEvent event) {
	}

	public final void onCancel() {
	}

	public final void onConfirm() {
	}

	public final void onClear() {
	}

	private void showLevelMessage() {
		ScreenManager.getInstance().openDialog(6);

        // Levels 0 to 4 add texts 22 to 26 and any other level adds none, while text 35 is always
        // added before switching to state 34.
        switch (Game.getTable().level) {
        case 0:
        	ScreenManager.getInstance().addDialogText(22);
        	break;
        case 1:
        	ScreenManager.getInstance().addDialogText(23);
        	break;
        case 2:
        	ScreenManager.getInstance().addDialogText(24);
        	break;
        case 3:
        	ScreenManager.getInstance().addDialogText(25);
        	break;
        case 4:
        	ScreenManager.getInstance().addDialogText(26);
        	break;
        default:
        	break;
        }
        ScreenManager.getInstance().addDialogText(35);

        ScreenManager.getInstance().setState(34);
	}

	private void showExtraBallMessage(){
        // Same steps as showMultiballMessage: dialog 33, state 36, then the table is reset.
        ScreenManager.getInstance().openDialog(33);
        ScreenManager.getInstance().setState(36);

        Game.getTable().reset();
	}

	private void showMultiballMessage(){
        ScreenManager.getInstance().openDialog(33);
        ScreenManager.getInstance().setState(36);

        Game.getTable().reset();
	}

	public final void showFormattedMessage(int key, int value) {
		scoreText = "";

		String template = TextResources.getInstance().getText(key);
		// Only the first %score% is replaced: a template "Bonus %score%!" with value 500 becomes
		// "Bonus 500!"; without the placeholder the template is shown as is.
		int index = template.indexOf(scoreTemplate);
		if (index >= 0) {
			scoreText = new StringBuffer()
					.append(template.substring(0, index))
					.append(String.valueOf(value))
					.append(template.substring(index + scoreTemplate.length(), template.length()))
					.toString();
		} else {
			scoreText = template;
		}
		dialogLabel.setText(scoreText);
	}

}
