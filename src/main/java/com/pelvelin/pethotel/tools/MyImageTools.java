/*
 * Static image helpers: Universal Image Loader display options, downsampled decoding from file
 * paths and content Uris, and conversion of Drawables and Bitmaps to PNG bytes, Base64 text, cache
 * files and file Uris, plus the system crop Intent. Decoding runs two passes, first bounds only
 * and then pixels, with sampleSize choosing a power-of-two reduction. The methods that produce
 * files hand their bytes to MyTools.byte2File, so the output lands in the app cache directory.
 */
package com.pelvelin.pethotel.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：ImageLoader 显示配置、位图缩放与转换、裁剪 Intent
 */
public class MyImageTools {

	/** 默认显示配置：内存与磁盘缓存（上传 url 图片时从磁盘缓存取文件） */
	public static DisplayImageOptions getDefaultImageLoaderOprations() {
		// RGB_565 stores two bytes per pixel instead of four, and keeps no alpha.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 加载中、空地址与失败时都显示 resId */
	public static DisplayImageOptions getDefaultImageLoaderOprations(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 按不超过 width x height 的采样率解码图片文件 */
	public static Bitmap getSmallBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This decode only fills outWidth and outHeight; no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Doubles the sample while halving once more would still leave the width or the height at or
	 * above its target, so the result is always a power of two. Example: a 4000x3000 image against
	 * 1080x1920 goes to 2 because 2000 >= 1080, then stops because 1000 < 1080 and 750 < 1920, so
	 * it decodes at 2000x1500.
	 */
	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}

	public static long getBitmapsize(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getByteCount();
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable that holds a bitmap returns that same bitmap, and nothing is drawn.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a natural size, such as colors, report -1; clamping to 1 keeps
		// createBitmap from getting a non-positive dimension.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public static File drawable2File(Drawable drawable, Context context) {
		return MyTools.byte2File(Bitmap2Bytes(drawableToBitmap(drawable)), context);
	}

	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/** 位图的 PNG 内容经 Base64 编码 */
	public static String bitmaptoString(Bitmap bitmap) {
		if (bitmap == null) {
			// Null gives the empty string instead of reaching Bitmap2Bytes.
			return "";
		}
		// NO_WRAP keeps the whole encoding on one line, with no line breaks.
		return Base64.encodeToString(Bitmap2Bytes(bitmap), Base64.NO_WRAP);
	}

	/** 把位图存成缓存文件，返回它的 file:// Uri */
	public static Uri bitmap2uri(Bitmap bitmap, Context context) {
		File file = MyTools.byte2File(Bitmap2Bytes(bitmap), context);
		// byte2File returns null when the write fails, and that null is passed on instead of a
		// Uri.
		return file == null ? null : Uri.fromFile(file);
	}

	/** 从 Uri 解码位图，缩到不超过 1080x1920 */
	public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			// The bounds pass uses up the stream, so it is closed and the Uri is opened again for
			// the pixel pass.
			in.close();
			options.inSampleSize = sampleSize(options, 1080, 1920);
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			MyTools.writeLog("decodeUriAsBitmap " + e);
			return null;
		} finally {
			// Closes the stream from the second open; the first was closed after the bounds pass.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	public static void setImageViewURIImage(Uri uri, ImageView imageView, Context context) {
		Bitmap bitmap = decodeUriAsBitmap(context, uri);
		// A Uri that cannot be decoded leaves the ImageView's current image in place.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 系统裁剪：宽高比 aspectX:aspectY，输出 outputX x outputY，结果位图在返回 Intent 的 extra "data"
	 */
	public static Intent getCutIntent(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Lets the crop activity that receives the Intent read the Uri it is handed.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		return intent;
	}
}
