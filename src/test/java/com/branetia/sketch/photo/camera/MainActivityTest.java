/*
 * Drives MainActivity under Robolectric through its visible buttons, found by their text. open
 * writes a 40x30 PNG to the cache directory, clicks Open and feeds the picker's answer back, and
 * endSlide runs the panel's animation from start to finish so that visibility changes settle. The
 * cases cover opening after switching through every effect, the settings panel and its handles,
 * saving a JPEG with a scan broadcast and a toast, and saving with no photo open.
 */
package com.branetia.sketch.photo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branetia.sketch.photo.camera.views.ImageViewTarget;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Each case gets a new activity taken through setup, so onCreate has already chosen the first
	 * effect.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ImageViewTarget target = activity.findViewById(R.id.image);
	private final LinearLayout panel = activity.findViewById(R.id.settings_panel);
	/**
	 * The folder where saved pictures are expected to appear.
	 */
	private final File folder = new File(
			Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SketchPhoto");

	private void click(String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may carry the text; on failure the message names the text that was
		// sought.
		assertEquals(text, 1, found.size());
		found.get(0).performClick();
	}

	/** Open, then the picker answers with a 40x30 picture, or cancels. */
	private void open(int result) throws Exception {
		File photo = new File(activity.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A blank bitmap is enough, since only its size is checked.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click("Open");
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(activity).receiveResult(pick, result, new Intent().setData(Uri.fromFile(photo)));
	}

	/** Runs the panel's slide to its end, as the frames of a screen would. */
	private void endSlide() {
		Animation slide = panel.getAnimation();
		// Starts the animation at time 0, then samples it at 1000 ms, taken to be past the slide's
		// end.
		slide.getTransformation(0, new Transformation());
		slide.getTransformation(1000, new Transformation());
	}

	private Bitmap shown() {
		return ((IBitmapDrawable) target.getDrawable()).getBitmap();
	}

	@Test
	public void openPutsThePhotoIntoTheChain() throws Exception {
		// Choosing each effect in turn before any photo exists runs filterChanged with no input.
		for (String name : new String[] { "oldpaper", "paint", "pop", "crazy", "b&w plus", "watercolor" }) {
			click(name);
		}
		open(Activity.RESULT_CANCELED);
		// A cancelled pick leaves nothing shown.
		assertNull(target.getDrawable());
		open(Activity.RESULT_OK);
		// The shown result keeps the photo's 40 by 30 size.
		assertEquals(40, shown().getWidth());
		assertEquals(30, shown().getHeight());
	}

	@Test
	public void effectThenSettingsShowsItsHandlesThatRerender() throws Exception {
		open(Activity.RESULT_OK);
		click("crazy");
		click("Settings");
		endSlide();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.settings).getVisibility());
		// For the crazy effect the first handle is Levels.
		assertEquals("Levels", ((TextView) panel.getChildAt(0)).getText());
		// Child 5 is the third bar, whose start value is 6.
		assertEquals(6, ((SeekBar) panel.getChildAt(5)).getProgress());
		Bitmap before = shown();
		((SeekBar) panel.getChildAt(1)).setProgress(3);
		assertNotSame(before, shown());
		// Choosing another effect while the panel is open hides it and shows Settings again.
		click("pop");
		endSlide();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.settings).getVisibility());
	}

	@Test
	public void saveWritesTheResultAndScansIt() throws Exception {
		// A mounted state lets onSave pass its storage check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open(Activity.RESULT_OK);
		click("Save");
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		// The saved name is Photo_, eight digits, an underscore, six digits and .jpg.
		assertTrue(saved[0].getName().matches("Photo_\\d{8}_\\d{6}\\.jpg"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes bounds only, which is enough to read the MIME type.
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(saved[0])) {
			BitmapFactory.decodeStream(in, null, options);
		}
		assertEquals("image/jpeg", options.outMimeType);
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		// The success toast carries the saved file's full path.
		assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWithoutPhotoWritesNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click("Save");
		// The folder may not exist at all, or must be empty.
		assertTrue(!folder.exists() || folder.list().length == 0);
		assertEquals("Open a photo first", ShadowToast.getTextOfLatestToast());
	}
}
