/*
 * Runs one level of a fish-eating game through GameBase's load, update, draw and touch callbacks.
 * update first loads images over seven frames, one step per frame, and only then sets
 * assetsLoaded; until then draw shows a loading bar. After loading, update spawns fish and
 * power-ups from frameCounter, moves them, tests each against the player, and turns meals into
 * coins, level progress and stage changes. draw paints that same shared state plus timed HUD
 * pop-ups driven by scoreFlashTimer and flashTimer. Finishing a level or a bonus run goes through
 * resetGame, which writes the "mygame" record, and then loadScores, which reads it back into
 * GameConfig.
 */
package com.brameno.fishgame;

import com.brameno.fishgame.sprite.ChasingFish;
import com.brameno.fishgame.sprite.ChasingSprite;
import com.brameno.fishgame.sprite.DartingFish;
import com.brameno.fishgame.sprite.DriftingFish;
import com.brameno.fishgame.sprite.DriftingSprite;
import com.brameno.fishgame.sprite.Fish;
import com.brameno.fishgame.sprite.FishSprite;
import com.brameno.fishgame.sprite.SlidingSprite;
import com.brameno.fishgame.sprite.SmokeSprite;
import com.brameno.fishgame.sprite.WanderingFish;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Main play screen. Loads its images over seven frames, then runs one update and one draw per
 * frame. Spawns fish by frame count, scores meals, moves the player through three size stages, and
 * writes per-level results to the "mygame" record.
 */
public final class FishGame extends GameBase {

	/**
	 * Swims only while bonusMode is set. It is built in load step 6 from the ntc images and moved
	 * back with resetPosition whenever bonus mode ends.
	 */
	private FishSprite bonusFish;

	/**
	 * Created in load step 0. update sets its state to 1 when a level is finished and to 2 when
	 * the last life is lost, and every touch event is forwarded to it.
	 */
	private GameScreen menu;

	/**
	 * Particle bubbles held in a public static field. update drops an entry once its y is below
	 * -50 or its scale reaches 0.3.
	 */
	public static Vector effects;

	/**
	 * Digit image handed to GameUtil.drawNumber for the level and coin counters, and to
	 * drawNumberWithLabel for the pop-up amounts.
	 */
	public static org.loon.framework.android.game.b.a.h scoreDigits;

	/**
	 * Holds a pop-up code plus elapsed time. The last decimal digit picks what draw shows: 1 to 3
	 * the coins for kinds 0 to 2, 4 the bonus amount, 5 the 100-coin gain, and 6 only the dp or
	 * speed image for power-ups 2 and 3. draw adds 10 per frame and clears it after 150, so code 2
	 * shows at 2, 12, ..., 142 (15 frames) while rising timer / 3 pixels.
	 */
	private int scoreFlashTimer;

	/**
	 * Set by power-up 1, and only then does pop-up code 5 draw 100. It is cleared with the other
	 * power-up effects.
	 */
	private boolean doublePoints;

	/**
	 * While true, normal spawns stop and bonusFish is updated and tested instead. Eating adds no
	 * levelProgress, and bigger fish cost no life.
	 */
	private boolean bonusMode;

	/**
	 * Coins per bonus catch before the multiplier. It is reset to 10 whenever bonus mode ends, and
	 * each catch adds 20 first, so catches pay 30, 50, 70 and so on.
	 */
	private int bonusPoints;

	/**
	 * Collision result for the fish being tested. The overlap tests set it, and it is cleared
	 * after each fish so it never carries over to the next one.
	 */
	private boolean caught;

	/**
	 * Live fish of every kind, each cast to Fish in update and draw.
	 */
	private Vector enemies;

	/**
	 * Counts frames from 0 to 1000, then wraps to 0. Every periodic spawn tests frameCounter %
	 * period == 0, so all periods fire together at 0, and taking a power-up restarts the count.
	 */
	private int frameCounter;

	/**
	 * Points toward the next stage, which comes when it reaches speedLevel * 2 + 30 (40 at
	 * speedLevel 5). Kinds 0, 1 and 2 add 1, 2 and 4 times scoreMultiplier and power-up 1 adds 6.
	 * A loss to a bigger fish takes 6, with a floor of 0.
	 */
	private int levelProgress;

	private org.loon.framework.android.game.b.a.h background;

	/**
	 * Bubble image used for every Particle created in this class.
	 */
	public static org.loon.framework.android.game.b.a.h bubbleImage;

	private org.loon.framework.android.game.b.a.h bonusImage;

	private org.loon.framework.android.game.b.a.h tipImage;

	private org.loon.framework.android.game.b.a.h dpImage;

	private org.loon.framework.android.game.b.a.h speedImage;

	private org.loon.framework.android.game.b.a.h magnetImage;

	private org.loon.framework.android.game.b.a.h iceImage;

	/**
	 * Built from tipImage with the same h.a(image, f(), d()) call that fills every *ScaledImages
	 * entry. draw uses it when the player faces right.
	 */
	private org.loon.framework.android.game.b.a.h tipImageLeft;

	private org.loon.framework.android.game.b.a.h frameImage;

	private org.loon.framework.android.game.b.a.h progressBar;

	/**
	 * Drawn at x 339 and 461, which are 217 + 122 and 217 + 2 * 122. Those are the borders between
	 * the three 122-pixel stage sections of the progress bar that starts at x 217.
	 */
	private org.loon.framework.android.game.b.a.h stageMarkerImage;

	private org.loon.framework.android.game.b.a.h livesDigits;

	private org.loon.framework.android.game.b.a.h airBubbleImage;

	private org.loon.framework.android.game.b.a.h levelUpImage;

	/**
	 * Set once loadStep reaches 7; draw and update both branch on it.
	 */
	boolean assetsLoaded;

	/**
	 * Drives draw's timed hints. Values 1 to 15 draw levelUpImage rising 4 pixels per step, 16 to
	 * 19 draw nothing, and 20 to 60 draw the tip bubble with a fish preview. draw adds one per
	 * frame and clears it past 60, and 0 means idle. A stage rise sets it to 1, and update sets it
	 * to 20 whenever the player's alpha is exactly 150.
	 */
	private int flashTimer;

	/**
	 * Next load step to run, 0 to 6. It is also the number of bubbles draw shows on the loading
	 * bar.
	 */
	private int loadStep;

	private org.loon.framework.android.game.b.a.h loadingImage;

	//管理类
	private SaveManager recordStore;

	/**
	 * 1 normally and 2 after power-up 2. It multiplies coins and levelProgress from meals and
	 * bonus catches, and every shown pop-up amount except the 100.
	 */
	private int scoreMultiplier;

	/**
	 * Counts frames with no power-up on screen once speedLevel is at least 2, and is zeroed on
	 * each frame one exists. Past 120 every power-up effect is cleared, so an effect lasts about
	 * 121 frames after its power-up is taken or drifts away.
	 */
	private int powerUpTimer;

	/**
	 * Id of the last power-up taken. draw shows dpImage for 2 and speedImage for 3 during the
	 * pop-up, then sets it back to 0.
	 */
	private int powerUpType;

	private org.loon.framework.android.game.b.a.h doubleImage;

	private org.loon.framework.android.game.b.a.h starImage;

