/*
 * Saves bitmaps to and loads them from a "ct" folder under external storage. saveImage writes a
 * JPEG at quality 100 and replaces any existing file of the same name. loadImage decodes that file
 * back, raising the sample size after each OutOfMemoryError. Both methods build the same directory
 * path, so a filename passed to saveImage can be loaded by the same name.
 */
package com.dratetro.pg.support.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtils {

	
	
	/**
	 * Returns null when the file does not exist, and also when BitmapFactory cannot decode it.
	 */
	public static Bitmap loadImage(String filename) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		int sampleSize = 1;
		String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ct/";
		File imageFile = new File(ExternalStorageDirectoryPath + filename);
		boolean success = false;
		if (imageFile.exists()) {
			// retry with a larger sample size until the bitmap fits into memory
			while (!success) {
				options.inSampleSize = sampleSize;
				try {
					bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
					success = true;
					Log.i("loadFromExternalStorage()", "success === " + imageFile.getAbsolutePath());
				} catch (OutOfMemoryError e) {
					Log.e("loadFromExternalStorage()", "error === " + imageFile.getAbsolutePath());
					// BitmapFactory rounds inSampleSize down to a power of two, so 3 decodes like
					// 2 (half width and half height) and 4 gives a quarter; the retry therefore
					// only shrinks the bitmap at 2, 4, 8 and so on.
					sampleSize++;
				}
			}

		}

		return bitmap;
	}

	public static boolean saveImage(Bitmap bitmap, String filename) {
		String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
		String path = extStorageDirectory + "/ct";
		try {
			File folder = new File(path);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(path, "/" + filename);
			Log.i("saveToExternalStorage()", "success === " + file.getAbsolutePath());
			if (file.exists())
				file.delete();
			file.createNewFile();
			OutputStream fos = new FileOutputStream(file);
			// Quality 100 is the top of JPEG's 0–100 scale, and any alpha channel is dropped
			// because JPEG has none.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			return true;
		} catch (Exception e) {
			Log.e("saveToExternalStorage()", "error === " + e.getMessage());
			return false;
		}
	}
}
