package com.branetia.sketch.photo.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a user would and writes a picture of its window to
 * target/screen.png. A photo named by -Dphoto is the picker's answer to Open. Run by name:
 * mvn test -Dtest=Launch [-Dphoto=/path/to/photo.jpg]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String photo = System.getProperty("photo");
		if (photo != null) {
			activity.onOpen(null);
			Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(new File(photo))));
		}
		View window = activity.getWindow().getDecorView();
		window.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
		Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
