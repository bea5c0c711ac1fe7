/*
 * Runs the overlay on top of play: a top-right button that pauses, and a panel that slides down to
 * show pause, win or lose content chosen by the static menuState. setState picks the content and
 * parks the panel above the screen. update then lowers it 25 per frame until it rests at y 10, and
 * only there does draw add buttons and onTouch accept panel taps. Ad calls queued by setState run
 * on the next onReleased.
 */
package com.brameno.fishgame;

import com.games.api.GameService;
import com.brameno.jznyvq.screen.MenuScreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.loon.framework.android.game.b.a.a.a;

public final class GameScreen extends GameBase
{
	public static int menuState = 0;
	/**
	 * Panel offset: setState and every resume set it to minus background.d(), and update adds 25
	 * per paused frame up to 10, the value onTouch and draw wait for.
	 */
	public static int scrollY = 0;
	private org.loon.framework.android.game.b.a.h background; //背景图片
    private Sprite menuButton;                        //菜单按钮Sprite
    private Sprite nextButton;                        //下一关按钮Sprite
    private Sprite retryButton;                       //重试按钮Sprite
	private Sprite playButton;                        //开始游戏按钮Sprite
	private org.loon.framework.android.game.b.a.h winImage;        //游戏胜利图片
	private org.loon.framework.android.game.b.a.h gameOverImage;        //游戏失败图片
	private org.loon.framework.android.game.b.a.h pauseImage;                 //游戏暂停图片
	private org.loon.framework.android.game.b.a.h[] starImages;                 //游戏星星图片
	private Sprite stopButton;                        //右上角按钮Sprite（未暂停时）
	private Sprite startButton;                       //右上角按钮Sprite（暂停时）
	private org.loon.framework.android.game.b.a.h baseImage;
	private org.loon.framework.android.game.b.a.h scoreImage;
	private org.loon.framework.android.game.b.a.h ranksImage;
	private SaveManager recordStore;

	private org.loon.framework.android.game.b.a.h googlePlusImage;

	/**
	 * Set by load and by the win or lose play button; update counts transitionTimer up and clears
	 * both after 41 updates.
	 */
	private boolean transitioning;
	private int transitionTimer;
	private Sprite[] musicButtons;
	private Sprite[] soundButtons;
	/**
	 * Queued by setState for wins and losses, then fired and cleared by the next onReleased call.
	 */
	private boolean pendingWinAd;
	private boolean pendingLossAd;
  
  public GameScreen()
  {
	  // Index 0 of musicButtons and soundButtons is drawn while its option is on and index 1 while
	  // off; starImages[0] fills all three star slots and starImages[1] marks the earned ones.
	  starImages = new org.loon.framework.android.game.b.a.h[2];
	  musicButtons=new Sprite[2];
	  soundButtons=new Sprite[2];
  }
  
  @Override
  public final void load()
  { 
	googlePlusImage=org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/menu/google+2.png");
	  
  	ranksImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/menu/ranks.png"); 
  	baseImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/menu/di.png");
  	scoreImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/menu/fenshu.png");
    
  	// stopButton and startButton share the spot 735, -6. draw shows one or the other by pause
  	// state, and onTouch tests startButton's box while unpaused, when stopButton is the one on
  	// screen.
  	stopButton = new Sprite("xuxudata/game/xstop.png", 
    		735, -6);
  	startButton = new Sprite("xuxudata/game/xstart.png", 
    		735, -6);

  	background = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/xbg.png");
    // These x values use the same 400 - background.f()/2 offset that draw uses for the panel.
    // Next, play and retry share one spot, so onTouch tests only playButton's box for all three.
    menuButton = new Sprite("xuxudata/game/xmenu.png", 
        400-background.f()/2+30, background.d()-80);
    nextButton = new Sprite("xuxudata/game/xnext.png", 
        background.f()/2+400-212, background.d()-80);
    playButton = new Sprite("xuxudata/game/xplay.png", 
        background.f()/2+400-212, background.d()-80);
    retryButton = new Sprite("xuxudata/game/xretry.png", 
        background.f()/2+400-212, background.d()-80);
    winImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/xwin.png"); 
    gameOverImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/xover.png");
    pauseImage = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/xpause.png");
    starImages[0] = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/xxing1.png"); 
    starImages[1] = org.loon.framework.android.game.b.a.h.a("/assets/xuxudata/game/xxing2.png");
    musicButtons[0] = new Sprite("xuxudata/menu/b_sound1.png", 400-background.f()/2+130, background.d()-170);
    musicButtons[1] = new Sprite("xuxudata/menu/b_sound2.png", 400-background.f()/2+130, background.d()-170);
    soundButtons[0] = new Sprite("xuxudata/menu/b_music1.png", background.f()/2+400-202, background.d()-170);
    soundButtons[1] = new Sprite("xuxudata/menu/b_music2.png", background.f()/2+400-202, background.d()-170);
	// setState reads background, so it must follow the image loads.
	setState(0);
	transitioning=true;
  }
  
