/*
 * A sprite that starts at the bottom edge at a random x from 50 to 649 and moves up 4 pixels per
 * update, with no stopping point of its own. frame counts from 0 to 23, and frame/4 picks one of
 * six cells, each held for four updates.
 */
package com.brameno.fishgame;

import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public final class SlideSprite {
	private h background;
	private h foreground;
	private int frame;
	private int x;
	private int y;
	private int bgWidth;
	private int bgHeight;
	private int frameWidth;
	private int frameHeight;
	private int speed;
	private int id;
	public SlideSprite(h back,h fore,int id)
	{
		background=back;
		foreground=fore;
		bgWidth=background.f();
		bgHeight=background.d();
		frameWidth=foreground.f()/6;
		frameHeight=foreground.d();
		speed=4;
		this.id=id;
		y=ScreenManager.HEIGHT;
		x=GameUtil.randomRange(50, 650);
	}
	public final int getId()
	{
		return id;
	}
	public final void draw(a g)
	{
		g.a(0xd2);
		g.b(background, x,y);
		g.a(0x96);
		// clip to one frame of the six-frame strip below the background
		g.c(x+12, y+bgHeight,  frameWidth, frameHeight);
		// The foreground is shifted left by frameWidth, one sixth of foreground.f(), for each
		// cell, so the chosen cell lands at x+12.
		g.b(foreground, x+12-frameWidth*(frame/4), y+bgHeight);
		g.c(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT);
		g.a(0xff);
	}
	public final int getBgHeight()
	{
		return bgHeight;
	}
	public final int getBgWidth()
	{
		return bgWidth;
	}
	public final int getX()
	{
		return x;
	}
	public final int getY()
	{
		return y;
	}
	public final void update()
	{
		frame++;
		if(frame>23)
		{
			frame=0;
		}
		y-=(speed);
	}
}
