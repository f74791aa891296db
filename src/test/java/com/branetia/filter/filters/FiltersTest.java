/*
 * Robolectric checks of the effects' setting handles and of the filter chains. Host acts as
 * context and counts requestRender calls, Sink ends a chain and records frames and the last
 * source, and field reads private fields up the class hierarchy by reflection. assertHandles
 * matches each label and SeekBar pair against an expected name and start value, then moves the bar
 * by one and expects the filter parameter to follow with exactly one extra render. The later cases
 * run a blank 8x6 bitmap through filters and inspect sizes, sources and texture ids.
 */
package com.branetia.filter.filters;

import static com.branetia.filter.effects.MyEffect.BRIGHTNESS;
import static com.branetia.filter.effects.MyEffect.CONTRAST;
import static com.branetia.filter.effects.MyEffect.LEVELS;
import static com.branetia.filter.effects.MyEffect.SATURATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branetia.filter.effects.MyEffect;
import com.branetia.filter.effects.OldPaperEffect;
import com.branetia.filter.effects.PaintEffect;
import com.branetia.filter.effects.PopEffect;
import com.branetia.filter.effects.PosterEffect;
import com.branetia.filter.effects.TintEffect;
import com.branetia.filter.effects.WaterColorEffect;
import com.branetia.sketch.photo.camera.R;
import com.branetia.sketch.photo.camera.common.IOnFilterChangeListener;
import com.branetia.sketch.photo.camera.views.ColorSeekBar;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.input.BitmapInput;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

	/** The context that the handles ask for renders; it counts them. */
	static class Host extends ContextWrapper implements IOnFilterChangeListener {
		int renders;

		Host() {
			super(RuntimeEnvironment.getApplication());
		}

		public void filterChanged(MyEffect effect) {
		}

		public void onSetting() {
		}

		public void requestRender() {
			renders++;
		}
	}

	/** The end of a chain: counts frames and keeps the last source. */
	static class Sink implements GLTextureInputRenderer {
		GLTextureOutputRenderer source;
		int frames;

		/**
		 * source is overwritten each frame, so it holds whichever renderer sent the latest one.
		 */
		public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
			this.source = source;
			frames++;
		}
	}

	private final Host host = new Host();

	static Object field(Object object, String name) throws Exception {
		// The loop has no end condition: it leaves by returning the value or by rethrowing
		// NoSuchFieldException once the class with no superclass has been searched.
		for (Class<?> type = object.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	/**
	 * Wires input to filter to a new sink, then renders the given number of frames.
	 */
	static Sink render(BasicFilter filter, BitmapInput input, int frames) {
		input.addTarget(filter);
		Sink sink = new Sink();
		filter.addTarget(sink);
		for (int i = 0; i < frames; i++) {
			input.render();
		}
		return sink;
	}

	static BitmapInput picture() {
		// The 8 by 6 size is what the width and height checks below expect.
		return new BitmapInput(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
	}

	/**
	 * The effect's handles stand in the given order of names and starts; moving each sets its
	 * parameter on the effect's filter and asks for a render.
	 */
	private LinearLayout assertHandles(MyEffect effect, Object... namesAndStarts) {
		LinearLayout panel = new LinearLayout(host);
		effect.addSettingViews(host, panel);
		// Arguments alternate name and start value, and panel children alternate label and
		// SeekBar, so pair i sits at children 2i and 2i+1.
		for (int i = 0; i < namesAndStarts.length / 2; i++) {
			String name = (String) namesAndStarts[2 * i];
			TextView label = (TextView) panel.getChildAt(2 * i);
			// Label text is compared lowercased with the parameter constant, so the string
			// resources must match the constants apart from case.
			assertEquals(name, label.getText().toString().toLowerCase());
			SeekBar bar = (SeekBar) panel.getChildAt(2 * i + 1);
			assertEquals(namesAndStarts[2 * i + 1], bar.getProgress());
			int renders = host.renders;
			bar.setProgress(bar.getProgress() + 1);
			// The handle passes raw progress to setParameter, so getParameter must give it back
			// unchanged; PopFilter saturation 11 becomes 1.1 and returns as 11.
			assertEquals(bar.getProgress(), effect.filter.getParameter(name), 0);
			assertEquals(renders + 1, host.renders);
		}
		return panel;
	}

	@Test
	public void oldPaperHandles() {
		assertHandles(new OldPaperEffect(host), CONTRAST, 4, BRIGHTNESS, 0);
	}

	@Test
	public void paintHandles() {
		assertHandles(new PaintEffect(host), SATURATION, 10, CONTRAST, 4, BRIGHTNESS, 0);
	}

	@Test
	public void popHandles() {
		assertHandles(new PopEffect(), SATURATION, 10, CONTRAST, 4, BRIGHTNESS, 0);
	}

	@Test
	public void posterHandlesStartAtItsPresets() throws Exception {
		PosterEffect effect = new PosterEffect(host);
		// The poster levels bar starts at 10 and is moved to 11, and that 11 must have reached the
		// PosterizeFilter itself.
		assertHandles(effect, LEVELS, 10, CONTRAST, 4, SATURATION, 6, BRIGHTNESS, 5);
		assertEquals(11, field(((PosterFilter) effect.filter).posterize, "colourLevels"));
	}

	@Test
	public void waterColorContrastReachesUnsharpMask() throws Exception {
		WaterColorEffect effect = new WaterColorEffect(host);
		assertHandles(effect, CONTRAST, 4, SATURATION, 10);
		// Contrast starts at 4 and is moved to 5, which must land on the unsharp mask's intensity.
		assertEquals(5f, field(((WaterColorFilter) effect.filter).sharp, "intensity"));
	}

	@Test
	public void tintBarTouchTintsAndRenders() {
		TintEffect effect = new TintEffect();
		// The two handles fill children 0 to 3, so the colour bar is child 4.
		LinearLayout panel = assertHandles(effect, CONTRAST, 6, BRIGHTNESS, 0);
		ColorSeekBar bar = (ColorSeekBar) panel.getChildAt(4);
		assertArrayEquals(new float[] { 1, 1, 1 }, ((MySketchFilter) effect.filter).tint, 0);
		// A fixed width of 720 makes the touch coordinate below map to a known position.
		bar.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
		bar.layout(0, 0, 720, bar.getMeasuredHeight());
		// Assumes the tint effect set a bar margin of 10 dp.
		float margin = 10 * bar.getResources().getDisplayMetrics().density;
		// Position 80 of 100 lies in the sixth of the seven colours, 0xFF3366CC.
		float x = margin + (720 - 2 * margin) * 0.8f;
		int renders = host.renders;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		// The tint holds each channel over 255: 0x33, 0x66 and 0xCC are 51, 102 and 204.
		assertArrayEquals(new float[] { 51 / 255f, 102 / 255f, 204 / 255f },
				((MySketchFilter) effect.filter).tint, 0);
		assertEquals(renders + 1, host.renders);
	}

	@Test
	public void cartoonSaturationActsOnTheOutput() throws Exception {
		TestCartoonFilter filter = new TestCartoonFilter(host);
		filter.setParameter(SATURATION, 5);
		assertEquals(5, filter.getParameter(SATURATION), 0);
		// Slider value 5 reaches the saturation filter as 0.5.
		assertEquals(0.5f, field(filter.color, "saturation"));
		Sink sink = render(filter, picture(), 1);
		// The group itself must appear as the sink's source, so its terminal output passes through
		// it.
		assertSame(filter, sink.source);
		assertEquals(8, filter.color.getWidth());
	}

	@Test
	public void waterColorSketchTakesSourceAndOwnTextureUploadedOnce() throws Exception {
		WaterColorFilter filter = new WaterColorFilter(host);
		// Index 3 of the group's registered filters relies on the order in which WaterColorFilter
		// registers them.
		FourTextureFilterNoBlack sketch = (FourTextureFilterNoBlack) ((List<?>) field(filter, "filters")).get(3);
		BitmapInput input = picture();
		Sink sink = render(filter, input, 1);
		// The id is read after the first frame and compared after the second, so the sketch
		// texture must be uploaded once and then reused.
		Object texture = field(sketch, "textureid");
		input.render();
		assertEquals(2, sink.frames);
		assertEquals(6, sink.source.getHeight());
		assertNotEquals(0, texture);
		assertEquals(texture, field(sketch, "textureid"));
		List<?> locations = (List<?>) field(sketch, "filterLocations");
		// The sketch must take the toon filter's output in slot 0 and its own texture in slot 1.
		assertTrue(locations.get(0) instanceof SmoothToonFilter);
		assertSame(sketch, locations.get(1));
	}

	@Test
	public void packageFiltersPassAFrameOn() {
		LuminanceNoBlack luminance = new LuminanceNoBlack(host, R.drawable.water, 2);
		// The tile count 2 must appear baked into the shader as a constant.
		assertTrue(luminance.getFragmentShader().contains("const float scaling =2.0;"));
		for (BasicFilter filter : new BasicFilter[] { luminance,
				new FourTextureFilterCoal(host, R.drawable.paper),
				new FourTextureFilterSimple(host, R.drawable.paint1), new TestCartoonFilter(host) }) {
			Sink sink = render(filter, picture(), 1);
			assertEquals(1, sink.frames);
			assertEquals(8, sink.source.getWidth());
		}
	}
}