	private org.loon.framework.android.game.b.a.h speedUpImage;

	private org.loon.framework.android.game.b.a.h powerImage;

	/**
	 * The single power-up on screen, or null. A new spawn replaces any current one, and it is
	 * dropped when its y falls below -100 or the player touches it.
	 */
	private SlideSprite powerUp;

	/**
	 * fish6 has only one array, so SmokeSprite receives it in all four image slots.
	 */
	private org.loon.framework.android.game.b.a.h[] fish6Images = new org.loon.framework.android.game.b.a.h[10];

	/**
	 * Created in load step 1. Hit boxes treat getX() as its horizontal middle and getY() as its
	 * bottom, through getX() - getScaledWidth() / 2 and getY() - getScaledHeight().
	 */
	Player player;

	/** A finger is down: from a touch down to its release. */
	boolean touching;

	/**
	 * Each fish set has ten frames. Every *ScaledImages array is filled entry by entry from the
	 * matching plain array, and both are passed to initScaled or initAt.
	 */
	private org.loon.framework.android.game.b.a.h[] fish0Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish0ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish1Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish1ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish2Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish2ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	/**
	 * Tail arrays hold three frames each and fill the third and fourth slots of initScaled for the
	 * sets that have them.
	 */
	private org.loon.framework.android.game.b.a.h[] fish2TailImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish2TailScaledImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish3Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish3ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish4Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish4ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish4TailImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish4TailScaledImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish5Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish5ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish5TailImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish5TailScaledImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish7Images = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish7ScaledImages = new org.loon.framework.android.game.b.a.h[10];

	private org.loon.framework.android.game.b.a.h[] fish7TailImages = new org.loon.framework.android.game.b.a.h[3];

	private org.loon.framework.android.game.b.a.h[] fish7TailScaledImages = new org.loon.framework.android.game.b.a.h[3];

	/**
	 * Built in load step 6 from each ntc jpg and png pair through GameUtil.maskImage. The jpg and
	 * png arrays are set to null right after.
	 */
	private org.loon.framework.android.game.b.a.h[] ntcImages = new org.loon.framework.android.game.b.a.h[20];

	private org.loon.framework.android.game.b.a.h[] ntcPngImages = new org.loon.framework.android.game.b.a.h[20];

	private org.loon.framework.android.game.b.a.h[] ntcJpgImages = new org.loon.framework.android.game.b.a.h[20];

	private org.loon.framework.android.game.b.a.h[] ntcScaledImages = new org.loon.framework.android.game.b.a.h[20];

	/**
	 * 读取数据
	 */

