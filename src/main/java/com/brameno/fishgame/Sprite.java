/*
 * Holds one image at a fixed x and y, with width and height read from the image once at
 * construction for the hit tests callers run. draw ignores any exception from the drawing call, so
 * a failed draw just skips the sprite.
 */
package com.brameno.fishgame;

import org.loon.framework.android.game.b.a.a.a;

/** 屏幕上固定位置显示的一张图片*/
 
public final class Sprite {

	private org.loon.framework.android.game.b.a.h image;
	private int y;
	private int x;
	private int height;
	private int width;
	
	public Sprite(String path,int x,int y)
	{
	  // The path gets /assets/ prefixed, so callers pass paths like xuxudata/game/xmenu.png.
	  image = org.loon.framework.android.game.b.a.h.a("/assets/"+path);
      this.x = x;
      this.y = y;
      width=image.f();
      height=image.d();
	}
	
	public Sprite(org.loon.framework.android.game.b.a.h img,int x, int y) {
		
		image = img;
      this.x = x;
      this.y = y;
      width=image.f();
      height=image.d();
	}
	
	public final int getX()
    {
        return x;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void draw(a g)
    {
        try
        {
            g.b(image, x, y);
        }
        catch(Exception exception) { }
    }

    
	public final int getY()
    {
        return y;
    }
    
}
