/*
 * Static helpers for random ranges, distances, rectangle tests, an alpha-masking pass and drawing
 * integers from a digit strip. Both number routines treat img as ten cells of f()/10 each. They
 * put the ones digit at the rightmost position and step left one cell per digit, then pass the
 * full ScreenManager size to g.c.
 */
package com.brameno.fishgame;

import java.util.Random;

import org.loon.framework.android.game.b.a.a.a;
import org.loon.framework.android.game.b.a.h;

public final class GameUtil {
	private static Random random=new Random();
	/**
	 * The unsigned shift drops the sign bit, so the remainder is never negative and the result
	 * lies in [start, max). For example, randomRange(50, 650) yields 50 to 649, and max equal to
	 * start throws ArithmeticException.
	 */
	public static int randomRange(int start,int max)
	{
		return (random.nextInt()>>>1)%(max-start)+start;
	}
	/**
	 * The root is truncated: (0,0) to (1,1) gives 1.
	 */
	public static int distance(int x1,int y1,int x2,int y2)
	{
		return (int)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
	}
	public static int sum(int[] array)
	{
		int sum=0;
		for(int i=0;i<array.length;i++)
		{
			sum+=array[i];
		}
		return sum;
	}
	
	public static h maskImage(h image,h mask)
	{
		//取得图像的大小
		int width = image.f();
		int height = image.d();
		//创建一个和原始图像一样大小的数组来保存图像内color数组
		int[] imgColorData = new int[width*height];
		image.a(imgColorData, width, width, height);
		 int[] maskColorData = new int[width*height];
		 mask.a(maskColorData, width, width, height);

		 // clear the mask's alpha wherever the source pixel lies in the masked color range
		 for(int i=0;i<imgColorData.length;i++)
		 {
			 // 0xff000000 is the negative int -16777216, so both bounds compare as signed values.
			 if(imgColorData[i]>=0xff000000&&imgColorData[i]<=-4677216)
			 maskColorData[i]=0x00ffffff&maskColorData[i];
		 }

		 return h.a(maskColorData,width,height);
	}
    /**
     * 绘制数值
     * 
     * @param g刷新对象
     * @param img
     *            图像
     * @param number
     *            数值
     * @param x
     *            位置
     * @param y
     *            位置
     */
    public static void drawNumber(a g, h img,
            int number, int x, int y) {
        // len counts characters, so a negative number includes its minus sign. Trace for 305 with
        // size 10: px is x+10, and position 0 shows digit 5 at cell px, position 1 digit 0 at
        // px-10, and position 2 digit 3 at px-20. Each digit is reached by shifting img left by
        // digit times size.
        int len = ("" + number).length();
        int size = img.f() / 10;
        int size2 = img.d();
        int px = x + (len - 1) * size / 2;
        for (int i = 0, idx = 0; i < len; i++) {
            g.c(px - i * size, y, size, size2);
            if (i != 0) {
                // idx is 10 to the power i-1 for positions 1 through 5, so number/(idx*10)%10
                // extracts the digit i places left of the ones digit.
                if (i == 1) {
                    idx = 1;
                } else if (i == 2) {
                    idx = 10;
                } else if (i == 3) {
                    idx = 100;
                } else if (i == 4) {
                    idx = 1000;
                } else if (i == 5) {
                    idx = 10000;
                }
                g.b(img, px - i * size
                        - (number / (idx * 10)) % 10 * size, y);
            } else {
                g.b(img, px - (number % 10) * size, y);
            }
        }
		g.c(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT);
    }
    
    /**
     * 按照指定格式，绘制数值
     * 
     * @param g刷新对象
     * @param img
     *            图像
     * @param number
     *            数值
     * @param x
     *            位置
     * @param y
     *            位置
     */
    public static void drawNumberWithLabel(a g, h img,
            int number, String label, int x, int y) {
        int len = ("" + number).length();
      
        int size = img.f() / 10;
        int size2 = img.d();
        // Unlike drawNumber, px is x itself, so the ones digit sits at x and the other digits
        // extend left. The label is then passed to g.b at the leftmost cell's x, five pixels
        // lower.
        int px = x;
        for (int i = 0, idx = 0; i < len; i++) {
            g.c(px - i * size, y, size, size2);
            if (i != 0) {
                if (i == 1) {
                    idx = 1;
                } else if (i == 2) {
                    idx = 10;
                } else if (i == 3) {
                    idx = 100;
                } else if (i == 4) {
                    idx = 1000;
                } else if (i == 5) {
                    idx = 10000;
                }
                g.b(img, px - i * size
                        - (number / (idx * 10)) % 10 * size, y);
            } else {
                g.b(img, px - (number % 10) * size, y);
            }
        }
        g.c(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT);
        g.c(25);
        g.b(0xffffffff);
       g.b(label, x-(size*(len-1)), y+5);
    }
    
    public static boolean isPointInRect(int pointX,int pointY,int rectX,int rectY,int rectWidth,int rectHeight)
    {
    	// A point lying exactly on an edge returns false.
    	return (pointX>rectX && pointX<(rectX+rectWidth) && pointY>rectY && pointY<(rectY+rectHeight));
    }
    
    public static boolean rectsOverlap(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2)
	{
		// Here touching edges count, so rectangles sharing a border overlap.
		if((x1+w1>=x2) && (x1<=x2+w2) && (y1+h1>=y2) && (y1<=y2+h2))
		{
			return true;
		}
		return false;
	}
}
