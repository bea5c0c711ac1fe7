/*
 * A player sprite that walks toward touch targets, plays a one-shot jump animation and a looping
 * hurt animation after hits. Its alpha climbs back to 255 after construction, reset or fade.
 * update advances frame counters, alpha and position once per tick, using GameConfig speed and
 * direction values. draw reads those fields to pick a frame from the *Raw arrays when facing
 * right, or from the arrays built from them otherwise.
 */
package com.brameno.fishgame;

import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public final class Player {
	private h[] walkImages=new h[10];
	private h[] walkRaw=new h[10];
	private h[] jumpImages=new h[3];
	private h[] jumpRaw=new h[3];
	private h[] hurtImages=new h[3];
	private h[] hurtRaw=new h[3];
	private int animState;
	private int walkFrame;
	private int hurtFrame;
	private int posX;
	private int posY;
	private int targetX;
	private int targetY;
	private int alpha;
	private boolean blinking;
	private int speed;
	private boolean facingRight;
	private boolean hurt;
	private boolean moving;
	private double scale;
	private int frameWidth;
	private int frameHeight;
	private int scaledWidth;
	private int scaledHeight;
	private int hurtHeight;
	private int scaledHurtHeight;
	private int hitTimer;
	private int stage;
	public Player()
	{
		for(int i=0;i<walkImages.length;i++)
		{
			// The path appends i+1, so the ten walk frames use suffixes 1 to 10 after nzhu_1000
			// and the three jump frames use suffixes 1 to 3 after nzhu_1001.
			walkRaw[i]=h.a("/assets/xuxudata/game/nzhu_1000"+(i+1)+".png");
			walkImages[i]=h.a(walkRaw[i], walkRaw[i].f(), walkRaw[i].d());
		}
		for(int i=0;i<jumpRaw.length;i++)
		{
			jumpRaw[i]=h.a("/assets/xuxudata/game/nzhu_1001"+(i+1)+".png");
			jumpImages[i]=h.a(jumpRaw[i], jumpRaw[i].f(), jumpRaw[i].d());
		}
		for(int i=0;i<hurtImages.length;i++)
		{
			hurtRaw[i]=h.a("/assets/xuxudata/game/zuo"+(i+1)+".png");
			hurtImages[i]=h.a(hurtRaw[i], hurtRaw[i].f(), hurtRaw[i].d());
		}
		System.gc();
		posX=400;
		posY=240;
		alpha=150;
		blinking=true;
		scale=0.45;
		frameWidth=walkImages[0].f();
		frameHeight=walkImages[0].d();
		scaledWidth=(int)(walkImages[0].f()*0.45);
		scaledHeight=(int)(walkImages[0].d()*0.45);
		hurtHeight=hurtRaw[0].d();
		scaledHurtHeight=(int)(hurtRaw[0].d()*0.45);
		stage=1;
		// Integer division: speedLevel 1 to 3 gives 15, and 4 to 7 gives 16.
		speed=GameConfig.speedLevel/4+15;
	}
	public final int getAlpha()
	{
		return alpha;
	}
	public final void setStage(int stage)
	{
		this.stage=stage;
		// Stages 1, 2 and 3 scale by 0.45, 0.6 and 0.75, so a frame 200 wide gives scaledWidth 90,
		// 120 or 150. Any other value updates only stage.
		switch(stage)
		{
			case 1:
				scaledWidth=(int)(walkImages[0].f()*scale);
				scaledHeight=(int)(walkImages[0].d()*scale);
				scaledHurtHeight=(int)(hurtRaw[0].d()*scale);
				break;
			case 2:
				scaledWidth=(int)(walkImages[0].f()*(scale+0.15));
				scaledHeight=(int)(walkImages[0].d()*(scale+0.15));
				scaledHurtHeight=(int)(hurtRaw[0].d()*(scale+0.15));
				break;
			case 3:
				scaledWidth=(int)(walkImages[0].f()*(scale+0.3));
				scaledHeight=(int)(walkImages[0].d()*(scale+0.3));
				scaledHurtHeight=(int)(hurtRaw[0].d()*(scale+0.3));
				break;
		}
	}
	public final void setTarget(int x,int y)
	{
		// ignore targets within 5 pixels of the current position
		if(!(y>posY+5 || y<posY-5 || x>posX+5 || x<posX-5))
		{
			return;
		}
		// The target drives only facing and the arrival test; update takes its step direction from
		// GameConfig.dirX and dirY.
		moving=true;
		targetX=x;
		targetY=y;
	}
	
	public final void draw(a g)
	{
		// While blinking, an alpha of 150 or more passes 0x91 and a lower alpha passes 0. After
		// drawing, 0xff is passed whenever alpha is not 255.
		if(blinking && alpha!=255)
		{
			if(alpha>=150)
			{
				g.a(0x91);
			}
			else
			{
				g.a(0);
			}
		}
		if(facingRight)
		{
			if(hurt)
			{
				// The rectangle spans scaledWidth centered on posX and ends at posY, with the
				// unscaled frame size as the last two arguments. Counters are halved, so each
				// frame holds for two updates.
				g.a(hurtRaw[hurtFrame/2], posX-(scaledWidth>>0x01), posY-scaledHurtHeight, posX+(scaledWidth>>1), posY, frameWidth, hurtHeight);
			}
			else
			{
				if(animState==0)
				{
					g.a(walkRaw[walkFrame/2], posX-(scaledWidth>>0x01), posY-scaledHeight, posX+(scaledWidth>>1), posY, frameWidth, frameHeight);
				}
				else
				{
					g.a(jumpRaw[walkFrame/2], posX-(scaledWidth>>0x01), posY-scaledHeight, posX+(scaledWidth>>1), posY, frameWidth, frameHeight);
				}
			}
		}
		else
		{
			if(hurt)
			{
				g.a(hurtImages[hurtFrame/2], posX-(scaledWidth>>0x01), posY-scaledHurtHeight, posX+(scaledWidth>>0x01), posY, frameWidth, hurtHeight);
			}
			else
			{
				if(animState==0)
				{
					g.a(walkImages[walkFrame/2], posX-(scaledWidth>>0x01), posY-scaledHeight, posX+(scaledWidth>>0x01), posY, frameWidth, frameHeight);
				}
				else
				{
					g.a(jumpImages[walkFrame/2], posX-(scaledWidth>>0x01), posY-scaledHeight, posX+(scaledWidth>>0x01), posY, frameWidth, frameHeight);
				}
			}
		}
		if(alpha!=255)
		{
			g.a(0xff);
		}
	}
	public final void hit(boolean hurt)
	{
		if(GameConfig.sfxOn)
		{
			org.loon.framework.android.game.c.a.a sound=new org.loon.framework.android.game.c.a.a("sound/hitme.ogg");
			sound.b();
			sound.c();
		}
		// Resetting the target and clearing moving stops any walk at once, and zeroing hitTimer
		// restarts the hurt countdown in update.
		targetX=posX;
		targetY=posY;
		moving=false;
		this.hurt=hurt;
		hitTimer=0;
	}
	public final int getSpeed()
	{
		return speed;
	}
	public final int getScaledHeight()
	{
		return scaledHeight;
	}
	public final int getScaledWidth()
	{
		return scaledWidth;
	}
	public final int getX()
	{
		return posX;
	}
	public final int getY()
	{
		return posY;
	}
	public final int getStage()
	{
		return stage;
	}
	public final void reset()
	{
		posX=400;
		posY=240;
		alpha=60;
		blinking=true;
		hurt=false;
		moving=false;
		speed=GameConfig.speedLevel/4+15;
	}
	public final boolean isFacingRight()
	{
		return facingRight;
	}
	public final boolean isBlinking()
	{
		return blinking;
	}
	public final boolean isHurt()
	{
		return hurt;
	}
	public final void update()
	{
		if(hurt)
		{
			hurtFrame++;
			if(hurtFrame > ((hurtImages.length<<1)-1))
			{
				hurtFrame=0;
			}
			hitTimer++;
			// the hurt state lasts 40 updates
			if(hitTimer>40)
			{
				hitTimer=0;
				hurt=false;
				targetX=posX;
				targetY=posY;
				moving=false;
			}
		}
		else
		{
			walkFrame++;
			// fade in until fully opaque, then leave the blinking state
			if(alpha!=0xff)
			{
				// From reset's alpha of 60, it takes 98 updates to reach 255 and clear blinking.
				alpha+=2;
				if(alpha>=0xff)
				{
					alpha=0xff;
					blinking=false;
				}
			}
			// Movement waits until alpha exceeds 150, which is 46 updates after reset and one
			// update after construction.
			if(moving && alpha>150)
			{
				if(posX<targetX-2)
				{
					facingRight=false;
				}
				else if(posX>targetX+2)
				{
					facingRight=true;
				}
				// Compound assignment truncates the double step. With speed 15 and dirX -0.6, posX
				// increases by 9, because dirX is subtracted.
				posX-=(speed+GameConfig.speedBoost)*GameConfig.dirX;
				posY+=(speed+GameConfig.speedBoost)*GameConfig.dirY;
				if(posX>(ScreenManager.WIDTH-(scaledWidth>>1)))
				{
					posX=ScreenManager.WIDTH-(scaledWidth>>1);
				}
				if(posX<scaledWidth/2)
				{
					posX=scaledWidth/2;
				}
				if(posY<scaledHeight)
				{
					posY=scaledHeight;
				}
				// Arrival tests only whether x is within 10 pixels, so the walk ends whatever y
				// distance remains. y is capped at HEIGHT afterwards.
				if(posX<=targetX+10 && posX>=targetX-10)
				{
					targetX=posX;
					targetY=posY;
					moving=false;
				}
				if(posY>ScreenManager.HEIGHT)
				{
					posY=ScreenManager.HEIGHT;
				}
			}
			if(animState==0)
			{
				if(walkFrame > ((walkImages.length<<1)-1))
				{
					walkFrame=0;
				}
			}
			else
			{
				// the jump animation plays once, then walking resumes
				if(walkFrame > ((jumpRaw.length<<1)-1))
				{
					walkFrame=0;
					animState=0;
				}
			}
		}
	}
	public final void fade()
	{
		// Sets alpha to 140 without touching blinking. update then needs six updates before
		// movement resumes and 58 to return to 255.
		alpha=(0xff-115);
	}
	public final void startJumpAnim()
	{
		walkFrame=0;
		animState=1;
	}
}
