/*
 * Robolectric tests of play. They drive the game through Play's taps and frame steps and use
 * reflection on FishGame's private fields. Some read pixels of ScreenManager's 800x480 frame to
 * check level tiles, hearts and the HUD, and some count enemies by kind. Others place fish at
 * chosen points so they are eaten or do harm, then check GameConfig and the saved "mygame" record
 * once a level ends or is lost.
 */
package com.brameno.fishgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.brameno.fishgame.sprite.ChasingFish;
import com.brameno.fishgame.sprite.ChasingSprite;
import com.brameno.fishgame.sprite.DartingFish;
import com.brameno.fishgame.sprite.DriftingFish;
import com.brameno.fishgame.sprite.Fish;
import com.brameno.fishgame.sprite.FishSprite;
import com.brameno.fishgame.sprite.WanderingFish;
import com.brameno.jznyvq.screen.LevelScreen;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Level select, play, eating, growth, level end, power-ups, the bonus stage and saved progress. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

	/**
	 * These three colours are compared with near, never exactly.
	 */
	private static final int GREEN_TILE = 0xff43a047;
	private static final int FULL_HEART = 0xffe53935;
	private static final int EMPTY_HEART = 0xff424242;

	@Before
	public void newProcess() {
		Play.newProcess();
	}

	/** Colours match to within the placeholders' palette rounding. */
	private static boolean near(int expected, int actual) {
		// All four 8-bit channels, alpha included, must be within 6. For example, 0xff43a047
		// against 0xff46a040 differs by 3 in red, 0 in green and 7 in blue, so the match fails.
		for (int shift = 0; shift < 32; shift += 8) {
			if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 6) {
				return false;
			}
		}
		return true;
	}

	private static int pixel(int x, int y) {
		return ScreenManager.instance.getFrame().getPixel(x, y);
	}

	/** The colour of the level tile of that index, and of its hearts. */
	private static int tile(int index) {
		// Tiles lie on a grid of 5 columns, each 120 px wide and 105 px tall, starting at (207,
		// 100). Index 7 is read at (447, 205).
		return pixel(index % 5 * 120 + 207, index / 5 * 105 + 100);
	}

	private static int heart(int index, int heart) {
		// The three hearts sit at fixed offsets inside a tile's cell, with the middle one 13 px
		// lower than the other two.
		int[] dx = {131, 156, 182};
		int[] dy = {57, 70, 57};
		return pixel(index % 5 * 120 + dx[heart], index / 5 * 105 + dy[heart]);
	}

	private static int progress(FishGame game) {
		return Play.get(game, "levelProgress");
	}

	private static int count(FishGame game, Class<?> kind) {
		int n = 0;
		// isInstance also counts subclasses of the given kind.
		for (Object fish : Play.<Vector<?>>get(game, "enemies")) {
			n += kind.isInstance(fish) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void levelSelectShowsTheOpenLevelsTheirHeartsAndOpensTheChosenOne() {
		GameConfig.unlockedLevel = 2;
		GameConfig.levelLives[1] = 2;
		Play.start();
		// (400, 245) is the menu's start button, which opens level select.
		Play.tap(400, 245);

		assertTrue(ScreenManager.instance.getScreen() instanceof LevelScreen);
		// With unlockedLevel 2, tile index 2 is open and index 3 is not. Level 1's two recorded
		// lives show as two full hearts and one empty one.
		assertTrue(near(GREEN_TILE, tile(2)));
		assertFalse(near(GREEN_TILE, tile(3)));
		assertTrue(near(FULL_HEART, heart(1, 0)));
		assertTrue(near(FULL_HEART, heart(1, 1)));
		assertTrue(near(EMPTY_HEART, heart(1, 2)));
		assertTrue(near(EMPTY_HEART, heart(0, 0)));

		// A tap on locked tile 3 (x 522) stays on level select. A tap on tile 2 (x 402) starts
		// play and sets speedLevel to 2.
		Play.tap(3 * 120 + 162, 55);
		assertTrue(ScreenManager.instance.getScreen() instanceof LevelScreen);
		Play.tap(2 * 120 + 162, 55);
		assertEquals(2, GameConfig.speedLevel);
		assertTrue(ScreenManager.instance.getScreen() instanceof FishGame);
	}

	@Test
	public void playLoadsWithABubbleBarThenShowsTheHudSpawnsFishAndFollowsTheFinger() throws Exception {
		Play.start();
		Play.tap(400, 245);
		Play.down(162, 55);
		Play.frames(1);
		Play.up(162, 55);
		Play.frames(2);
		// three load steps: bubbles 0 to 2 of the bar, none past them
		int bubble = pixel(375 + 20 * 2 + 25, 249);
		assertTrue(near(0xffb3e5fc, bubble));
		assertFalse(near(bubble, pixel(375 + 20 * 3 + 25, 249)));
		Play.frames(4);
		FishGame game = (FishGame) ScreenManager.instance.getScreen();
		assertTrue(game.assetsLoaded);
		// the HUD band darkens the top of the sea; the level shows as 1 in yellow digits
		assertTrue((pixel(300, 30) & 0xff) < (pixel(300, 100) & 0xff));
		// This 16x22 region at (183, 1) holds the level number.
		Bitmap level = Bitmap.createBitmap(ScreenManager.instance.getFrame(), 183, 1, 16, 22);
		boolean yellow = false;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 22; y++) {
				yellow |= near(0xffffeb3b, level.getPixel(x, y));
			}
		}
		assertTrue(yellow);

		// level index 0: speedLevel % 6 < 3 brings DartingFish and WanderingFish; the school at 90
		Play.frames(80);
		// After 80 frames one WanderingFish is present. Ten more frames add the school of four
		// ChasingFish, with no DartingFish or DriftingFish.
		assertEquals(1, count(game, WanderingFish.class));
		Play.frames(10);
		assertEquals(4, count(game, ChasingFish.class));
		assertEquals(0, count(game, DartingFish.class) + count(game, DriftingFish.class));

		int startX = game.player.getX();
		Play.down(700, 240);
		// The pause lets the aim thread take the finger's point before the frames move the player.
		Thread.sleep(200);
		Play.frames(5);
		Play.up(700, 240);
		// Five frames with the finger at x 700 carry the player more than 40 px to the right.
		assertTrue(game.player.getX() > startX + 40);
	}

	/**
	 * The aim thread takes the finger's point and the player swims a few frames towards it; then
	 * the release's own aim thread has its turn.
	 */
	private static void aim(int x, int y) throws InterruptedException {
		Play.down(x, y);
		Thread.sleep(200);
		Play.frames(3);
		Play.up(x, y);
		Thread.sleep(200);
	}

	@Test
	public void aFingerLevelWithThePlayerOnItsLeftOrStraightAboveItSendsItThere() throws Exception {
		Play.start();
		FishGame game = Play.playLevel(0);
		Play.stopBlinking(game.player);
		int x = game.player.getX();
		int y = game.player.getY();
		// An aim 200 px to the left on the same row lowers x by more than 10 and leaves y
		// unchanged. An aim 150 px straight up lowers y and leaves x unchanged.
		aim(x - 200, y);
		assertTrue(game.player.getX() < x - 10);
		assertEquals(y, game.player.getY());

		x = game.player.getX();
		aim(x, y - 150);
		assertEquals(x, game.player.getX());
		assertTrue(game.player.getY() < y);
	}

	@Test
	public void levelsFromThreeOnBringTheOtherPairOfFish() {
		GameConfig.unlockedLevel = 3;
		Play.start();
		FishGame game = Play.playLevel(3);
		Play.frames(100 - 3);
		// At level index 3 the spawn brings one ChasingSprite and one DriftingFish, and none of
		// the first pair.
		assertEquals(1, count(game, ChasingSprite.class));
		assertEquals(1, count(game, DriftingFish.class));
		assertEquals(0, count(game, WanderingFish.class) + count(game, DartingFish.class));
	}

	@Test
	public void smallerFishAreEatenSameSizeHurtsBiggerCostsALifeAndNoLivesEndTheGame() {
		Play.start();
		FishGame game = Play.playLevel(0);
		// an overlap while the player fades in counts for nothing, then or later
		game.player.reset();
		Play.add(game, Play.fishAt(new ChasingFish(), game, "fish0", 380, 190));
		Play.frames(1);
		Play.<Vector<?>>get(game, "enemies").clear();
		Play.stopBlinking(game.player);
		// A fish at (100, 400) does not touch the player, so coins stay 0.
		Play.add(game, Play.fishAt(new ChasingFish(), game, "fish0", 100, 400));
		Play.frames(1);
		assertEquals(0, GameConfig.coins);
		Play.<Vector<?>>get(game, "enemies").clear();

		// A ChasingFish at (380, 190) overlaps the player and is eaten, giving 10 coins, progress
		// 1 and three effects.
		Play.add(game, Play.fishAt(new ChasingFish(), game, "fish0", 380, 190));
		Play.frames(1);
		assertEquals(10, GameConfig.coins);
		assertEquals(1, progress(game));
		assertEquals(3, FishGame.effects.size());
		assertEquals(0, count(game, Fish.class));

		Play.stopBlinking(game.player);
		// A DartingFish hurts the player but costs no life.
		Play.add(game, Play.fishAt(new DartingFish(), game, "fish1", 370, 180));
		Play.frames(1);
		assertTrue(game.player.isHurt());
		assertEquals(3, GameConfig.livesLeft);

		Play.<Vector<?>>get(game, "enemies").clear();
		// With progress at 10, a WanderingFish costs a life and leaves progress at 4.
		ReflectionHelpers.setField(game, "levelProgress", 10);
		Play.add(game, Play.fishAt(new WanderingFish(), game, "fish2", 340, 160));
		Play.frames(1);
		assertEquals(2, GameConfig.livesLeft);
		assertEquals(4, progress(game));

		// The record is captured before the losing bite, to show that a lost game writes nothing
		// to "mygame".
		byte[] saved = SaveManager.getInstance().read("mygame");
		Play.<Vector<?>>get(game, "enemies").clear();
		GameConfig.livesLeft = 1;
		Play.stopBlinking(game.player);
		Play.add(game, Play.fishAt(new WanderingFish(), game, "fish2", 340, 160));
		Play.frames(1);
		assertTrue(GameConfig.paused);
		// menuState 2 is the lose panel, the same one PanelTest's retry uses.
		assertEquals(2, GameScreen.menuState);
		assertArrayEquals(saved, SaveManager.getInstance().read("mygame"));
	}

	@Test
	public void progressGrowsThePlayerAndAtStageThreeEndsTheLevelIntoTheRecord() {
		Play.start();
		FishGame game = Play.playLevel(1);
		// For level index 1 the threshold is 1 * 2 + 30 = 32. Setting progress to 31 and eating
		// once reaches it.
		int needed = 1 * 2 + 30;
		for (int stage = 2; stage <= 3; stage++) {
			ReflectionHelpers.setField(game, "levelProgress", needed - 1);
			Play.add(game, Play.fishAt(new ChasingFish(), game, "fish0", 380, 190));
			Play.frames(1);
			// Each time the threshold is reached, the stage goes up by one and progress drops back
			// to 0.
			assertEquals(stage, game.player.getStage());
			assertEquals(0, progress(game));
		}
		GameConfig.livesLeft = 2;
		GameConfig.coins = 120;
		Play.finishLevel(game);

		assertTrue(GameConfig.paused);
		assertEquals(1, GameScreen.menuState);
		// Ending the level puts the player back at stage 1.
		assertEquals(1, game.player.getStage());
		// read back from the record: level index 1 was the highest open one
		assertEquals(2, GameConfig.unlockedLevel);
		assertEquals(2, GameConfig.levelLives[1]);
		assertEquals(130, GameConfig.levelCoins[1]);
		// speedLevel moves on to the next level index, 2.
		assertEquals(2, GameConfig.speedLevel);
	}

	@Test
	public void finishingALowerLevelKeepsTheOpenLevels() {
		Play.start();
		FishGame game = Play.playLevel(0);
		GameConfig.livesLeft = 1;
		Play.finishLevel(game);
		// Finishing level 0 leaves unlockedLevel at 1 and records that level's single remaining
		// life.
		assertEquals(1, GameConfig.unlockedLevel);
		assertEquals(1, GameConfig.levelLives[0]);
	}

	/** A power-up of that kind placed on the player. */
	private static void pickUp(FishGame game, int kind) {
		// The power-up is built from the game's private images and placed 30 px left of and 40 px
		// above the player. The next frame picks it up, which sets powerUp back to null.
		SlideSprite powerUp = new SlideSprite(Play.get(game, "starImage"), Play.get(game, "powerImage"), kind);
		ReflectionHelpers.setField(powerUp, "x", game.player.getX() - 30);
		ReflectionHelpers.setField(powerUp, "y", game.player.getY() - 40);
		ReflectionHelpers.setField(game, "powerUp", powerUp);
		Play.frames(1);
		assertEquals(null, Play.get(game, "powerUp"));
	}

	@Test
	public void powerUpsRiseOnScheduleEachHasItsEffectAndTheyWearOff() {
		GameConfig.unlockedLevel = 2;
		Play.start();
		FishGame game = Play.playLevel(2);
		// The counter is set to 500 - 15 * 2 - 1 = 469, so one frame later a power-up has risen.
		ReflectionHelpers.setField(game, "frameCounter", 500 - 15 * 2 - 1);
		Play.frames(1);
		assertNotNull(Play.get(game, "powerUp"));

		// Kind 1 gives 100 coins and progress 6. Kind 2 makes the next eat worth 20 coins and 2
		// progress (100 to 120, 6 to 8).
		pickUp(game, 1);
		assertEquals(100, GameConfig.coins);
		assertEquals(6, progress(game));
		pickUp(game, 2);
		Play.add(game, Play.fishAt(new ChasingFish(), game, "fish0", 380, 190));
		Play.frames(1);
		assertEquals(8, progress(game));
		assertEquals(120, GameConfig.coins);
		pickUp(game, 3);
		// Kind 3 sets speedBoost to 6. Kind 5 holds a fish at x 100, and kind 4 pulls a fish at
		// (700, 100) left and down.
		assertEquals(6, GameConfig.speedBoost);

		pickUp(game, 5);
		Fish frozen = Play.fishAt(new WanderingFish(), game, "fish2", 100, 400);
		Play.add(game, frozen);
		Play.frames(3);
		assertEquals(100, frozen.getX());

		pickUp(game, 4);
		Fish drawn = Play.fishAt(new ChasingFish(), game, "fish0", 700, 100);
		Play.add(game, drawn);
		Play.frames(3);
		assertTrue(drawn.getX() < 700 && drawn.getY() > 100);

		Play.<Vector<?>>get(game, "enemies").clear();
		// After 121 more frames every effect has worn off and the multiplier is back to 1.
		Play.frames(121);
		assertEquals(0, GameConfig.speedBoost);
		assertFalse(GameConfig.magnetOn);
		assertFalse(GameConfig.frozen);
		assertEquals(1, (int) Play.<Integer>get(game, "scoreMultiplier"));
	}

	@Test
	public void theBonusFishPaysRisingBitesAndItsLeavingEndsTheLevel() {
		Play.start();
		FishGame game = Play.playLevel(0);
		// Stage 3 with progress 30 starts bonus mode within three frames.
		game.player.setStage(3);
		ReflectionHelpers.setField(game, "levelProgress", 30);
		Fish fish = Play.fishAt(new ChasingFish(), game, "fish0", 100, 400);
		Play.add(game, fish);
		int speed = fish.getSpeed();
		Play.frames(3);
		assertTrue(Play.<Boolean>get(game, "bonusMode"));
		// the fish speed up once, as the stage opens
		assertEquals(speed * 2, fish.getSpeed());

		FishSprite bonus = Play.get(game, "bonusFish");
		for (int bite : new int[] {30, 50}) {
			int coins = GameConfig.coins;
			// The bonus fish is placed at x 320 when it faces right and at 410 otherwise, with y
			// 130.
			ReflectionHelpers.setField(bonus, "x", bonus.isFacingRight() ? 320 : 410);
			ReflectionHelpers.setField(bonus, "y", 130);
			int frame = Play.get(game, "frameCounter");
			// Moves the counter to one frame before a multiple of 15. For example, frame 47
			// becomes 45 + 14 = 59, so the next frame is 60 and a bite lands. The two bites pay
			// 30, then 50.
			ReflectionHelpers.setField(game, "frameCounter", frame - frame % 15 + 14);
			Play.frames(1);
			assertEquals(coins + bite, GameConfig.coins);
		}

		// Moving the bonus fish off the screen at x 1000 ends bonus mode and opens the win panel.
		// Level 0 records 3 lives and 80 coins, which matches the bites' 30 + 50.
		ReflectionHelpers.setField(bonus, "x", 1000);
		Play.frames(1);
		assertFalse(Play.<Boolean>get(game, "bonusMode"));
		assertEquals(1, GameScreen.menuState);
		assertEquals(3, GameConfig.levelLives[0]);
		assertEquals(80, GameConfig.levelCoins[0]);
	}

	@Test
	public void progressSurvivesARestart() {
		ActivityController<FFishActivity> first = Play.start();
		FishGame game = Play.playLevel(1);
		GameConfig.livesLeft = 2;
		Play.finishLevel(game);
		// The activity is torn down and a new process starts. Level select then still shows tile 2
		// open and level 1's two hearts.
		first.pause().stop().destroy();

		Play.newProcess();
		Play.start();
		Play.tap(400, 245);
		assertTrue(near(GREEN_TILE, tile(2)));
		assertTrue(near(FULL_HEART, heart(1, 1)));
		assertTrue(near(EMPTY_HEART, heart(1, 2)));
	}
}
