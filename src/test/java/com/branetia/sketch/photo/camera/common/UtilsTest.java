/*
 * Checks, under Robolectric so that android.graphics.Point works off-device, the sizes
 * VideoUtils.getResolution returns and that FileUtils.getNextVideoFile names a timestamped mp4 in
 * a SketchPhoto folder.
 */
package com.branetia.sketch.photo.camera.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void resolutionSnapsNearRatiosAndKeepsOthers() {
		assertEquals(new Point(1280, 720), VideoUtils.getResolution(1920, 1080, true));
		assertEquals(new Point(480, 640), VideoUtils.getResolution(600, 790, false));
		// The fractional width 500.7 is expected back as a whole 500 by 500.
		assertEquals(new Point(500, 500), VideoUtils.getResolution(500.7f, 500, true));
	}

	@Test
	public void nextVideoFileIsAnMp4InTheFolder() {
		File video = new File(FileUtils.getNextVideoFile());
		assertTrue(video.getName().matches("Video_\\d{8}_\\d{6}\\.mp4"));
		assertEquals("SketchPhoto", video.getParentFile().getName());
		// isDirectory is false for a missing path, so the folder must exist once the call returns.
		assertTrue(video.getParentFile().isDirectory());
	}
}
