package com.brameno.fishgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.brameno.jznyvq.screen.MenuScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the program and writes its main menu to target/main-menu.png. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAtTheMainMenuWithMusic() throws Exception {
		FFishActivity activity = Play.start().get();
		Play.frames(30);

		assertEquals(activity, FFishActivity.activity);
		assertTrue(ScreenManager.instance.getScreen() instanceof MenuScreen);
		Bitmap frame = ScreenManager.instance.getFrame();
		File png = new File("target/main-menu.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main menu written to " + png);
		// the menu background (a JPEG, so near its colour) and the Start button's placeholder show
		assertEquals(0x1b4f8a, frame.getPixel(700, 460) & 0xf0f0f0 | 0x0b0f0a);
		assertNotEquals(frame.getPixel(700, 460), frame.getPixel(400, 245));
		assertTrue(Play.musicPlaying());
	}
}
