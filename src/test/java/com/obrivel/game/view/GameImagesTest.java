/*
 * Checks the image manager and image types. Bitmaps and drawables load from the assets by name,
 * and an unknown name gives null. A nine-patch stream is parsed into a bitmap and a
 * NinePatchDrawable. createBackground builds a state list that shows the right drawable for each
 * view state.
 */
package com.obrivel.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameImagesTest {

	@Test
	public void loadsTheAssetImagesAndNinePatchStreams() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GameImageManager images = GameImageManager.getInstance();
		// The display metrics are set before the images are loaded.
		images.setMetric(context.getResources().getDisplayMetrics());
		images.loadImageDrawables(context);
		assertEquals(56, images.getBitmap("game_sdk_btn_next").getWidth());
		assertEquals(28, images.getDrawable("game_sdk_edit_del", context).getIntrinsicWidth());
		assertNull(images.getDrawable("no_such_image", context));

		// a nine-patch stream: the chunk's length in two bytes, the chunk, then the image
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The stream starts with the bytes 0 and 32, high byte first, so the chunk length is 0 ×
		// 256 + 32 = 32. Those 32 chunk bytes are followed by the whole PNG.
		byte[] chunk = new byte[32];
		stream.write(0);
		stream.write(chunk.length);
		stream.write(chunk);
		InputStream png = context.getAssets().open("game_sdk_btn_back.png");
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the asset, which ends the copy.
		for (int n; (n = png.read(buf)) > 0;) {
			stream.write(buf, 0, n);
		}
		GameImage nine = GameNinePatchImage.createImage(new ByteArrayInputStream(stream.toByteArray()));
		assertEquals(56, nine.getBitmap().getWidth());
		assertTrue(nine.getDrawable(context) instanceof NinePatchDrawable);
	}

	@Test
	public void createBackgroundPicksTheDrawableOfEachState() {
		Drawable normal = new ColorDrawable(1), selected = new ColorDrawable(2), pressed = new ColorDrawable(3),
				disable = new ColorDrawable(4);
		// StateListDrawable shows the first entry whose states all match, so the loop checks both
		// the mapping and the order of the entries.
		StateListDrawable bg = GameItemView.createBackground(normal, selected, pressed, disable);
		int pressedState = android.R.attr.state_pressed, enabled = android.R.attr.state_enabled;
		// Pressed with enabled gives pressed, enabled with focused gives selected, enabled alone
		// gives normal, and no state at all gives disable.
		int[][] states = { { pressedState, enabled }, { enabled, android.R.attr.state_focused }, { enabled }, {} };
		Drawable[] shown = { pressed, selected, normal, disable };
		for (int i = 0; i < states.length; i++) {
			bg.setState(states[i]);
			assertSame(shown[i], bg.getCurrent());
		}
	}
}
