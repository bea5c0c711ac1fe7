/*
 * Menu-screen tests. Each starts a fresh process and the activity and runs one frame on
 * MenuScreen. It then taps points on the 800x480 frame and checks the current screen, the music,
 * toasts, GameConfig flags and the log lines of service calls. The local pixel helper ORs 0x030303
 * into every read, so the low two bits of each colour channel never affect a comparison.
 */
package com.brameno.fishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.brameno.jznyvq.screen.ExitScreen;
import com.brameno.jznyvq.screen.LevelScreen;
import com.brameno.jznyvq.screen.MenuScreen;
import com.brameno.jznyvq.screen.StartScreen;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu, the help page, exit, ranks and the exit page. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private FFishActivity activity;

	@Before
	public void startAtTheMenu() {
		Play.newProcess();
		activity = Play.start().get();
		Play.frames(1);
	}

	private static int pixel(int x, int y) {
		// For example, 0xff102030 and 0xff112131 both read as 0xff132333.
		return ScreenManager.instance.getFrame().getPixel(x, y) | 0x030303;
	}

	@Test
	public void theMenuAnimatesItsFishAndBubbles() {
		MenuScreen menu = (MenuScreen) ScreenManager.instance.getScreen();
		int scroll = Play.get(menu, "scrollX");
		Play.frames(10);
		// Ten frames move scrollX 30 to the left, 3 px per frame.
		assertEquals(scroll - 30, (int) Play.get(menu, "scrollX"));
		Vector<Particle> bubbles = Play.get(menu, "bubbles");
		Particle bubble = bubbles.get(0);
		int y = bubble.getY();
		Play.frames(1);
		// A bubble's y falls from one frame to the next, so it rises on screen.
		assertTrue(bubble.getY() < y);
		assertTrue(Play.musicPlaying());
	}

	@Test
	public void theRoundButtonsToggleMusicAndSoundWithTheirToastsAndColours() throws Exception {
		int on = pixel(50, 20);
		// The round music button is tapped at (50, 50), and its colour is read at (50, 20).
		Play.tap(50, 50);
		assertFalse(Play.musicPlaying());
		assertEquals("Music close", Play.toast());
		assertFalse(on == pixel(50, 20));
		Play.tap(50, 50);
		assertTrue(Play.musicPlaying());
		assertEquals("Music open", Play.toast());
		assertEquals(on, pixel(50, 20));

		// The sound button is tapped at (50, 130), and its colour is read at (50, 100).
		Play.tap(50, 130);
		assertFalse(GameConfig.sfxOn);
		assertEquals("Sound close", Play.toast());
		assertFalse(on == pixel(50, 100));
		Play.tap(50, 130);
		assertTrue(GameConfig.sfxOn);
		assertEquals("Sound open", Play.toast());
	}

	@Test
	public void startShowsItsPressedStateThenStopsTheMusicAndOpensTheLevels() {
		int normal = pixel(310, 230);
		// A press without release shows the pressed look after one frame. Only the release stops
		// the music and changes screen.
		Play.down(400, 245);
		Play.frames(1);
		assertFalse(normal == pixel(310, 230));
		Play.up(400, 245);
		assertFalse(Play.musicPlaying());
		assertTrue(ScreenManager.instance.getScreen() instanceof LevelScreen);
	}

	@Test
	public void helpOpensTheHelpPageWhoseButtonReturnsToTheMenu() {
		// Help is at (400, 300). The help page's button at (400, 365) goes back to the menu.
		Play.tap(400, 300);
		assertTrue(ScreenManager.instance.getScreen() instanceof StartScreen);
		Play.tap(400, 365);
		assertTrue(ScreenManager.instance.getScreen() instanceof MenuScreen);
	}

	@Test
	public void exitStopsTheMusicAndHandsOverToTheChannelSdk() {
		// Exit is at (400, 360). It stops the music and logs the SDK's exitGame.
		Play.tap(400, 360);
		assertFalse(Play.musicPlaying());
		assertTrue(Play.logged("GameSdk", "exitGame"));
		// the SDK hands back: the Music button, off then on, starts the music again
		Play.tap(50, 50);
		Play.tap(50, 50);
		assertTrue(Play.musicPlaying());
	}

	@Test
	public void ranksAndGooglePlusReachTheirServices() {
		Play.tap(45, 210);
		assertTrue(Play.logged("GameSdk", "showRanks"));
		// The Google+ button at (45, 315) asks for leaderboards while not signed in. Once
		// MenuScreen.signedIn is true, it asks for achievements.
		Play.tap(45, 315);
		assertTrue(Play.logged("GooglePlayService", "leaderboardsWithoutNew"));
		assertFalse(Play.logged("GooglePlayService", "showAchievements"));
		MenuScreen.signedIn = true;
		Play.tap(45, 315);
		assertTrue(Play.logged("GooglePlayService", "showAchievements"));
	}

	@Test
	public void backOpensTheExitPageWhoseNoReturnsAndYesFinishes() {
		// Back is consumed (true) and opens ExitScreen with the music stopped. No at (760, 450)
		// returns to the menu with the music on, and Yes at (40, 450) finishes the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ScreenManager.instance.getScreen() instanceof ExitScreen);
		assertFalse(Play.musicPlaying());
		Play.tap(760, 450);
		assertTrue(ScreenManager.instance.getScreen() instanceof MenuScreen);
		assertTrue(Play.musicPlaying());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.tap(40, 450);
		assertTrue(activity.isFinishing());
	}
}
