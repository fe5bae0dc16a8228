/*
 * Boots the MIDlet once in MicroEmulator's headless launcher with an in-memory record store. It
 * then drives the real screen manager, gameplay screen and game objects directly, and reads
 * private fields by reflection to check what is shown. All tests share one set of singletons, so
 * each test starts from whatever newGame can restore.
 */
package com.alvazo.pinball.ui;

import static org.junit.Assert.*;

import com.alvazo.ImageFrame;
import com.alvazo.application.Renderer;
import com.alvazo.pinball.ResourceIds;
import com.alvazo.pinball.logic.Game;
import com.alvazo.pinball.logic.GameListener;
import com.alvazo.pinball.proto.Session;
import com.alvazo.pinball.resource.SpriteResources;
import com.alvazo.pinball.resource.TextResources;
import com.alvazo.pinball.storage.GameStorage;
import com.alvazo.resource.ResourceManager;
import com.alvazo.ui.Widget;
import com.alvazo.ui.item.NumberItem;
import com.alvazo.ui.item.TextEntry;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless launcher and raises the events the table would.
 */
public class PinballTest {

	private static ScreenManager screens;

	@BeforeClass
	public static void startMidlet() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"com.alvazo.pinball.PinballMIDlet" });
		screens = ScreenManager.getInstance();
	}

	@Before
	public void newGame() {
		// Cancel closes the dialog, then goes back down the stack to its bottom state.
		for (int i = 0; i < 10; i++) {
			screens.cancelInput();
		}
		// Passing through state 8 switches away from the gameplay screen. Going back to 20 then
		// runs its onEnter again, which the first test expects to start a new session.
		screens.setState(8);
		screens.setState(20);
	}

	/**
	 * Reads a private field declared on type, which may be a superclass of the owner's class.
	 */
	private static Object field(Object owner, Class type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static String number(String item) throws Exception {
		// Returns the text shown by one of GameplayScreen's NumberItem fields, for example "0042"
		// for scoreItem.
		return (String) field(field(table(), GameplayScreen.class, item), NumberItem.class, "text");
	}

	private static TableScreen table() {
		return (TableScreen) screens.screen;
	}

	private static GameListener player() {
		return Game.getPlayer().listener;
	}

	private static String text(int id) {
		return TextResources.getInstance().getText(id);
	}

	private static String title() {
		return (String) screens.dialog.firstElement();
	}

	private static void key(int key) {
		screens.onKeyPressed(key, 0);
	}

	private static void gameKey(int action) {
		// Turns a game action into the emulator's key code, because TextEntry maps keys back to
		// actions through getGameAction.
		key(Renderer.getInstance().getKeyCode(action));
	}

	@Test
	public void enteringTheGameplayScreenStartsANewSession() {
		// Stale values are set first, so the asserts show that re-entering state 20 resets them.
		Game.getPlayer().score = 5;
		Game.getTable().level = 2;
		screens.setState(8);
		assertFalse(Session.getInstance().isActive());
		screens.setState(20);

		assertTrue(table().isShown());
		assertEquals(0, Game.getPlayer().score);
		assertEquals(3, Game.getTable().balls);
		assertEquals(0, Game.getTable().level);
		assertTrue(Game.getTable().getEngine().isRunning());
		assertTrue(Session.getInstance().isActive());
		// Entering state 20 is expected to end in state 34 with a three-text dialog open.
		assertEquals(34, screens.getState());
		assertEquals(text(6), title());
		assertEquals(text(22), screens.dialog.elementAt(1));
		assertEquals(text(35), screens.dialog.elementAt(2));
	}

	@Test
	public void hudShowsScoreTimerAndBalls() throws Exception {
		Game.getPlayer().score = 42;
		Game.getTable().balls = 2;
		// Right after entry the HUD is expected to read 0042, 2 and 03:00. The score is padded to
		// four digits and minutes and seconds to two each.
		table().onTick(0);
		assertEquals("0042", number("scoreItem"));
		assertEquals("2", number("ballsItem"));
		assertEquals("03", number("minutesItem"));
		assertEquals("00", number("secondsItem"));

		// 178500 ms left is expected to show as 02:59, so a partial second counts up. That is also
		// why just under 180000 still shows 03:00.
		table().startTime -= 1500;
		table().onTick(0);
		assertEquals("02", number("minutesItem"));
		assertEquals("59", number("secondsItem"));

		Widget timer = (Widget) field(table(), GameplayScreen.class, "timerPanel");
		// Going past the three-minute limit is expected to hide the timer panel, and coming back
		// under it to show the panel again.
		table().startTime -= 180000;
		table().onTick(0);
		assertFalse(timer.isShown());
		table().startTime += 180000;
		table().onTick(0);
		assertTrue(timer.isShown());
	}

	@Test
	public void keysGoToTheDialogThenToTheScreenOutsideStates28To31() {
		final int[] keys = new int[1];
		table().container.add(new Widget() {
			public void onKeyPressed(int key, int time) {
				keys[0]++;
			}

			public void paint(Graphics g) {
			}
		});

		// The opening dialog is still open, so this key is dropped before it reaches the screen.
		key(Canvas.KEY_NUM5);
		assertEquals(0, keys[0]);
		key(-6);
		assertNull(screens.dialog);
		key(Canvas.KEY_NUM5);
		assertEquals(1, keys[0]);

		screens.openDialog(6);
		key(-7);
		assertNull(screens.dialog);

		// In states 28 to 31 keys are expected not to reach the screen, while state 32 lets them
		// through again.
		for (int state = 28; state <= 31; state++) {
			screens.setState(state);
			key(Canvas.KEY_NUM5);
		}
		assertEquals(1, keys[0]);
		screens.setState(32);
		key(Canvas.KEY_NUM5);
		assertEquals(2, keys[0]);
	}

	@Test
	public void spritesAreCutAndKeptUntilReleased() {
		SpriteResources sprites = (SpriteResources) ResourceManager.getInstance();
		ImageFrame font = sprites.getFrame(ResourceIds.HUD_FONT);
		// The HUD font frame is expected to be a 90 by 9 region at (100, 237) of an image 190
		// pixels wide, and to come back as the same object on the next request.
		assertArrayEquals(new int[] { 190, 100, 237, 90, 9 },
				new int[] { font.image.getWidth(), font.x, font.y, font.width, font.height });
		assertSame(font, sprites.getFrame(ResourceIds.HUD_FONT));

		int title = SpriteResources.titleId(0), logo = SpriteResources.titleId(1);
		ImageFrame titleFrame = sprites.getFrame(title);
		Image image = sprites.getFrame(logo).image;
		// While another frame of the same image is still held, releasing the title frame keeps the
		// image. The next request cuts a new frame from that same image.
		sprites.releaseFrame(title);
		sprites.releaseUnusedImages();
		assertNotSame(titleFrame, sprites.getFrame(title));
		assertSame(image, sprites.getFrame(title).image);

		// Once both frames are released, releaseUnusedImages is expected to drop the image, so the
		// next request loads a new one.
		sprites.releaseFrame(title);
		sprites.releaseFrame(logo);
		sprites.releaseUnusedImages();
		assertNotSame(image, sprites.getFrame(title).image);
	}

	@Test
	public void clipBoundsReadTheGraphicsBeingPainted() throws Exception {
		final int[] clip = new int[4];
		Widget probe = new Widget() {
			public void paint(Graphics g) {
				// The +1 makes the recorded x differ from the array's starting 0, which proves
				// paint actually ran.
				clip[0] = ClipBounds.getClipX() + 1;
				clip[1] = ClipBounds.getClipY();
				clip[2] = ClipBounds.getClipWidth();
				clip[3] = ClipBounds.getClipHeight();
			}
		};
		// onEnter is called by hand because Panel paints only shown children, and this probe joins
		// after the screen has already entered.
		probe.onEnter();
		table().container.add(probe);
		// Half a second gives the 40 ms scheduler loop time to repaint with the probe in place.
		Thread.sleep(500);
		assertArrayEquals(new int[] { 1, 0, screens.width, screens.height }, clip);
	}

	@Test
	public void restartResetsTheTableAndOpensTheLevelDialog() {
		// The opening dialog is closed first, so the title read later must come from a dialog that
		// onRestart opened.
		screens.acceptInput();
		Game.getTable().level = 2;
		Game.getTable().balls = 1;
		player().onRestart();
		assertEquals(3, Game.getTable().balls);
		assertEquals(0, Game.getTable().level);
		assertEquals(text(6), title());
		assertEquals(34, screens.getState());
	}

	@Test
	public void eventsShowTheirTextOnTheLabel() {
		table().onTilt();
		assertEquals(text(53), table().dialogLabel.text);
		player().onPause();
		assertEquals(text(51), table().dialogLabel.text);
		// A notice with value 120 is expected to format as "Notice: 120" on the label.
		player().onShowNotice(0, 0, 120);
		assertEquals("Notice: 120", table().dialogLabel.text);
		Game.getTable().level = 2;
		player().onBonusUpdate();
		assertEquals(text(45), table().dialogLabel.text);
	}

	@Test
	public void missionCompleteAndExtraBallOpenTheirDialogLater() throws Exception {
		screens.acceptInput();
		Game.getPlayer().addScore(300);
		// The mission text appears at once, but the dialog only after a delay, so the test waits
		// 1700 ms for it.
		player().onMissionComplete();
		assertEquals("Mission done: 300", table().dialogLabel.text);
		assertNull(screens.dialog);
		Thread.sleep(1700);
		assertEquals(text(33), title());
		assertEquals(36, screens.getState());

		screens.acceptInput();
		player().onExtraBall();
		assertEquals(text(57), table().dialogLabel.text);
		Thread.sleep(1700);
		assertEquals(text(33), title());

		screens.acceptInput();
		player().onExtraBall();
		// Leaving the gameplay state before the delay ends is expected to cancel the pending
		// dialog.
		screens.setState(8);
		Thread.sleep(1700);
		assertNull(screens.dialog);
	}

	@Test
	public void gameOverStoresTheScoreAndLeavesForNameEntry() {
		Game.getPlayer().score = 1234;
		// Game over is expected to store the score, open a dialog and go to name entry. It should
		// also pause the engine, end the session and clear the player's listener.
		player().onSaveScore();
		assertEquals(1234, GameStorage.getInstance().score);
		assertEquals(text(18), title());
		assertEquals(8, screens.getState());
		assertTrue(screens.screen instanceof NameEntryScreen);

		assertFalse(Game.getTable().getEngine().isRunning());
		assertFalse(Session.getInstance().isActive());
		assertNull(Game.getPlayer().listener);
		// After game over, a table restart is expected not to replace the game-over dialog.
		Game.getTable().restart();
		assertEquals(text(18), title());
	}

	@Test
	public void nameEntryEditsTheStoredName() throws Exception {
		GameStorage.getInstance().setPlayerName("AB");
		player().onSaveScore();
		key(-6);
		NameEntryScreen entry = (NameEntryScreen) screens.screen;
		assertEquals("AB", field(entry, TextEntry.class, "mName"));
		// Starting at A: DOWN moves to B and FIRE adds it. Two UPs step back through A to Z, and
		// FIRE adds Z, giving ABBZ. LEFT then removes the Z.
		gameKey(Canvas.DOWN);
		gameKey(Canvas.FIRE);
		gameKey(Canvas.UP);
		gameKey(Canvas.UP);
		gameKey(Canvas.FIRE);
		assertEquals("ABBZ", field(entry, TextEntry.class, "mName"));
		gameKey(Canvas.LEFT);
		assertEquals("ABB", field(entry, TextEntry.class, "mName"));
	}

	@Test
	public void okStoresTheNameAndStartsANewGame() throws Exception {
		GameStorage.getInstance().setPlayerName("ZED");
		player().onSaveScore();
		// The first KEY_SOFT_LEFT closes the dialog. The second goes to the soft-key listeners and
		// is expected to store the name and start a new game.
		key(-6);
		key(-6);
		assertTrue(table().isShown());
		// A new instance loads the name again from the record store.
		Field instance = GameStorage.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertEquals("ZED", GameStorage.getInstance().playerName);

		player().onSaveScore();
		key(-6);
		// Three LEFT presses delete all of ZED, so confirming is expected to store an empty name.
		for (int i = 0; i < 3; i++) {
			gameKey(Canvas.LEFT);
		}
		key(-6);
		assertEquals("", GameStorage.getInstance().playerName);
		assertTrue(table().isShown());
	}

	@Test
	public void cancelAndClearCloseTheDialogThenGoBackUnderAPushedState() {
		player().onSaveScore();
		key(-7);
		assertNull(screens.dialog);
		assertEquals(8, screens.getState());

		screens.pushState(40);
		// With no dialog open, KEY_CLEAR goes to the soft-key listeners, yet the pushed state 40
		// is expected to be gone afterwards. KEY_SOFT_RIGHT then leaves the bottom state 8 alone.
		key(-8);
		assertEquals(8, screens.getState());
		key(-7);
		assertEquals(8, screens.getState());
		assertTrue(screens.screen instanceof NameEntryScreen);
	}

}
