/*
 * Writes a bitmap to a file, choosing the format from the file name's extension.
 */
package com.pelvelin.pethotel.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/** 按文件扩展名存成 PNG 或 JPEG（质量 90）；bitmap 为空时什么也不做 */
	public static void saveBitmapToFile(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// The extension check ignores case: "a.PNG" is saved as lossless PNG, whose quality
			// value is ignored. Any other name, including one with no extension, is saved as JPEG
			// at quality 90.
			if (file.getName().toLowerCase().endsWith(".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			}
		} catch (IOException e) {
			MyTools.writeLog("saveBitmapToFile " + e);
		} finally {
			// The stream is closed even when compressing fails; a failure while closing is
			// dropped.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
}
