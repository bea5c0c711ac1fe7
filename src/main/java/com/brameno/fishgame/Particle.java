/*
 * Particle that moves up 8 units and gains 15 alpha per update, up to 255, while its scale grows
 * by a fixed random drift.
 */
package com.brameno.fishgame;

import org.loon.framework.android.game.b.a.a.a;

/** 向上漂浮、逐渐显现并变大的粒子*/

public final class Particle {

	private org.loon.framework.android.game.b.a.h image;
	private int lane;
	private int x;
	private int y;
	private double scale;
	private int alpha;
	private int width;
	private int height;
	private double drift;

	public Particle(org.loon.framework.android.game.b.a.h img,int x,int y,double initialScale) {
		
		image = img;
		// lane also picks the draw shift: below 10 the image moves left by 50 × scale, above 20 it
		// moves right, and otherwise it does not move.
		lane=GameUtil.randomRange(0, 30);
      this.x = lane+x;
      this.y=y-GameUtil.randomRange(0, 50)+20;
      width=image.f();
      height=image.d();
      drift=(GameUtil.randomRange(0, 10))/1000d;
      scale=initialScale;
      alpha=50;
	}
	
	public final double getScale()
    {
        return scale;
    }
	
	public final int getY()
    {
        return y;
    }
	
	public final void update()
    {
		alpha+=15;
		if(alpha>255)
			alpha=255;
    	y-=8;
        scale+=drift;
    }
	
	public final void draw(a g)
    {    	
		// The g.a(alpha) call and the g.a(255) after the draw happen only while alpha is under
		// 255. Starting from 50, that lasts through the first 13 updates.
		if(alpha!=255)
			g.a(alpha);
		if(lane<10)
		{
			g.a(image, (int)(x-50*scale), y, (int)(x-50*scale+width*scale), (int)(y+height*scale),image.f(),image.d() );
		}
		else if(lane>20)
			g.a(image, (int)(x+50*scale), y, (int)(x+50*scale+width*scale), (int)(y+height*scale),image.f(),image.d() );		
		else
			g.a(image, x, y, (int)(x+width*scale), (int)(y+height*scale),image.f(),image.d()  );	
  		if(alpha!=255)
  	  			g.a(255); 
    }
    
}
