/*
 * Tests of the panels over FishGame, each starting from Play.newProcess and a running level. The
 * top-right button opens the pause panel, which slides down until GameScreen.scrollY rests at 10.
 * Here GameScreen.menuState reads 0 for pause, 1 for win and 2 for lose. The tests tap the panels'
 * buttons and check GameConfig, the current screen, the music, toasts, log lines and AdManager2's
 * containers, covering pause-ad cycling, next and retry, sign-in, rank submission and leaving by
 * Back.
 */
package com.brameno.fishgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.brameno.fishgame.sprite.WanderingFish;
import com.brameno.jznyvq.screen.MenuScreen;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The pause panel, and the win and lose panels over the play screen. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {

	@Before
	public void newProcess() {
		Play.newProcess();
	}

	/** The top-right button pauses; the panel slides down to rest at y 10. */
	private static void pause() {
		Play.tap(767, 26);
		// Twenty frames are enough for the slide to reach y 10.
		Play.frames(20);
		assertTrue(GameConfig.paused);
		assertEquals(10, GameScreen.scrollY);
	}

	@Test
	public void pausePanelTogglesMusicAndSoundResumesAndGoesBackToTheMenu() throws Exception {
		Play.start();
		Play.playLevel(0);
		assertTrue(Play.musicPlaying());
		pause();
		assertEquals(0, GameScreen.menuState);
		// The first pause of a cycle leaves the ad layer hidden.
		assertEquals(View.INVISIBLE, AdManager2.adContainer.getVisibility());

		// On the pause panel, Music is at (330, 330), Sound at (478, 330) and Resume at (478,
		// 408).
		Play.tap(330, 330);
		assertFalse(GameConfig.musicOn);
		assertFalse(Play.musicPlaying());
		assertEquals("Music close", Play.toast());
		Play.tap(330, 330);
		assertTrue(Play.musicPlaying());
		assertEquals("Music open", Play.toast());
		Play.tap(478, 330);
		assertFalse(GameConfig.sfxOn);
		assertEquals("Sound close", Play.toast());
		Play.tap(478, 330);
		assertEquals("Sound open", Play.toast());

		Play.tap(478, 408);
		assertFalse(GameConfig.paused);

		// the second pause of a cycle shows the pause ad, the third too, then it starts again
		pause();
		Play.frames(1);
		assertEquals(View.VISIBLE, AdManager2.adContainer.getVisibility());
		assertEquals(View.VISIBLE, AdManager2.bannerContainer.getVisibility());
		// pauseCount reads 2 here and is back at 0 after the third pause.
		assertEquals(2, GameConfig.pauseCount);
		Play.tap(478, 408);
		pause();
		assertEquals(0, GameConfig.pauseCount);

		org.loon.framework.android.game.c.a.a gameMusic = GameConfig.sound;
		GameConfig.unlockedLevel = 7;
		GameConfig.coins = 40;
		// Menu at (240, 408) returns to MenuScreen unpaused. Coins go to 0, a new music object
		// plays, and unlockedLevel reads 1 again, though 7 was set.
		Play.tap(240, 408);
		assertTrue(ScreenManager.instance.getScreen() instanceof MenuScreen);
		assertFalse(GameConfig.paused);
		assertEquals(0, GameConfig.coins);
		assertTrue(gameMusic != GameConfig.sound && Play.musicPlaying());
		assertEquals(1, GameConfig.unlockedLevel);
	}

	@Test
	public void winPanelOffersSignInOnceAndNextPlaysTheNextLevelWithThreeLives() {
		Play.start();
		FishGame game = Play.playLevel(0);
		GameConfig.livesLeft = 2;
		Play.finishLevel(game);
		Play.frames(20);
		assertEquals(1, GameScreen.menuState);
		// The win panel itself asks for no sign-in. The request comes only when Next at (478, 408)
		// is tapped.
		assertFalse(Play.logged("GooglePlayService", "signIn"));

		Play.tap(478, 408);
		assertTrue(Play.logged("GooglePlayService", "signIn"));
		assertFalse(GameConfig.paused);
		assertEquals(3, GameConfig.livesLeft);
		// Next starts level index 1 with three lives and no coins.
		assertEquals(1, GameConfig.speedLevel);
		assertEquals(0, GameConfig.coins);

		// each level's slot holds its own coins; the panel's score is their sum
		ShadowLog.clear();
		Play.stopBlinking(game.player);
		GameConfig.livesLeft = 2;
		Play.finishLevel(game);
		Play.frames(20);
		// Each level's slot records 10 coins, and the panel's score is their sum, 20. Sign-in is
		// not asked for a second time.
		assertArrayEquals(new int[] {10, 10}, Arrays.copyOf(GameConfig.levelCoins, 2));
		assertEquals(20, GameConfig.score);
		Play.tap(478, 408);
		assertFalse(Play.logged("GooglePlayService", "signIn"));
	}

	@Test
	public void losePanelRetriesWithThreeLivesAndItsRanksButtonConnectsOrRefusesAZeroScore()
			throws Exception {
		Play.start();
		FishGame game = Play.playLevel(0);
		GameConfig.livesLeft = 1;
		Play.stopBlinking(game.player);
		// With one life left, a WanderingFish at (340, 160) ends the game, and the lose panel is
		// up after 20 frames.
		Play.add(game, Play.fishAt(new WanderingFish(), game, "fish2", 340, 160));
		Play.frames(20);
		assertEquals(2, GameScreen.menuState);

		// The ranks button at (573, 339) connects while not signed in. Once signed in, it refuses
		// a score of 0 with a toast.
		Play.tap(573, 339);
		assertTrue(Play.logged("GameService", "connect"));
		MenuScreen.signedIn = true;
		Play.tap(573, 339);
		assertEquals("Your score is 0, can't submit!", Play.toast());

		GameConfig.coins = 40;
		// Retry at (478, 408) replays level index 0 with three lives and clears the 40 coins.
		Play.tap(478, 408);
		assertFalse(GameConfig.paused);
		assertEquals(3, GameConfig.livesLeft);
		assertEquals(0, GameConfig.speedLevel);
		assertEquals(0, GameConfig.coins);
	}

	@Test
	public void backFromAPausedLevelLetsTheNextLevelStartUnpausedWithThreeLivesAndNoCoins() {
		FFishActivity activity = Play.start().get();
		Play.playLevel(0);
		GameConfig.livesLeft = 2;
		GameConfig.coins = 10;
		pause();
		// Back while paused opens the exit page, and No returns. The next level then starts
		// unpaused with 3 lives and 0 coins, the values FFishActivity's back handler puts back
		// when leaving play.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.tap(760, 450);

		Play.playLevel(0);
		assertFalse(GameConfig.paused);
		assertEquals(3, GameConfig.livesLeft);
		assertEquals(0, GameConfig.coins);
	}
}