  //根据点击位置处理暂停菜单与暂停按钮
  @Override
  public final void onTouch(int x, int y)
  {
	  // Panel taps count only once the slide has stopped at 10. The top-right button below counts
	  // only while play runs.
	  if(GameConfig.paused && scrollY==10)
	  {
		  //排行榜按钮
		  if(x>=533 && x<=613 && y>=299 && y<=379 && menuState!=0)
		  {
			  // When not signed in, a tap calls GameService.connect(); when signed in with a score
			  // of 0, it only shows a toast.
			  if(MenuScreen.signedIn)
			  {
				  if(GameConfig.score==0)
				  {
					  ToastHelper.showToast(FFishActivity.activity, "Your score is 0, can't submit!");
				  }
			  }
			  else
			  {
				  GameService.connect();
			  }
		  }
		  // On the pause panel, the only one that draws them, musicButtons toggle musicOn and
		  // soundButtons toggle sfxOn.
		  if(menuState==0 && GameUtil.isPointInRect(x, y, musicButtons[0].getX(), musicButtons[0].getY(), musicButtons[0].getWidth(), musicButtons[0].getHeight()))
		  {
			  // Turning music on calls c() on any existing GameConfig.sound, then replaces it with
			  // a new sound/game.mp3 instance and calls a() and b(). Turning it off calls d() and
			  // keeps the object, and the off toast appears only if one exists.
			  boolean enabled = !GameConfig.musicOn;
			  GameConfig.musicOn=enabled;
			  if(enabled)
			  {
				  ToastHelper.showToast(FFishActivity.activity, "Music open");
				  if(GameConfig.sound != null)
					  GameConfig.sound.c();
				  (GameConfig.sound = new org.loon.framework.android.game.c.a.a("sound/game.mp3")).a();
				  GameConfig.sound.b();
			  }
			  else if(GameConfig.sound != null)
			  {
				  GameConfig.sound.d();
				  ToastHelper.showToast(FFishActivity.activity, "Music close");
			  }
			  // Every enter.ogg block here makes a fresh instance, calls b() then c(), and runs
			  // only while sfxOn is true.
			  if(GameConfig.sfxOn)
			  {
				  org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				  sound.b();
				  sound.c();
			  }
		  }
		  if(menuState==0 && GameUtil.isPointInRect(x, y, soundButtons[0].getX(), soundButtons[0].getY(), soundButtons[0].getWidth(), soundButtons[0].getHeight()))
		  {
			  boolean enabled = !GameConfig.sfxOn;
			  GameConfig.sfxOn=enabled;
			  if(enabled)
			  {
				  ToastHelper.showToast(FFishActivity.activity, "Sound open");
				  org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				  sound.b();
				  sound.c();
			  }
			  else
			  {
				  ToastHelper.showToast(FFishActivity.activity, "Sound close");
			  }
		  }
		  //返回菜单：停止音乐并重新读取存档
		  if(x>menuButton.getX() && x<menuButton.getX()+menuButton.getWidth() && y>menuButton.getY() && y<menuButton.getY()+menuButton.getHeight())
		  {
			  // After d() and c() the object is dropped, so the music toggle's null checks skip it
			  // until a new one is made.
			  if(GameConfig.sound != null)
			  {
				  GameConfig.sound.d();
				  GameConfig.sound.c();
				  GameConfig.sound = null;
			  }
			  AdManager.showInterstitial(FFishActivity.activity);
			  ScreenManager.instance.setScreen(1);
			  // score is summed from the in-memory levelCoins before the save below overwrites
			  // them.
			  GameConfig.score = GameUtil.sum(GameConfig.levelCoins);
			  recordStore = SaveManager.getInstance();
			  recordStore.load("mygame");
			  // Save layout: unlockedLevel, then one int per levelLives entry, then one per
			  // levelCoins entry. A short record is logged, and arrays keep whatever was read up
			  // to that point.
			  ByteArrayInputStream stream = new ByteArrayInputStream(recordStore.read("mygame"));
			  DataInputStream dataStream = new DataInputStream(stream);
			  try
			  {
				  GameConfig.unlockedLevel = dataStream.readInt();
				  for(int i = 0; i < GameConfig.levelLives.length; i++)
				  {
					  GameConfig.levelLives[i] = dataStream.readInt();
				  }
				  for(int i = 0; i < GameConfig.levelCoins.length; i++)
				  {
					  GameConfig.levelCoins[i] = dataStream.readInt();
				  }
			  }
			  catch(IOException e)
			  {
				  e.printStackTrace();
			  }
			  try
			  {
				  stream.close();
				  dataStream.close();
			  }
			  catch(IOException e)
			  {
				  e.printStackTrace();
			  }
			  recordStore.release();
			  // The level starts over with 3 lives and 0 coins, and paused false lets the check at
			  // the end of this branch hide the panel.
			  GameConfig.livesLeft = 3;
			  GameConfig.coins = 0;
			  GameConfig.paused = false;
			  if(GameConfig.sfxOn)
			  {
				  org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				  sound.b();
				  sound.c();
			  }
		  }
		  boolean playPressed;
		  if(x>playButton.getX() && x<playButton.getX()+playButton.getWidth() && y>playButton.getY() && y<playButton.getY()+playButton.getHeight())
		  {
			  if(GameConfig.sfxOn)
			  {
				  org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
				  sound.b();
				  sound.c();
			  }
			  playPressed=true;
		  }
		  else
		  {
			  playPressed=false;
		  }
		  if(playPressed)
		  {
			  // Win and lose both reset lives and coins and restart the transition. From pause,
			  // play only resumes.
			  switch(menuState)
			  {
			  case 1:
				  GameConfig.livesLeft = 3;
				  GameConfig.coins = 0;
				  transitioning=true;
				  transitionTimer=0;
				  break;
			  case 2:
				  GameConfig.livesLeft = 3;
				  GameConfig.coins = 0;
				  transitioning=true;
				  transitionTimer=0;
				  break;
			  default:
				  break;
			  }
			  // Every play press, including a plain resume from pause, calls showInterstitial
			  // before unpausing.
			  AdManager.showInterstitial(FFishActivity.activity);
			  GameConfig.paused = false;
		  }
		  // Any tap that leaves play running, from the menu or the play button, moves the panel
		  // back above the screen so the next pause slides it in from the top.
		  if(!GameConfig.paused)
		  {
			  scrollY=-background.d();
		  }
	  }
	  else if(!GameConfig.paused && x>startButton.getX() && x<startButton.getX()+startButton.getWidth() && y>startButton.getY() && y<startButton.getY()+startButton.getHeight())
	  {
		  // scrollY keeps the off-screen value from setState or the last resume, so update slides
		  // the panel in from there.
		  GameConfig.paused = true;
		  menuState = 0;
		  // pauseCount cycles 0, 1, 2: the first pause calls onStartAds, the second and third call
		  // showPauseAd, and the fourth wraps back to onStartAds.
		  if(GameConfig.pauseCount == 0)
		  {
			  AdManager.onStartAds();
		  }
		  else
		  {
			  AdManager.showPauseAd(FFishActivity.activity);
		  }
		  if(++GameConfig.pauseCount == 3)
		  {
			  GameConfig.pauseCount = 0;
		  }
		  if(GameConfig.sfxOn)
		  {
			  org.loon.framework.android.game.c.a.a sound = new org.loon.framework.android.game.c.a.a("sound/enter.ogg");
			  sound.b();
			  sound.c();
		  }
	  }
  }
  
