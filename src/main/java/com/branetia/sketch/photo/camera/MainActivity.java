/*
 * Builds one button per effect, and whichever effect is chosen supplies the filter that sits
 * between the BitmapInput of the opened photo and the BitmapOutput drawing into the image view.
 * filterChanged swaps that filter, onActivityResult replaces the input, and requestRender pushes a
 * frame through only once a photo exists. onSetting fills the settings panel from the current
 * effect, whose handles call requestRender back through this activity as their context. onSave
 * writes the bitmap currently shown as a JPEG and passes its path to FileUtils.scanMedia.
 */
package com.branetia.sketch.photo.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.branetia.filter.effects.MyEffect;
import com.branetia.filter.effects.OldPaperEffect;
import com.branetia.filter.effects.PaintEffect;
import com.branetia.filter.effects.PopEffect;
import com.branetia.filter.effects.PosterEffect;
import com.branetia.filter.effects.TintEffect;
import com.branetia.filter.effects.WaterColorEffect;
import com.branetia.sketch.photo.camera.common.FileUtils;
import com.branetia.sketch.photo.camera.common.IOnFilterChangeListener;
import com.branetia.sketch.photo.camera.common.ViewUtils;
import com.branetia.sketch.photo.camera.views.ImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.BitmapInput;
import project.android.imageprocessing.output.BitmapOutput;

/**
 * The photo, one button per effect, and Open, Settings and Save. The chain runs from the opened
 * photo through the chosen effect's filter to a BitmapOutput that shows the result.
 */
public class MainActivity extends Activity implements IOnFilterChangeListener {

	/**
	 * Request code sent with the picker and checked again in onActivityResult, so results for
	 * other requests are ignored.
	 */
	private static final int PICK_PHOTO = 1;

	private ImageViewTarget target;
	private LinearLayout panel;
	private View settingButton;
	private BitmapOutput output;
	private BitmapInput input;
	private MyEffect effect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		target = findViewById(R.id.image);
		panel = findViewById(R.id.settings_panel);
		settingButton = findViewById(R.id.settings);
		// Created once; every filter that filterChanged builds is pointed at this same output.
		output = new BitmapOutput(target);

		// The effect objects live as long as the activity, but each choice asks its effect for a
		// new filter through getNewFilter.
		MyEffect[] effects = { new OldPaperEffect(this), new PaintEffect(this), new PopEffect(),
				new PosterEffect(this), new TintEffect(), new WaterColorEffect(this) };
		LinearLayout buttons = findViewById(R.id.effects);
		for (final MyEffect each : effects) {
			Button button = new Button(this);
			button.setText(each.name);
			button.setCompoundDrawablesWithIntrinsicBounds(0, each.drawableid, 0, 0);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					filterChanged(each);
				}
			});
			buttons.addView(button);
		}
		// Choosing the first effect here means effect is set before any button, Settings or Open
		// can run, since onSetting and onActivityResult dereference it.
		filterChanged(effects[0]);
	}

	@Override
	public void filterChanged(MyEffect effect) {
		// Null only on the first call from onCreate, when there is no previous filter to detach.
		if (this.effect != null) {
			// The previous filter leaves the chain and frees its GL objects.
			if (input != null) {
				input.removeTarget(this.effect.filter);
			}
			this.effect.filter.destroy();
		}
		this.effect = effect;
		// The new filter is joined to the output at once but to the input only if a photo is open;
		// otherwise onActivityResult connects the input later.
		BasicFilter filter = effect.getNewFilter(this);
		filter.addTarget(output);
		if (input != null) {
			input.addTarget(filter);
		}
		// A visible panel still holds handles bound to the previous filter, so it is hidden rather
		// than left in place.
		if (panel.getVisibility() == View.VISIBLE) {
			ViewUtils.showHide(panel, settingButton, false);
		}
		// Does nothing until a photo has been opened.
		requestRender();
	}

	public void onSetting(View view) {
		onSetting();
	}

	@Override
	public void onSetting() {
		// Cleared first so that opening Settings twice does not stack a second set of handles
		// below the first.
		panel.removeAllViews();
		effect.addSettingViews(this, panel);
		ViewUtils.showHide(panel, settingButton, true);
	}

	@Override
	public void requestRender() {
		if (input != null) {
			input.render();
		}
	}

	public void onOpen(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, empty results and other request codes leave the current photo and chain
		// untouched.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap photo = null;
		// decodeStream gives null for data it cannot decode, so a null photo covers both a read
		// failure and a file that is not an image; the stream is closed either way.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			photo = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// told below
		}
		if (photo == null) {
			Toast.makeText(this, R.string.open_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// The old input is destroyed only after the new photo decoded, so a failed open keeps the
		// previous picture on screen.
		if (input != null) {
			input.destroy();
		}
		input = new BitmapInput(photo);
		input.addTarget(effect.filter);
		requestRender();
	}

	public void onSave(View view) {
		if (input == null) {
			Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
			return;
		}
		// file stays null when storage is unavailable or no file name comes back, and both cases
		// end in the same toast.
		File file = new FileUtils().isExternalStorageAvailable() ? FileUtils.getNextFileName() : null;
		if (file == null) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// Saves what the view shows, which is the last rendered output of the chain, not the photo
		// as it was opened.
		Bitmap result = ((IBitmapDrawable) target.getDrawable()).getBitmap();
		try (OutputStream out = new FileOutputStream(file)) {
			result.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only after the JPEG was written without an IOException.
		FileUtils.scanMedia(this, file.getAbsolutePath());
		Toast.makeText(this, getString(R.string.saved, file.getAbsolutePath()), Toast.LENGTH_LONG)
				.show();
	}
}
