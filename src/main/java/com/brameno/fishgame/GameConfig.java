/*
 * Mutable static fields that hold the running game's state, read and written directly by other
 * classes with no synchronization and no reset routine. Defaults start with level 1 unlocked,
 * speedLevel 1, lives 5, livesLeft 3, and music and sound effects on.
 */
package com.brameno.fishgame;

import org.loon.framework.android.game.c.a.a;

/**
 * Global state shared through static fields. levelLives and levelCoins hold 20 entries each.
 */
public final class GameConfig {
	public static int unlockedLevel=1;
	public static int speedLevel=1;
	public static int[] levelLives=new int[20];
	public static int[] levelCoins=new int[20];
	public static int level;
	public static boolean paused;
	public static boolean gameOver;
	public static boolean frozen;
	public static boolean magnetOn;
	public static boolean musicOn=true;
	public static boolean sfxOn=true;
	public static a sound=null;
	public static int lives=5;
	public static int livesLeft=3;
	public static int speedBoost;
	public static int coins;
	public static int score;
	public static int signInOffered;
	public static int scoreBase;
	public static int playerY;
	public static int playerSpeed;
	/**
	 * Player subtracts dirX times its step from x and adds dirY times that step to y.
	 */
	public static double dirX;
	public static double dirY;
	public static int touchX;
	public static int winCount;
	public static int pauseCount;
	public static int lossCount;
}