  @Override
  public final void draw(a g)
  {
	  if(GameConfig.paused)
	  {
		  startButton.draw(g);
		  g.b(background,400-background.f()/2, scrollY+0);
		  
		  switch(menuState)
		  {
		  case 0:
			  g.b(pauseImage, 400-background.f()/2+ 100, scrollY+10);
			  break;
		  case 1:
			  g.b(winImage, 400-background.f()/2+ 40, scrollY+10);
			  g.b(starImages[0], 255, scrollY+75);
			  g.b(starImages[0], 355, scrollY+75);
			  g.b(starImages[0], 455, scrollY+75);
			  // The cases fall through, so earned stars fill from the right. livesLeft 3 covers
			  // all three slots, 2 covers 355 and 255, 1 covers only 255, and any other value adds
			  // none.
			  switch(GameConfig.livesLeft)
			  {
			  case 3:
				  g.b(starImages[1], 455, scrollY+75);
			  case 2:
				  g.b(starImages[1], 355, scrollY+75);
			  case 1:
				  g.b(starImages[1], 255, scrollY+75);
				  break;
			  }
			  break;
		  case 2:
			  g.b(gameOverImage, 400-background.f()/2+ 65, scrollY+10);
			  g.b(starImages[0], 255, scrollY+75);
			  g.b(starImages[0], 355, scrollY+75);
			  g.b(starImages[0], 455, scrollY+75);
			  break;
		  }
		  // Buttons and the score panel wait until the slide has settled, matching the scrollY
		  // check in onTouch.
		  if(scrollY==10)
		  {
			  menuButton.draw(g);
			  switch(menuState)
			  { 
			  case 0:
				  if(GameConfig.musicOn)
					  musicButtons[0].draw(g);
				  else
					  musicButtons[1].draw(g);
				 if(GameConfig.sfxOn)
					  soundButtons[0].draw(g);
				 else
					 soundButtons[1].draw(g);
				  playButton.draw(g);
				  break;
			  case 1:
				  nextButton.draw(g); 
				  drawHud(g);
				  break;
			  case 2:
				  retryButton.draw(g);
				  drawHud(g);
				  break;
			  }
			 
		  }
	  }
	  else
	  {
		  stopButton.draw(g);
	  }
  } 
  
/**
 * Panel base, score digits from score, and the ranking button whose hit box onTouch checks.
 */
private void drawHud(a g) {

	g.b(baseImage, 172, 285);
	GameUtil.drawNumber(g, scoreImage, GameConfig.score, 360, 352);
    g.b(ranksImage, 533, 299);
}
  
