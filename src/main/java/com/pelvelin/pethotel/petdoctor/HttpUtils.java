/*
 * Downloads an image on a new thread for each request. It delivers either the decoded Bitmap or an
 * error text to the listener on the main thread, through a Handler bound to the main Looper.
 */
package com.pelvelin.pethotel.petdoctor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ImageLoader 用的图片下载：后台线程请求，结果在主线程回调
 */
public class HttpUtils {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void RequestBitmapNetWork(final String url, final OnBitmapNetWorkResponse response) {
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				String error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					InputStream in = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
					// decodeStream returns null for data it cannot decode, so that case is
					// reported as an error rather than as a null bitmap.
					if (bitmap == null) {
						error = "not an image: " + url;
					}
				} catch (Exception e) {
					// Any failure, including a 15-second connect or read timeout, becomes the
					// error text; exactly one of ok or error is called per request.
					error = e.toString();
				}
				final Bitmap bm = bitmap;
				final String err = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bm != null) {
							response.ok(bm);
						} else {
							response.error(err);
						}
					}
				});
			}
		}.start();
	}

	public interface OnBitmapNetWorkResponse {
		void ok(Bitmap bitmap);

		void error(String error);
	}
}
