/*
 * Checks rules the game rests on by calling its helpers directly, with no activity started: the
 * angle from one point to another in each quadrant, the edges of point-in-rectangle and rectangle
 * overlap, masking colours by a shape, and a saved record read back. Only the record test needs
 * the engine's Context, which it sets itself.
 */
package com.brameno.fishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.EngineContext;
import org.loon.framework.android.game.b.a.h;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that aiming, hit boxes, the bonus fish's frames and the record rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void angleBetweenPointsIntoEachQuadrant() {
		// A step of (10, 10) reads 45 degrees, and each quarter turn through (10, -10), (-10, -10)
		// and (-10, 10) adds 90.
		assertEquals(45, AngleCalculator.angleBetween(0, 0, 10, 10));
		assertEquals(135, AngleCalculator.angleBetween(0, 0, 10, -10));
		assertEquals(225, AngleCalculator.angleBetween(0, 0, -10, -10));
		assertEquals(315, AngleCalculator.angleBetween(0, 0, -10, 10));
	}

	@Test
	public void tapsOnAButtonsEdgeMissWhileTouchingBoxesOverlap() {
		// An x of 10 lies on the rectangle's left edge and misses, while 11 is inside.
		assertFalse(GameUtil.isPointInRect(10, 50, 10, 10, 80, 80));
		assertTrue(GameUtil.isPointInRect(11, 50, 10, 10, 80, 80));
		// Boxes that share the edge at 10 count as overlapping; a box starting at 11 does not.
		assertTrue(GameUtil.rectsOverlap(0, 0, 10, 10, 10, 10, 5, 5));
		assertFalse(GameUtil.rectsOverlap(0, 0, 10, 10, 11, 0, 5, 5));
	}

	@Test
	public void maskImageClearsWhereTheShapeIsDarkAndKeepsItElsewhere() {
		h shape = h.a(new int[] {0xff000000, 0xffffffff}, 2, 1);
		h colours = h.a(new int[] {0xffffb300, 0xffffb300}, 2, 1);
		int[] pixels = new int[2];
		GameUtil.maskImage(shape, colours).a(pixels, 2, 2, 1);
		// The shape's black pixel clears the colour to alpha 0; its white pixel keeps the colour.
		assertEquals(0, pixels[0] >>> 24);
		assertEquals(0xffffb300, pixels[1]);
	}

	@Test
	public void anEmptyRecordReadsAsNullAndASavedOneReadsBack() {
		// The record store finds its files through this Context, so it is set before the first
		// read.
		EngineContext.init(RuntimeEnvironment.getApplication());
		SaveManager saves = SaveManager.getInstance();
		assertNull(saves.read("rules"));
		saves.writeInt(7);
		saves.save("rules");
		saves.writeInt(8);
		saves.save("rules");
		// The second save replaces the first, so the record reads 8.
		assertEquals(8, saves.read("rules")[3]);
	}
}
