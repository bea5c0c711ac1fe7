/*
 * Stand-in for the game engine library's image class, written from its callers on
 * android.graphics.Bitmap.
 */
package org.loon.framework.android.game.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

import org.loon.framework.android.game.EngineContext;

public class h {

	/** The pixels, for the engine's graphics class. */
	public final Bitmap bitmap;

	h(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Loads an image from the app's assets; the path reads "/assets/dir/name.png". */
	public static h a(String path) {
		String name = path.startsWith("/assets/") ? path.substring("/assets/".length()) : path;
		try (InputStream in = EngineContext.get().getAssets().open(name)) {
			Bitmap decoded = BitmapFactory.decodeStream(in);
			if (decoded == null) {
				throw new IllegalArgumentException("not an image: " + path);
			}
			return new h(decoded);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image at " + path, e);
		}
	}

	/** A left-right mirrored copy of the image, scaled to width x height. */
	public static h a(h image, int width, int height) {
		Matrix mirror = new Matrix();
		mirror.setScale(-(float) width / image.f(), (float) height / image.d());
		return new h(Bitmap.createBitmap(image.bitmap, 0, 0, image.f(), image.d(), mirror, true));
	}

	/** An image made from ARGB pixels, row by row. */
	public static h a(int[] argb, int width, int height) {
		return new h(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
	}

	public int f() {
		return bitmap.getWidth();
	}

	public int d() {
		return bitmap.getHeight();
	}

	/** Reads the top-left width x height pixels into dst, scan ints a row. */
	public void a(int[] dst, int scan, int width, int height) {
		bitmap.getPixels(dst, 0, scan, 0, 0, width, height);
	}
}