  @Override
  public final void update()
  { 
	if(transitioning)
	{
		this.transitionTimer++;
		if(transitionTimer>40)
		{
			transitionTimer=0;
			transitioning=false;
		}
	}
	//暂停菜单向下滑入，停在y=10
	if(GameConfig.paused)
	{
	  // From a start of -480, 19 updates reach -5 and the 20th clamps to 10.
	  scrollY+=25;

	  if(scrollY>=10)
	  {
	    scrollY=10;
	  }
	}
	
  }

  @Override
  public final void onPressed(int x, int y)
  {
	  
	  
  } 
  
  @Override
  public final void onReleased(int x, int y)
  {
	  // Ads queued by setState wait for the next release instead of running inside setState.
	  if(pendingWinAd)
	  {
		  AdManager.onStartAds(); 
			
			// The sign-in prompt is offered at most once, since signInOffered becomes 1 right after.
			if(!MenuScreen.signedIn&&GameConfig.signInOffered==0)
		    {
		      GooglePlayService.signIn();
		      GameConfig.signInOffered=1;
		    }
		  
		  pendingWinAd=false;
	  }
	  if(pendingLossAd)
	  {
		  AdManager.onStartAds();  
		
		  pendingLossAd=false;
	  }
  }
  
  //切换菜单状态：0暂停，1胜利，2失败
  public final void setState(int menuState)
  {
    if(menuState==1)
    {
    	// From winCount 0, every win sets pendingWinAd: 0 sets the flag, becomes 1, then resets to 0.
    	if(GameConfig.winCount == 0)
    	  {
    	  	pendingWinAd=true;
    	  }
  	  GameConfig.winCount++;
  	  if(GameConfig.winCount==1)
  	  {
  		  GameConfig.winCount=0;
  	  }
    }
    if(menuState==2)
    {
    	// lossCount cycles 0 → 1 → 0. Only a loss seen at 1 sets pendingLossAd, so from 0 every
    	// second loss does.
    	if(GameConfig.lossCount == 1)
    	  {
    		pendingLossAd=true;
    	  }
  	  GameConfig.lossCount++;
  	  if(GameConfig.lossCount==2)
  	  {
  		GameConfig.lossCount=0;
  	  }         
    }
    // Hides the panel above the screen again so update slides it in; background must already be
    // loaded.
    scrollY=-background.d();
    // The parameter shadows the static field, so the class name is needed to store it.
    GameScreen.menuState=menuState;
  }
}
