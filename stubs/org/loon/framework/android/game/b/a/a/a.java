/*
 * Stand-in for the game engine library's graphics class: draws on an android.graphics.Canvas.
 */
package org.loon.framework.android.game.b.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.loon.framework.android.game.b.a.g;
import org.loon.framework.android.game.b.a.h;

public class a {

	private final Canvas canvas;
	private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect source = new Rect();
	private final Rect destination = new Rect();
	private final int base;

	public a(Canvas canvas) {
		this.canvas = canvas;
		base = canvas.save();
		b(0xffffffff);
		c(20);
	}

	/** Draws the image with its top-left corner at x, y. */
	public void b(h image, int x, int y) {
		canvas.drawBitmap(image.bitmap, x, y, imagePaint);
	}

	/** Draws the source rectangle 0, 0, sw, sh of the image into dx1, dy1 .. dx2, dy2. */
	public void a(h image, int dx1, int dy1, int dx2, int dy2, int sw, int sh) {
		source.set(0, 0, sw, sh);
		destination.set(dx1, dy1, dx2, dy2);
		canvas.drawBitmap(image.bitmap, source, destination, imagePaint);
	}

	/** Sets the clip; a later call replaces it. */
	public void c(int x, int y, int width, int height) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	/** Text size. */
	public void c(int size) {
		paint.setTextSize(size);
	}

	/** ARGB colour of the text and fills that follow. */
	public void b(int argb) {
		paint.setColor(argb);
	}

	/** Alpha, 0 to 255, of the images that follow. */
	public void a(int alpha) {
		imagePaint.setAlpha(alpha);
	}

	/** Draws text with the top of its line at y. */
	public void a(String text, int x, int y) {
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}

	public void b(String text, int x, int y) {
		a(text, x, y);
	}

	public void a(g font) {
		paint.setTypeface(font.paint.getTypeface());
		paint.setTextSize(font.paint.getTextSize());
	}

	/** Fills the rectangle in the current colour. */
	public void b(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
}