	static void loadScores() {
		// Reads the "mygame" record in a fixed layout: one int for GameConfig.unlockedLevel, then
		// GameConfig.levelLives.length ints, then GameConfig.levelCoins.length ints. resetGame
		// writes the same layout, so the two must change together.
		SaveManager recordStore = SaveManager.getInstance();
		recordStore.load("mygame");

		ByteArrayInputStream bytein = new ByteArrayInputStream(recordStore.read("mygame"));

		DataInputStream datain = new DataInputStream(bytein);

		try {

			// If a readInt throws, the try block ends there, so the remaining GameConfig values
			// keep whatever they held before.
			GameConfig.unlockedLevel = datain.readInt();

			for (int i = 0; i < GameConfig.levelLives.length; i++) {
				GameConfig.levelLives[i] = datain.readInt();
			}

			for (int i = 0; i < GameConfig.levelCoins.length; i++) {
				GameConfig.levelCoins[i] = datain.readInt();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			bytein.close();
			datain.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Both callers run this right after resetGame, so it reads back the record resetGame has
		// just saved.
		recordStore.release();
	}

	/**
	 * Ends a finished level: it pauses play, shows a video, clears fish, power-up and progress,
	 * puts the player back at stage 1, and sets the menu to state 1. It then advances speedLevel
	 * and rewrites the record. bonusMode is left as it is, so the bonus exit path clears it after
	 * the call. Both callers follow with loadScores and set GameConfig.score to the sum of
	 * levelCoins.
	 */
	private void resetGame() {
		GameConfig.paused = true;

		AdManager.showVideo(FFishActivity.activity);

		enemies.removeAllElements();

		menu.setState(1);

		com.a.a.a.d();

		levelProgress = 0;
		powerUp = null;
		player.setStage(1);
		player.reset();
		player.fade();

		// Each sound is a new audio object built from its file and then given the b() and c()
		// calls. The same pattern plays every sound in this class.
		if (GameConfig.sfxOn) {
			org.loon.framework.android.game.c.a.a win = new org.loon.framework.android.game.c.a.a("sound/win.ogg");
			win.b();
			win.c();
		}
		// The stored levelLives and levelCoins are read back first, so every slot except the one
		// written below keeps its saved value.
		recordStore.load("mygame");

		ByteArrayInputStream bytein = new ByteArrayInputStream(recordStore.read("mygame"));

		DataInputStream datain = new DataInputStream(bytein);

		// Finishing the level that equals unlockedLevel raises unlockedLevel by one. It never goes
		// above 19.
		if (GameConfig.speedLevel == GameConfig.unlockedLevel) {
			// For example, finishing level 4 with unlockedLevel 4 makes it 5, while replaying
			// level 2 leaves it at 4.
			GameConfig.unlockedLevel++;
			if (GameConfig.unlockedLevel >= 20) {
				GameConfig.unlockedLevel = 19;
			}
		}

		// speedLevel moves on even when the level was a replay. From here speedLevel - 1 is the
		// level just finished, which is the slot written below.
		GameConfig.speedLevel++;

		try {

			// The stored unlockedLevel is skipped because the value in memory was already updated
			// above and is the one saved.
			datain.readInt();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Each readInt has its own catch, so on a short record the unread slots keep their earlier
		// values and the loop still runs to the end.
		for (int i = 0; i < GameConfig.levelLives.length; i++) {
			try {
				GameConfig.levelLives[i] = datain.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < GameConfig.levelCoins.length; i++) {
			try {
				GameConfig.levelCoins[i] = datain.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			bytein.close();
			datain.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		recordStore.release();

		recordStore.load("mygame");

		// The write order must match what loadScores reads: unlockedLevel, then all levelLives,
		// then all levelCoins.
		recordStore.writeInt(GameConfig.unlockedLevel);

		for (int i = 0; i < GameConfig.levelLives.length; i++) {

			// For example, after finishing level 4 speedLevel is 5, so slot 4 gets the current
			// livesLeft and coins. Every other slot is written back unchanged.
			if (i == GameConfig.speedLevel - 1) {
				recordStore.writeInt(GameConfig.livesLeft);
			} else {
				recordStore.writeInt(GameConfig.levelLives[i]);
			}

		}

		for (int i = 0; i < GameConfig.levelCoins.length; i++) {

			if (i == GameConfig.speedLevel - 1) {
				recordStore.writeInt(GameConfig.coins);
			} else {
				recordStore.writeInt(GameConfig.levelCoins[i]);
			}
		}

		recordStore.save("mygame");
		recordStore.release();
	}

	/**
	 * 初始化
	 */
	@Override
	public final void load() {
		// Runs before any load step and reads only the loading-screen images, the pop-up images
		// and two power-up images. menu, player and bonusFish stay null until update steps 0, 1
		// and 6 create them.
		bonusPoints = 10;

		recordStore = SaveManager.getInstance();
		effects = new Vector();

		enemies = new Vector();

		background = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/b1.jpg");

		loadingImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/ld.png");

		airBubbleImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/dn.png");

		bonusImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/myjia.png");

		dpImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/Dp.png");

		speedImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/Sudu.png");

		magnetImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/citie.png");

		iceImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/bing.png");

		// Starting at 20 makes draw show the stage hint bubble as play begins.
		flashTimer = 20;

		// Starts at 1, the same value the power-up timeout restores.
		scoreMultiplier = 1;

	}

	@Override
	public final void onTouch(int x, int y) {
		// Each touch starts a new FastAimTask thread with this screen and the touch point. The
		// menu gets the same point after the thread has started.
		touching = true;
		new Thread(new FastAimTask(this, x, y)).start();

		menu.onTouch(x, y);
	}

	/**
	 * 绘图
	 */
	@Override
	public final void draw(org.loon.framework.android.game.b.a.a.a graphics) {
		//绘制背景
		graphics.b(background, 0, 0);

		// Until all load steps finish, only the loading image and its bubble bar are drawn. Those
		// are the only images loaded in load.
		if (assetsLoaded) {

			// Paint order is fish, bubbles, bonus fish, power-up, player and then the HUD, so
			// later items cover earlier ones.
			for (int i = 0; i < enemies.size(); i++) {
				((Fish) enemies.elementAt(i)).draw(graphics);
			}
			for (int i = 0; i < effects.size(); i++) {
				((Particle) effects.elementAt(i)).draw(graphics);
			}
			if (bonusMode) {
				bonusFish.draw(graphics);
			}
			if (powerUp != null) {
				powerUp.draw(graphics);
			}
			player.draw(graphics);

			graphics.b(frameImage, 0, 0);
			// The third argument grows with stage and progress: (stage - 1) * 122 + levelProgress
			// * 122 / threshold. For example, stage 2 with levelProgress 20 at speedLevel 5
			// (threshold 40) gives 122 + 61 = 183 of the 366 total.
			graphics.c(217, 7, (player.getStage() - 1) * 122 + ((levelProgress) * 122) / (GameConfig.speedLevel * 2 + 30),
					progressBar.d());
			graphics.b(progressBar, 217, 7);

			graphics.c(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT);

			graphics.b(stageMarkerImage, 339, 5);
			graphics.b(stageMarkerImage, 461, 5);

			// scoreFlashTimer % 10 stays fixed while the timer climbs by 10, so one event keeps
			// the same pop-up for its whole run.
			if (scoreFlashTimer != 0) {
				graphics.c(0x14);
				graphics.b(0xffffffff);
				switch (powerUpType) {
				case 2:
					graphics.b(dpImage, player.getX() - dpImage.f() / 2,
							(player.getY() - player.getScaledHeight()) - (scoreFlashTimer / 3));
					break;
				case 3:
					graphics.b(speedImage, player.getX() - speedImage.f() / 2,
							(player.getY() - player.getScaledHeight()) - (scoreFlashTimer / 3));
					break;
				}
				// bonusImage shows only for codes 1 to 5, so pickups that set code 6 (power-ups 2
				// to 5) show no bonus image and no number.
				if ((scoreFlashTimer % 10) <= 5) {
					graphics.b(bonusImage, player.getX() -
					40, player.getY() - player.getScaledHeight() - (scoreFlashTimer / 3) -
					5);
				}
				if ((scoreFlashTimer % 10) == 1) {
					GameUtil.drawNumberWithLabel(graphics, scoreDigits, ((10 * scoreMultiplier)),
							"", player.getX() + 10, player.getY() - player.getScaledHeight() - (scoreFlashTimer / 3));
				} else if ((scoreFlashTimer % 10) == 2) {
					GameUtil.drawNumberWithLabel(graphics, scoreDigits, ((20 * scoreMultiplier)),
							"", player.getX() + 10, player.getY() - player.getScaledHeight() - (scoreFlashTimer / 3));
				} else if ((scoreFlashTimer % 10) == 3) {
					GameUtil.drawNumberWithLabel(graphics, scoreDigits, ((30 * scoreMultiplier)),
							"", player.getX() + 10, player.getY() - player.getScaledHeight() - (scoreFlashTimer / 3));
				} else if ((scoreFlashTimer % 10) == 4) {
					// Code 4 reads bonusPoints after update has already added 20 for the catch, so
					// the shown amount matches the coins just given.
					GameUtil.drawNumberWithLabel(graphics, scoreDigits, (bonusPoints * scoreMultiplier), "",
							player.getX() + 10, player.getY() - player.getScaledHeight() - (scoreFlashTimer / 3));
				} else if ((scoreFlashTimer % 10) == 5) {
					// The 100 appears only with doublePoints, which power-up 1 sets in the same
					// step that sets code 5.
					if (doublePoints) {
						GameUtil.drawNumberWithLabel(graphics, scoreDigits, ((100)), "", player.getX() + 10,
								player.getY() - player.getScaledHeight() - (scoreFlashTimer / 3));
					}
				}
				scoreFlashTimer += 10;
				// The clear also resets powerUpType, so dpImage and speedImage show only while the
				// pop-up runs.
				if (scoreFlashTimer > 150) {
					scoreFlashTimer = 0;
					powerUpType = 0;
				}
			}
			if (flashTimer != 0) {
				if (flashTimer <= 15) {
					graphics.b(levelUpImage, player.getX() - levelUpImage.f() / 2,
							(player.getY() - player.getScaledHeight() - levelUpImage.d() / 2) - flashTimer * 4);
				} else if (flashTimer >= 20) {
					org.loon.framework.android.game.b.a.h[] playerImages = new org.loon.framework.android.game.b.a.h[2];
					org.loon.framework.android.game.b.a.h[] playerScaledImages = new org.loon.framework.android.game.b.a.h[2];
					// This is the same speedLevel % 6 test as the spawn code in update. Stages 2
					// and 3 preview the first frame of the fish1 and fish2 sets or the fish3 and
					// fish4 sets, whichever this level spawns, and stage 1 previews fish0.
					if ((GameConfig.speedLevel % 6) < 3) {
						playerImages[0] = fish1Images[0];
						playerImages[1] = fish2Images[0];
						playerScaledImages[0] = fish1ScaledImages[0];
						playerScaledImages[1] = fish2ScaledImages[0];
					} else {
						playerImages[0] = fish3Images[0];
						playerImages[1] = fish4Images[0];
						playerScaledImages[0] = fish3ScaledImages[0];
						playerScaledImages[1] = fish4ScaledImages[0];
					}
					// Facing right places the bubble left of the player using tipImageLeft, and
					// facing left places tipImage to the right. Both branches use tipImageLeft.d()
					// for the vertical offset.
					if (player.isFacingRight()) {
						graphics.b(tipImageLeft, player.getX() - player.getScaledWidth() / 2 -
								tipImageLeft.f(), player.getY() - player.getScaledHeight() -
								tipImageLeft.d());
						int px = player.getX() - player.getScaledWidth() / 2 - tipImageLeft.f() + 25;
						int py = player.getY() - player.getScaledHeight() - tipImageLeft.d() + 18;
						switch (player.getStage() - 1) {
						case 0:
							graphics.a(fish0Images[0], px, py, px + 70, py + 40, fish0Images[0].f(),
									fish0Images[0].d());
							break;
						case 1:
							graphics.a(playerImages[0], px, py, px + 70, py + 40, playerImages[0].f(),
									playerImages[0].d());
							break;
						case 2:
							graphics.a(playerImages[1], px, py, px + 70, py + 40, playerImages[1].f(),
									playerImages[1].d());
							break;
						}
					} else {
						graphics.b(tipImage, player.getX() +
								player.getScaledWidth() / 2, player.getY() - player.getScaledHeight() -
								tipImageLeft.d());
						int px = player.getX() + player.getScaledWidth() / 2 + 22;
						int py = player.getY() - player.getScaledHeight() - tipImageLeft.d() + 18;
						switch (player.getStage() - 1) {
						case 0:
							graphics.a(fish0ScaledImages[0], px, py, px + 70, py + 40, fish0ScaledImages[0].f(),
									fish0ScaledImages[0].d());
							break;
						case 1:
							graphics.a(playerScaledImages[0], px, py, px + 70, py + 40, playerScaledImages[0].f(),
									playerScaledImages[0].d());
							break;
						case 2:
							graphics.a(playerScaledImages[1], px, py, px + 70, py + 40, playerScaledImages[1].f(),
									playerScaledImages[1].d());
							break;
						}

					}
				}
				flashTimer++;
				if (flashTimer > 60) {
					flashTimer = 0;
				}
			}

			// The level is shown 1-based, and lives are shown as livesLeft - 1.
			GameUtil.drawNumber(graphics, scoreDigits, GameConfig.speedLevel + 1, 183, 1);
			GameUtil.drawNumber(graphics, scoreDigits, GameConfig.coins, 57, 20);
			GameUtil.drawNumber(graphics, livesDigits, GameConfig.livesLeft - 1, 690, 3);
			// The menu is drawn last, over the HUD.
			menu.draw(graphics);
		} else {
			// One bubble follows the loading image per finished step, so at most six show before
			// assetsLoaded turns true.
			graphics.b(loadingImage, 180, 220);
			for (int i = 0; i < loadStep; i++) {
				graphics.b(airBubbleImage, loadingImage.f() + 175 + ((airBubbleImage.f() - 10) * i), 234);
			}
		}
	}

	@Override
	public final void update() {
		// Game logic runs only when not paused, but menu.update runs on every loaded frame,
		// including while paused.
		if (assetsLoaded) {
			if (!GameConfig.paused) {
				frameCounter++;
				if (frameCounter > 1000) {
					frameCounter = 0;
				}
				// Power-ups exist only from speedLevel 2. Their period is 500 - speedLevel * 15,
				// which is 470 at level 2 and 350 at level 10.
				if (GameConfig.speedLevel >= 2) {
					if ((frameCounter % (500 - GameConfig.speedLevel * 15)) == 0) {
						// A randomRange result without a case here leaves powerUp as it was.
						// Otherwise the new SlideSprite replaces any power-up still on screen.
						int rand = GameUtil.randomRange(1, 6);
						switch (rand) {
						case 2:
							powerUp = new SlideSprite(doubleImage, powerImage, rand);
							break;
						case 1:
							powerUp = new SlideSprite(starImage, powerImage, rand);
							break;
						case 3:
							powerUp = new SlideSprite(speedUpImage, powerImage, rand);
							break;
						case 4:
							powerUp = new SlideSprite(magnetImage, powerImage, rand);
							break;
						case 5:
							powerUp = new SlideSprite(iceImage, powerImage, rand);
							break;

						}
					}
					if (powerUp != null) {
						powerUp.update();
						// powerUpTimer is held at 0 while a power-up exists, so the expiry count
						// below only runs between power-ups.
						powerUpTimer = 0;
						if (powerUp != null) {
							// Check to see if powerup is off the screen
							if (powerUp.getY() < -100) {
								powerUp = null;
							} else if (GameUtil.rectsOverlap(player.getX() - (player.getScaledWidth() >> 1),
									player.getY() - player.getScaledHeight(), player.getScaledWidth(),
									player.getScaledHeight(), powerUp.getX(), powerUp.getY(), powerUp.getBgWidth(),
									powerUp.getBgHeight())) {
								// If the player hit the powerup
								if (GameConfig.sfxOn) {
									org.loon.framework.android.game.c.a.a pickup = new org.loon.framework.android.game.c.a.a(
											"sound/daoju.ogg");
									pickup.b();
									pickup.c();
								}
								// A hurt player gets hit(false) on a pickup, as it does when
								// eating a smaller fish.
								if (player.isHurt()) {
									player.hit(false);
								}
								player.startJumpAnim();
								powerUpType = powerUp.getId();
								// Code 6 has no pop-up number, so case 1 changes it to 5 to show
								// the 100-coin gain.
								scoreFlashTimer = 6;
								switch (powerUp.getId()) {
								case 1:
									doublePoints = true;
									scoreFlashTimer = 5;
									GameConfig.coins += 100;
									levelProgress += 6;
									break;
								case 2:
									//Increase number of points awarded when eating an enemy
									scoreMultiplier = 2;
									break;
								case 3:
									GameConfig.speedBoost = 6;
									break;
								case 4:
									GameConfig.magnetOn = true;
									break;
								case 5:
									GameConfig.frozen = true;
									break;
								}
								// Reset frame counter
								frameCounter = 0;
								// Destroy powerup
								powerUp = null;
							}
						}
					} else {
						// Once more than 120 frames pass with no power-up on screen, every effect
						// from cases 1 to 5 is undone together.
						powerUpTimer++;
						if (powerUpTimer > 120) {
							powerUpTimer = 0;
							doublePoints = false;
							scoreMultiplier = 1;
							GameConfig.speedBoost = 0;
							GameConfig.frozen = false;
							GameConfig.magnetOn = false;
						}
					}
				}
				if (!bonusMode) {
					// While frozen is set, the special spawns stop and fish do not advance
					// below. The school every 90 frames still spawns.
					if (!GameConfig.frozen) {
						// Smoke comes on odd levels every 400 - speedLevel * 5 frames, for example
						// 375 at level 5.
						if (((frameCounter % (400 - GameConfig.speedLevel * 5)) == 0)
								&& ((GameConfig.speedLevel % 2) == 1)) {

							SmokeSprite smoke = new SmokeSprite();
							smoke.initScaled(fish6Images, fish6Images, fish6Images, fish6Images, 1.0);
							enemies.add(smoke);
						}
						// Sliders need a level above 10 and a player stage of at least 2. Their
						// period is 550 - 5 * level, for example 490 at level 12.
						if (((frameCounter % (550 - GameConfig.speedLevel * 5)) == 0)
								&& (player.getStage() >= 2 && GameConfig.speedLevel > 10)) {
							SlidingSprite slider = new SlidingSprite();
							slider.initScaled(fish7ScaledImages, fish7Images, fish7TailScaledImages, fish7TailImages, 1.3);
							enemies.add(slider);
						}
						// speedLevel % 6 splits levels into groups of three. Levels 0-2, 6-8,
						// 12-14 and so on use fish1 and fish2, and the others use fish3 and fish4.
						// The periods are 100 - level and 80 - level, for example 90 and 70 at
						// level 10.
						if ((GameConfig.speedLevel % 6) < 3) {
							if ((frameCounter % (100 - GameConfig.speedLevel)) == 0) {
								DartingFish dartingFish = new DartingFish();
								dartingFish.initScaled(fish1ScaledImages, fish1Images, fish1ScaledImages, fish1Images,
										0.8);
								enemies.add(dartingFish);
							}

							if ((frameCounter % (80 - GameConfig.speedLevel)) == 0) {
								WanderingFish wanderingFish = new WanderingFish();
								wanderingFish.initScaled(fish2ScaledImages, fish2Images, fish2TailScaledImages,
										fish2TailImages, 0.7);
								enemies.add(wanderingFish);
							}
						} else {

							if ((frameCounter % (100 - GameConfig.speedLevel)) == 0) {
								DriftingFish driftingFish = new DriftingFish();
								driftingFish.initScaled(fish3ScaledImages, fish3Images, fish3ScaledImages, fish3Images,
										0.38);
								enemies.add(driftingFish);
							}

							if ((frameCounter % (80 - GameConfig.speedLevel)) == 0) {
								ChasingSprite chasingSprite = new ChasingSprite();
								chasingSprite.initScaled(fish4ScaledImages, fish4Images, fish4TailScaledImages,
										fish4TailImages, 0.85);
								enemies.add(chasingSprite);
							}
						}
						// Even levels above 10 also add fish5 sprites every 300 - 8 * level
						// frames, for example 204 at level 12.
						if (((frameCounter % (300 - GameConfig.speedLevel * 8)) == 0) && GameConfig.speedLevel > 10
								&& (GameConfig.speedLevel % 2) == 0) {

							DriftingSprite driftingSprite = new DriftingSprite();
							driftingSprite.initScaled(fish5ScaledImages, fish5Images, fish5TailScaledImages, fish5TailImages,
									1.1);
							enemies.add(driftingSprite);
						}
					}
					// This school comes every 90 frames even while frozen. startY parity picks the
					// side: even starts at x -100 and odd at 825. The other three fish sit at x
					// offsets +50, +20 and -25 and y offsets -10, -40 and -20 from the first.
					if ((frameCounter % 90) == 0) {
						int startY = GameUtil.randomRange(0, 450);
						int chaseX;
						if ((startY % 2) == 0) {
							chaseX = -100;
						} else {
							chaseX = 825;
						}
						ChasingFish fish = new ChasingFish();
						fish.initAt(fish0ScaledImages, fish0Images, fish0ScaledImages, fish0ScaledImages, chaseX,
								startY);
						enemies.add(fish);

						ChasingFish fish1 = new ChasingFish();
						fish1.initAt(fish0ScaledImages, fish0Images, fish0ScaledImages, fish0ScaledImages, chaseX + 50,
								startY - 10);
						enemies.add(fish1);

						ChasingFish fish2 = new ChasingFish();
						fish2.initAt(fish0ScaledImages, fish0Images, fish0ScaledImages, fish0ScaledImages, chaseX + 20,
								startY - 40);
						enemies.add(fish2);

						ChasingFish fish3 = new ChasingFish();
						fish3.initAt(fish0ScaledImages, fish0Images, fish0ScaledImages, fish0ScaledImages,
								chaseX - 25, startY - 20);
						enemies.add(fish3);
					}
				} else {
					// If we are in the bonus stage
					bonusFish.update();
					// These are the same bounds used for normal fish: y > 500, y above -height, x
					// > 900 or x < -width - 100. Leaving them ends the level through resetGame and
					// loadScores.
					if (bonusFish.getY() > 500 || bonusFish.getY() < -bonusFish.getDrawHeight()
							|| bonusFish.getX() > 900 || bonusFish.getX() < -bonusFish.getDrawWidth() - 100) {
						// If we are off screen
						resetGame();
						loadScores();
						// GameConfig.score becomes the sum of all saved levelCoins, which
						// loadScores has just refreshed.
						GameConfig.score = GameUtil.sum(GameConfig.levelCoins);
						bonusMode = false;
						bonusFish.resetPosition();
						bonusPoints = 10;
						// Leave bonus mode
					} else if ((frameCounter % 15) == 0) {
						//If we hit the side of the bonus fish
						if (player.isFacingRight()) {
							if (bonusFish.isFacingRight()) {
								if (GameUtil.rectsOverlap(player.getX() - (player.getScaledWidth() >> 1),
										player.getY() - player.getScaledHeight(), (player.getScaledWidth() >> 1),
										player.getScaledHeight(), bonusFish.getX() + (bonusFish.getDrawWidth() >> 1),
										bonusFish.getY() + (bonusFish.getDrawHeight() >> 2),
										bonusFish.getDrawWidth() >> 1, bonusFish.getDrawHeight() >> 1)) {
									caught = true;
								}
							} else {
								if (GameUtil.rectsOverlap(player.getX() - (player.getScaledWidth() >> 1),
										player.getY() - player.getScaledHeight(), (player.getScaledWidth() >> 1),
										player.getScaledHeight(), bonusFish.getX(),
										bonusFish.getY() + (bonusFish.getDrawHeight() >> 2),
										bonusFish.getDrawWidth() >> 1, bonusFish.getDrawHeight() >> 1)) {
									caught = true;
								}
							}
						} else {
							if (bonusFish.isFacingRight()) {
								if (GameUtil.rectsOverlap(player.getX(), player.getY() - player.getScaledHeight(),
										(player.getScaledWidth() >> 1), player.getScaledHeight(),
										bonusFish.getX() + (bonusFish.getDrawWidth() >> 1),
										bonusFish.getY() + (bonusFish.getDrawHeight() >> 2),
										bonusFish.getDrawWidth() >> 1, bonusFish.getDrawHeight() >> 1)) {
									caught = true;
								}
							} else {
								if (GameUtil.rectsOverlap(player.getX(), player.getY() - player.getScaledHeight(),
										(player.getScaledWidth() >> 1), player.getScaledHeight(), bonusFish.getX(),
										bonusFish.getY() + (bonusFish.getDrawHeight() >> (2)),
										bonusFish.getDrawWidth() >> 1, bonusFish.getDrawHeight() >> (1))) {
									caught = true;
								}
							}
						}
						// A catch counts only when the player's alpha is at least 150, the same
						// gate used for normal fish.
						if (caught && player.getAlpha() >= (255 - 105)) {
							if (GameConfig.sfxOn) {
								org.loon.framework.android.game.c.a.a eat = new org.loon.framework.android.game.c.a.a(
										"sound/eat.ogg");
								eat.b();
								eat.c();
							}
							scoreFlashTimer = 4;
							// For example, the first catch makes bonusPoints 30 and pays 30 *
							// scoreMultiplier, and the second pays 50.
							bonusPoints += 20;
							GameConfig.coins += bonusPoints * scoreMultiplier;
							player.startJumpAnim();
							// The bubbles start at getX() - 40 when facing right, or at getX() +
							// half the scaled width + 40 when facing left.
							int xr = 0;
							if (!player.isFacingRight()) {
								xr = player.getScaledWidth() / 2 + 40;
							} else {
								xr = -40;
							}
							effects.add(new Particle(bubbleImage, player.getX() + xr, player.getY(), 0.1));
							effects.add(new Particle(bubbleImage, player.getX() + xr, player.getY(), 0.1));
							effects.add(new Particle(bubbleImage, player.getX() + xr, player.getY(), 0.1));
						}
						// caught is cleared whether or not the catch counted.
						caught = false;
					}
				}
				// removeElementAt shifts the rest down, so i-- makes the next pass test the
				// element that moved into slot i.
				for (int i = 0; i < effects.size(); i++) {
					((Particle) effects.elementAt(i)).update();
					if (((Particle) effects.elementAt(i)).getY() < -50 || ((Particle) effects.elementAt(i)).getScale() >= 0.3) {
						effects.removeElementAt(i);
						i--;
					}
				}
				// Each fish is moved or steered, tested against the player, and then kept, eaten
				// or dropped. i-- after any removal keeps the index right on the shifted list.
				for (int i = 0; i < enemies.size(); i++) {
					// magnetOn makes fish smaller than the player steer toward its mid-height. Other
					// fish keep swimming.
					if (GameConfig.magnetOn) {
						// smaller enemies head toward the player
						if ((((Fish) enemies.elementAt(i)).getKind()) < this.player.getStage()) {
							((Fish) enemies.elementAt(i)).turnToward(player.getX(),
									(player.getY() - (player.getScaledHeight() / 2)));
						} else {
							((Fish) enemies.elementAt(i)).advance();
						}
					} else if (!GameConfig.frozen) {
						((Fish) enemies.elementAt(i)).advance();
					}
					// Only every nth fish is checked each frame, with n = 14 - unlockedLevel / 2.
					// unlockedLevel 0 checks every 14th fish, and unlockedLevel 19 every 5th.
					if ((i % (14 - (GameConfig.unlockedLevel >> 1))) == 0) {
						// Smaller fish near the player turn away. The player point is its left
						// edge at mid-height when facing right and its right edge when facing
						// left, and the fish point is its front edge at mid-height. Within 60
						// pixels the fish turns around, and it gains 2 speed if it is slower than
						// player speed - 1.
						if (((Fish) enemies.elementAt(i)).getKind() < this.player.getStage()) {
							int px, py;
							if (player.isFacingRight()) {
								px = player.getX() - player.getScaledWidth() / 2;
								py = player.getY() - player.getScaledHeight() / 2;
							} else {
								px = player.getX() + player.getScaledWidth() / 2;
								py = player.getY() - player.getScaledHeight() / 2;
							}
							int ex, ey;
							if (((Fish) enemies.elementAt(i)).isFacingRight()) {
								ex = ((Fish) enemies.elementAt(i)).getX() + ((Fish) enemies.elementAt(i)).getDrawWidth();
								ey = ((Fish) enemies.elementAt(i)).getY() + ((Fish) enemies.elementAt(i)).getDrawHeight()
										/ 2;
							} else {
								ex = ((Fish) enemies.elementAt(i)).getX();
								ey = ((Fish) enemies.elementAt(i)).getY()
										+ (((Fish) enemies.elementAt(i)).getDrawHeight() / 2);
							}
							if (GameUtil.distance(px, py, ex, ey) <= 60) {
								((Fish) enemies.elementAt(i))
										.setFacingRight(!((Fish) enemies.elementAt(i)).isFacingRight());
								if (((Fish) enemies.elementAt(i)).getSpeed() < this.player.getSpeed() - 1) {
									((Fish) enemies.elementAt(i)).setSpeed(((Fish) enemies.elementAt(i)).getSpeed() + 2);
								}
							}
						} else if (GameConfig.speedLevel > 3 && !player.isBlinking()
								&& (GameUtil.randomRange(0, 25 - GameConfig.speedLevel) == 1)) {
							int playerCenterX = player.getX();
							int enemyCenterX = ((Fish) enemies.elementAt(i)).getX();
							if (playerCenterX > enemyCenterX + ((Fish) enemies.elementAt(i)).getDrawWidth() / 2) {
								if (!((Fish) enemies.elementAt(i)).isFacingRight()) {
									((Fish) enemies.elementAt(i)).setFacingRight(true);
								}
							} else {
								if (((Fish) enemies.elementAt(i)).isFacingRight()) {
									((Fish) enemies.elementAt(i)).setFacingRight(false);
								}
							}
						}
					}
					// Fish inside the bounds are tested for a hit, and fish outside them are
					// removed in the else branch.
					if (!(((Fish) enemies.elementAt(i)).getY() > 500
							|| ((Fish) enemies.elementAt(i)).getY() < -((Fish) enemies.elementAt(i)).getDrawHeight()
							|| ((Fish) enemies.elementAt(i)).getX() > 900
							|| ((Fish) enemies.elementAt(i)).getX() < -((Fish) enemies.elementAt(i)).getDrawWidth()
									- 100)) {
						if (player.isFacingRight()) {
							if (((Fish) enemies.elementAt(i)).isFacingRight()) {
								if (GameUtil.rectsOverlap(player.getX() - (player.getScaledWidth() >> 1),
										player.getY() - player.getScaledHeight(), (player.getScaledWidth() >> 1),
										player.getScaledHeight(),
										((Fish) enemies.elementAt(i)).getX()
												+ (((Fish) enemies.elementAt(i)).getDrawWidth() >> 1),
										((Fish) enemies.elementAt(i)).getY()
												+ (((Fish) enemies.elementAt(i)).getDrawHeight() >> 2),
										((Fish) enemies.elementAt(i)).getDrawWidth() >> 1,
										((Fish) enemies.elementAt(i)).getDrawHeight() >> 1)) {
									caught = true;
								}
							} else {
								if (GameUtil.rectsOverlap(player.getX() - (player.getScaledWidth() >> 1),
										player.getY() - player.getScaledHeight(), (player.getScaledWidth() >> 1),
										player.getScaledHeight(), ((Fish) enemies.elementAt(i)).getX(),
										((Fish) enemies.elementAt(i)).getY()
												+ (((Fish) enemies.elementAt(i)).getDrawHeight() >> 2),
										((Fish) enemies.elementAt(i)).getDrawWidth() >> 1,
										((Fish) enemies.elementAt(i)).getDrawHeight() >> 1)) {
									caught = true;
								}
							}
						} else {
							if (((Fish) enemies.elementAt(i)).isFacingRight()) {
								if (GameUtil.rectsOverlap(player.getX(), player.getY() - player.getScaledHeight(),
										(player.getScaledWidth() >> 1), player.getScaledHeight(),
										((Fish) enemies.elementAt(i)).getX()
												+ (((Fish) enemies.elementAt(i)).getDrawWidth() >> 1),
										((Fish) enemies.elementAt(i)).getY()
												+ (((Fish) enemies.elementAt(i)).getDrawHeight() >> 2),
										((Fish) enemies.elementAt(i)).getDrawWidth() >> 1,
										((Fish) enemies.elementAt(i)).getDrawHeight() >> 1)) {
									caught = true;
								}
							} else {
								if (GameUtil.rectsOverlap(player.getX(), player.getY() - player.getScaledHeight(),
										(player.getScaledWidth() >> 1), player.getScaledHeight(),
										((Fish) enemies.elementAt(i)).getX(),
										((Fish) enemies.elementAt(i)).getY()
												+ (((Fish) enemies.elementAt(i)).getDrawHeight() >> (2)),
										((Fish) enemies.elementAt(i)).getDrawWidth() >> 1,
										((Fish) enemies.elementAt(i)).getDrawHeight() >> (1))) {
									caught = true;
								}
							}
						}
						if (caught && player.getAlpha() >= (255 - 105)) {
							if (((Fish) enemies.elementAt(i)).getKind() < this.player.getStage()) {
								// Enemy is smaller than player
								if (GameConfig.sfxOn) {
									org.loon.framework.android.game.c.a.a eat = new org.loon.framework.android.game.c.a.a(
											"sound/eat.ogg");
									eat.b();
									eat.c();
								}
								// Kinds 0, 1 and 2 give 10, 20 and 30 coins times scoreMultiplier,
								// and flash codes 1 to 3 to match.
								switch (((Fish) enemies.elementAt(i)).getKind()) {
								case 0:
									scoreFlashTimer = 1;
									GameConfig.coins += 10 * scoreMultiplier;
									break;
								case 1:
									scoreFlashTimer = 2;
									GameConfig.coins += 20 * scoreMultiplier;
									break;
								case 2:
									scoreFlashTimer = 3;
									GameConfig.coins += 30 * scoreMultiplier;
									break;
								}
								if (player.isHurt()) {
									player.hit(false);
								}

								player.startJumpAnim();
								int xr = 0;
								if (!player.isFacingRight()) {
									xr = player.getScaledWidth() / 2 + 40;
								} else {
									xr = -40;
								}
								effects.add(new Particle(bubbleImage, player.getX() + xr, player.getY(), 0.1));
								effects.add(new Particle(bubbleImage, player.getX() + xr, player.getY(), 0.1));
								effects.add(new Particle(bubbleImage, player.getX() + xr, player.getY(), 0.1));
								// Progress is added only outside bonus mode. For example, a kind 2
								// meal with scoreMultiplier 2 adds 8.
								if (!bonusMode) {
									switch (((Fish) enemies.elementAt(i)).getKind()) {
									case 0:
										levelProgress += 1 * scoreMultiplier;
										break;
									case 1:
										levelProgress += 2 * scoreMultiplier;
										break;
									case 2:
										levelProgress += 4 * scoreMultiplier;
										break;
									}
								}
								enemies.removeElementAt(i);
								i--;
							} else if (((Fish) enemies.elementAt(i)).getKind() == this.player.getStage()) {
								// Enemy is the same size as player
								if (!player.isHurt() && !player.isBlinking()) {
									player.hit(true);
								}
							} else {
								// Enemy is bigger than player
								if (!player.isBlinking() && !bonusMode) {
									((Fish) enemies.elementAt(i)).setSpeed(((Fish) enemies.elementAt(i)).getSpeed() * 2);
									// A loss doubles the eater's speed and calls startLeaving on
									// it, resets the player, and takes one life and 6 progress.
									// Blinking players and bonus mode are spared the whole branch.
									player.reset();
									GameConfig.livesLeft--;
									levelProgress -= 6;
									if (levelProgress < 0) {
										levelProgress = 0;
									}
									((Fish) enemies.elementAt(i)).startLeaving();
									// At zero lives the run ends: score takes the current coins,
									// the menu goes to state 2, and livesLeft is set to 1. The
									// field is also cleared and the player put back at stage 1,
									// and nothing is written to the record on this path.
									if (GameConfig.livesLeft <= 0) {

										GameConfig.paused = true;
										AdManager.showVideo(FFishActivity.activity);
										bonusMode = false;
										if (bonusFish != null) {
											bonusFish.resetPosition();
										}
										GameConfig.score = GameConfig.coins;
										bonusPoints = 10;

										enemies.removeAllElements();
										menu.setState(2);
										GameConfig.livesLeft = 1;
										powerUp = null;
										levelProgress = 0;
										com.a.a.a.d();

										player.setStage(1);
										player.reset();
										player.fade();
										if (GameConfig.sfxOn) {
											org.loon.framework.android.game.c.a.a over = new org.loon.framework.android.game.c.a.a(
													"sound/over.ogg");
											over.b();
											over.c();
										}
									} else {
										if (GameConfig.sfxOn) {
											org.loon.framework.android.game.c.a.a die = new org.loon.framework.android.game.c.a.a(
													"sound/die.ogg");
											die.b();
											die.c();
										}
										// Bubbles appear at the eater's bottom edge, 40 pixels
										// past its right edge when it faces right and at its x -
										// 40 otherwise.
										int xr = 0;
										if (((Fish) enemies.elementAt(i)).isFacingRight()) {
											xr = ((Fish) enemies.elementAt(i)).getDrawWidth() + 40;
										} else {
											xr = -40;
										}
										effects.add(new Particle(bubbleImage,
												((Fish) enemies.elementAt(i)).getX() + xr,
												((Fish) enemies.elementAt(i)).getY()
														+ ((Fish) enemies.elementAt(i)).getDrawHeight(),
												0.1));
										effects.add(new Particle(bubbleImage,
												((Fish) enemies.elementAt(i)).getX() + xr,
												((Fish) enemies.elementAt(i)).getY()
														+ ((Fish) enemies.elementAt(i)).getDrawHeight(),
												0.1));
										effects.add(new Particle(bubbleImage,
												((Fish) enemies.elementAt(i)).getX() + xr,
												((Fish) enemies.elementAt(i)).getY()
														+ ((Fish) enemies.elementAt(i)).getDrawHeight(),
												0.1));
									}

								}
							}
						}
						caught = false;
					} else {
						enemies.removeElementAt(i);
						i--;
					}
				}
				// At speedLevel 5 the threshold is 40. Below stage 3 the player grows one stage,
				// and flashTimer = 1 starts the level-up hint.
				if ((levelProgress >= ((GameConfig.speedLevel) * 2 + 30))) {
					if ((player.getStage() < 3)) {
						levelProgress = 0;
						flashTimer = 1;
						player.setStage(player.getStage() + 1);
						if (GameConfig.sfxOn) {
							org.loon.framework.android.game.c.a.a levelup = new org.loon.framework.android.game.c.a.a(
									"sound/levelup.ogg");
							levelup.b();
							levelup.c();
						}

					} else if (GameConfig.livesLeft == 3) {
						// The bonus stage opens only at stage 3 with exactly 3 lives, and the fish
						// speed up once as it opens. Otherwise the level ends at once.
						if (!bonusMode) {
							// While bonusMode holds, levelProgress stays at or above the
							// threshold, so this branch runs every frame. The !bonusMode test
							// keeps the speed doubling to a single time.
							for (int i = 0; i < enemies.size(); i++) {
								((Fish) enemies.elementAt(i)).setSpeed(((Fish) enemies.elementAt(i)).getSpeed() * 2);
							}
						}
						bonusMode = true;
					} else {
						// This is the same finish as leaving the bonus stage, minus the bonus
						// resets, since bonusMode is already false here.
						resetGame();
						loadScores();
						GameConfig.score = GameUtil.sum(GameConfig.levelCoins);
					}
				}
				// An alpha of exactly 150 sets flashTimer to 20, which shows the tip bubble with
				// its fish preview. The test runs before player.update.
				if (player != null) {
					if (player.getAlpha() == (255 - 105)) {
						flashTimer = 20;
					}
					player.update();
				}
			}
			menu.update();
		} else {
			// load the assets one step per frame
			switch (loadStep) {

			// Step 0 loads the HUD images, both digit sets, the bubble, tip and level-up images,
			// the fish0 frames and the remaining power-up images. It then creates and loads the
			// menu, and draw's loaded branch needs all of these.
			case 0:
				frameImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/yxd.png");
				progressBar = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/jdt.png");
				stageMarkerImage = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/ljd.png");
				scoreDigits = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/myzi.png");
				livesDigits = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/myzi1.png");

				bubbleImage = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/menu/shuipao.png");

				tipImage = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/tishi.png");
				// Must come after tipImage is read, because it is built from it.
				tipImageLeft = org.loon.framework.android.game.b.a.h.a(tipImage, tipImage.f(), tipImage.d());
				levelUpImage = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/shengji.png");
				for (int i = 0; i < fish0Images.length; i++) {
					fish0Images[i] = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/menu/fish0" + (i + 1)
							+ ".png");
					fish0ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish0Images[i],
							fish0Images[i].f(), fish0Images[i].d());
				}

				doubleImage = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/2bei.png");
				speedUpImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/speedup.png");
				starImage = org.loon.framework.android.game.b.a.h
						.a("/assets/xuxudata/game/xingxing.png");
				powerImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/yss.png");

				menu = new GameScreen();
				menu.load();
				loadStep++;

				break;
			case 1:

				// Step 1 fills fish1 and fish3 together and then creates the player.
				for (int i = 0; i < fish1ScaledImages.length; i++) {

					fish1Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish1_" + (i + 1) + ".png");

					fish1ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish1Images[i],
							fish1Images[i].f(), fish1Images[i].d());
					fish3Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish3_" + (i + 1) + ".png");
					fish3ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish3Images[i],
							fish3Images[i].f(), fish3Images[i].d());
				}

				loadStep++;
				player = new Player();

				break;
			case 2:

				// Step 2 reads the fish2 body frames from fish2_0N files and the tail frames from
				// fish2_1N files.
				for (int i = 0; i < fish2Images.length; i++) {
					fish2Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish2_0" + (i + 1) + ".png");
					fish2ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish2Images[i],
							fish2Images[i].f(), fish2Images[i].d());
				}
				for (int i = 0; i < fish2TailImages.length; i++) {
					fish2TailImages[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish2_1" + (i + 1) + ".png");
					fish2TailScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish2TailImages[i],
							fish2TailImages[i].f(), fish2TailImages[i].d());
				}
				loadStep++;

				break;
			case 3:

				// Step 3 fills fish5. Its loops take their counts from the fish2 arrays, which
				// have the same lengths of 10 and 3.
				for (int i = 0; i < fish2Images.length; i++) {
					fish5Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish5_0" + (i + 1) + ".png");
					fish5ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish5Images[i],
							fish5Images[i].f(), fish5Images[i].d());
				}
				for (int i = 0; i < fish2TailImages.length; i++) {
					fish5TailImages[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish5_1" + (i + 1) + ".png");
					fish5TailScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish5TailImages[i],
							fish5TailImages[i].f(), fish5TailImages[i].d());
				}
				loadStep++;

				break;
			case 4:

				// Step 4 fills fish7 with its scaled and tail frames, and fish6 with plain frames
				// only.
				for (int i = 0; i < fish7Images.length; i++) {
					fish7Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish7_0" + (i + 1) + ".png");
					fish7ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish7Images[i],
							fish7Images[i].f(), fish7Images[i].d());
				}
				for (int i = 0; i < fish7TailImages.length; i++) {
					fish7TailImages[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish7_1" + (i + 1) + ".png");
					fish7TailScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish7TailImages[i],
							fish7TailImages[i].f(), fish7TailImages[i].d());
				}
				for (int i = 0; i < fish6Images.length; i++) {
					fish6Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish6_0" + (i + 1) + ".png");
				}
				loadStep++;

				break;
			case 5:

				// Step 5 fills fish4 and sets up the game music.
				for (int i = 0; i < fish2Images.length; i++) {
					fish4Images[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish4_0" + (i + 1) + ".png");
					fish4ScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish4Images[i],
							fish4Images[i].f(), fish4Images[i].d());
				}
				for (int i = 0; i < fish2TailImages.length; i++) {
					fish4TailImages[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/fish4_1" + (i + 1) + ".png");
					fish4TailScaledImages[i] = org.loon.framework.android.game.b.a.h.a(fish4TailImages[i],
							fish4TailImages[i].f(), fish4TailImages[i].d());
				}
				// The music is created and given a() and b() only when music is on, the game is
				// not over and no sound exists yet. Otherwise GameConfig.sound gets a new object
				// that receives neither call.
				if (GameConfig.musicOn && !GameConfig.gameOver) {
					if (GameConfig.sound == null) {
						GameConfig.sound = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
						GameConfig.sound.a();
						GameConfig.sound.b();
					}
				} else {
					GameConfig.sound = new org.loon.framework.android.game.c.a.a("sound/game.mp3");
				}
				loadStep++;

				break;
			case 6:

				// Step 6 builds the bonus fish frames by masking each ntc png with its jpg through
				// GameUtil.maskImage.
				for (int i = 0; i < ntcImages.length; i++) {
					// 这里使用固定的jpg+PNG图像文件结构
					ntcJpgImages[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/ntc" + (i + 1) + ".jpg");
					ntcPngImages[i] = org.loon.framework.android.game.b.a.h
							.a("/assets/xuxudata/game/ntc" + (i + 1) + ".png");
					ntcImages[i] = GameUtil.maskImage(ntcPngImages[i], ntcJpgImages[i]);
					ntcScaledImages[i] = org.loon.framework.android.game.b.a.h.a(ntcImages[i], ntcImages[i].f(),
							ntcImages[i].d());
				}
				bonusFish = new FishSprite();
				bonusFish.init(ntcScaledImages, ntcImages, ntcScaledImages, ntcImages);
				// After masking, the jpg and png sources are dropped and System.gc is requested;
				// only ntcImages and ntcScaledImages are kept.
				ntcJpgImages = null;
				ntcPngImages = null;
				System.gc();
				loadStep++;

				break;
			}
			// assetsLoaded turns true in the same call that ran step 6, so later update and draw
			// calls take the loaded branch.
			if (loadStep == 7) {
				assetsLoaded = true;
			}
		}

	}

	@Override
	public final void onReleased(int x, int y) {
		// Like onTouch, each release starts its own aim thread before the menu sees it.
		touching = false;
		new Thread(new SlowAimTask(this, x, y)).start();

		menu.onReleased(x, y);
	}

	@Override
	public final void onPressed(int x, int y) {
		// Presses only reach the menu: they start no aim thread and leave touching unchanged.
		menu.onPressed(x, y);
	}
}
