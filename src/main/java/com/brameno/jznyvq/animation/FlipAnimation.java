/*
 * Moves the animated view along the camera's y axis by its own height over 600 ms, and keeps the
 * end position once the animation finishes. initialize stores half the view's size.
 * applyTransformation turns the eased time into a camera offset and applies it around that center
 * point.
 */
package com.brameno.jznyvq.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {

	private Camera camera = new Camera();

	private float pivotX, pivotY;

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);

		final Matrix matrix = transformation.getMatrix();

		// Saving here and restoring at the end stops each frame's translation from adding onto the
		// previous frame's.
		camera.save();

		float slideDistance = 2.0f * pivotY;

		camera.translate(0, 0, 0);
		camera.translate(0, slideDistance * interpolatedTime, 0);
		camera.getMatrix(matrix);

		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);

		camera.restore();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);

		pivotX = width / 2;
		// Integer halving means a height of 101 gives pivotY 50 and a total slide of 100.
		pivotY = height / 2;
		this.setDuration(600);
		this.setFillAfter(true);
	}

}
