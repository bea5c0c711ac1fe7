/*
 * Stand-in for the game engine library's font class, written from its callers on
 * android.graphics.Paint.
 */
package org.loon.framework.android.game.b.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class g {

	/** Typeface and size, for the engine's graphics class. */
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private g(Typeface typeface, int size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	/** The default font. */
	public static g b() {
		return new g(Typeface.DEFAULT, 20);
	}

	/** The width of one character. */
	public int c() {
		return (int) Math.ceil(paint.measureText("M"));
	}

	/** The height of one line. */
	public int e() {
		return (int) Math.ceil(paint.getFontSpacing());
	}
}
