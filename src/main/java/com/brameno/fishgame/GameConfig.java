package com.brameno.fishgame;

import org.loon.framework.android.game.c.a.a;

/**
 * Global state shared through static fields. xs and ys hold 20 entries each.
 */
public final class GameConfig {
	public static int multiplier=1;
	public static int speedLevel=1;
	public static int[] xs=new int[20];
	public static int[] ys=new int[20];
	public static int level;
	public static boolean paused;
	public static boolean gameOver;
	public static boolean showHint;
	public static boolean inMenu;
	public static boolean musicOn=true;
	public static boolean sfxOn=true;
	public static a sound=null;
	public static int lives=5;
	public static int maxLives=3;
	public static int speedX;
	public static int coins;
	public static int kills;
	public static int bonus;
	public static int scoreBase;
	public static int playerY;
	public static int playerSpeed;
	public static double dirX;
	public static double dirY;
	public static int touchX;
	public static int touchY;
	public static int pauseCount;
	public static int speed;
}
