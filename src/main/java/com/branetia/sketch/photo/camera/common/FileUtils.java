/*
 * Builds timestamped photo and video paths inside a SketchPhoto folder and asks the media scanner
 * to index saved files. getNextFileName and getNextVideoFile each call createFolders first, which
 * rebuilds the folder, creates it if missing, stores it in the shared static GALLERY_FOLDER, and
 * then those methods read that field. scanMedia broadcasts a scan intent for a path and returns
 * its file Uri, or null if anything throws.
 */
package com.branetia.sketch.photo.camera.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
	private static final String FOLDER_NAME = "SketchPhoto";
	private static File GALLERY_FOLDER = null;

	public static final Uri scanMedia(Context context, String filePath) {
		Uri fileUri = null;
		try {
			File file = new File(filePath);

			fileUri = Uri.fromFile(file);

			Intent scanFileIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
			context.sendBroadcast(scanFileIntent);
		} catch (Exception e) {
			fileUri = null;
		}

		return fileUri;
	}

	public static File createFolders() {

		File baseDir;

		// The public Pictures directory API exists only from Froyo on, so older versions fall back
		// to the storage root.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}

		if (baseDir == null)
			GALLERY_FOLDER = Environment.getExternalStorageDirectory();

		GALLERY_FOLDER  = new File(baseDir, FOLDER_NAME);

		if (GALLERY_FOLDER.exists() == false) {
			GALLERY_FOLDER.mkdirs();
		} else {
			GALLERY_FOLDER.list();
		}
		return GALLERY_FOLDER;
	}

	private static String getSaveMediaFileName() {

		// Names have one-second resolution, so two calls in the same second produce the same file
		// name; the English locale keeps the digits ASCII on every device.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.ENGLISH);
		return dateFormat.format(new Date());
	}

	public static File getNextFileName() {

		createFolders();

		// Returns null when the folder is missing, for example when mkdirs failed.
		return (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) ? new File(GALLERY_FOLDER, "Photo_"
				+ getSaveMediaFileName() + ".jpg") : null;
	}

	public static String getNextVideoFile() {

		createFolders();

		return (GALLERY_FOLDER != null && GALLERY_FOLDER.exists()) ? new File(GALLERY_FOLDER, "Video_"
				+ getSaveMediaFileName() + ".mp4").getAbsolutePath() : null;
	}

	/**
	 * Returns false for every other state, including a read-only mount.
	 */
	public boolean isExternalStorageAvailable() {

		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
			return true;

		return false;
	}
}
