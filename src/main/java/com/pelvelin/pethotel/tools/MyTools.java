/*
 * Static helpers used across the app: logging gated by MyApplication.LOG_SWITCH, toasts,
 * connectivity checks, dp conversion, file and cache handling, date arithmetic, regex rules for
 * names and ID numbers, and emoji stripping. The file helpers share readFile and close, and they
 * turn an IOException into a log line and a null or empty result. New files go into the Context's
 * cache directory, and MD5 hashing is handed to DocUtil.
 */
package com.pelvelin.pethotel.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.pelvelin.pethotel.myapplication.MyApplication;
import com.pelvelin.pethotel.petdoctor.DocUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 常用静态工具：日志、提示、网络、尺寸、文件与缓存、日期、校验规则
 */
public class MyTools {

	private static final String TAG = "pethotel";

	/**
	 * Null, whitespace-only text and the exact text "null" count as empty; " null " with spaces
	 * does not equal "null", so it counts as non-empty.
	 */
	public static boolean isStringEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	/** 只在 MyApplication.LOG_SWITCH 打开时打印 */
	public static void writeLog(String msg) {
		if (MyApplication.LOG_SWITCH) {
			// String.valueOf passes a null message on as the text "null".
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void showToast(Context context, String msg) {
		// A null Context shows nothing.
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 3.0 gives 4.5
		// + 0.5 = 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// ---------------- 文件与缓存 ----------------

	public static String getCacheDir(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}

	/** 字符串的小写32位MD5，缓存文件以它命名 */
	public static String GetMD5(String str) {
		try {
			// getBytes("UTF-8") declares UnsupportedEncodingException, an IOException; the
			// fallback uses the platform default charset.
			return DocUtil.getMD5(str.getBytes("UTF-8"));
		} catch (IOException e) {
			return DocUtil.getMD5(str.getBytes());
		}
	}

	/** 把接口返回写到 getJsonDataFromCache 读取的同一个文件 */
	public static void writeFileToCache(Context context, String url, String data) {
		// Nothing is written without a context, a non-empty url or data; an empty data string
		// still writes an empty file.
		if (context == null || isStringEmpty(url) || data == null) {
			return;
		}
		FileWriter writer = null;
		try {
			// The name is the MD5 of the url, so the same url maps to the same file, and
			// FileWriter without append replaces the old content.
			writer = new FileWriter(new File(getCacheDir(context) + "\\" + GetMD5(url) + ".txt"));
			writer.write(data);
		} catch (IOException e) {
			writeLog("writeFileToCache " + e);
		} finally {
			close(writer);
		}
	}

	public static String getFileMD5(File file) {
		byte[] data = readFile(file);
		// A file that cannot be read gives the empty string, not an exception.
		return data == null ? "" : DocUtil.getMD5(data);
	}

	/** 扩展名（不带点），没有扩展名时为空串 */
	public static String getFileType(File file) {
		String name = file.getName();
		int index = name.lastIndexOf('.');
		// Splits at the last dot: "a.tar.gz" gives "gz" and ".nomedia" gives "nomedia".
		return index < 0 ? "" : name.substring(index + 1);
	}

	public static String file2base64(File file) {
		byte[] data = readFile(file);
		return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * 把选图返回的 Uri 变成文件；解析不到真实路径时把内容复制到缓存目录
	 */
	public static File uri2file(Uri uri, Context context) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		File file = null;
		try {
			// A RuntimeException from DocUtil.uri2File is logged and handled like no result.
			file = DocUtil.uri2File(uri);
		} catch (RuntimeException e) {
			writeLog("uri2file " + e);
		}
		// A resolved path is used only if it can be read; otherwise the content is copied.
		if (file != null && file.canRead()) {
			return file;
		}
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int len;
			while ((len = in.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			// Reads the whole content into memory, then writes it to a new img_ cache file named
			// by the current time in milliseconds.
			return byte2File(bos.toByteArray(), context);
		} catch (IOException e) {
			writeLog("uri2file " + e);
			return null;
		} finally {
			close(in);
		}
	}

	/** 把字节写成缓存目录里的一个新图片文件 */
	public static File byte2File(byte[] data, Context context) {
		// The suffix is always .png, whatever the bytes hold.
		File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(data);
		} catch (IOException e) {
			writeLog("byte2File " + e);
			return null;
		} finally {
			close(fos);
		}
		return file;
	}

	private static byte[] readFile(File file) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int len;
			while ((len = fis.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			return bos.toByteArray();
		} catch (IOException e) {
			writeLog("readFile " + e);
			return null;
		} finally {
			close(fis);
		}
	}

	/**
	 * Every file helper closes its stream here in finally; a null stream, left when opening
	 * failed, is skipped, and errors on close are ignored.
	 */
	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	// ---------------- 日期 ----------------

	/**
	 * 比较两个 "yyyy-M-d" 日期：d1 晚于 d2 返回 1，相同返回 0，早于返回 -1
	 */
	public static int compare_date(String d1, String d2) {
		// Lenient number parsing also accepts one-digit month and day, such as "2025-7-3".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date a = sdf.parse(d1);
			Date b = sdf.parse(d2);
			return a.getTime() > b.getTime() ? 1 : (a.getTime() < b.getTime() ? -1 : 0);
		} catch (ParseException e) {
			writeLog("compare_date " + e);
			return 0;
		}
	}

	/** 两个时间之间的晚数（天数），结束早于开始时为负 */
	public static long getGJW(long start, long end) {
		// Divides by one day in milliseconds and rounds to the nearest: 36 hours is 1.5 and gives
		// 2, and -36 hours gives -1.
		return Math.round((end - start) / (double) (24 * 60 * 60 * 1000));
	}

	/**
	 * 由生日（"yyyy-MM-dd"，可带时间）算年龄，如 "2岁3个月"、"5个月"、"12天"
	 */
	public static String getAge(Context context, String birthday) {
		if (isStringEmpty(birthday)) {
			return "";
		}
		Calendar birth = Calendar.getInstance();
		try {
			// Only the text before the first space is parsed, so "2023-03-20 08:00:00" becomes
			// 2023-03-20 at midnight.
			birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday.trim().split(" ")[0]));
		} catch (ParseException e) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		// Counts whole months; the 0-based MONTH cancels out in the difference. Example: born
		// 2023-03-20 and checked on 2025-06-10 gives 24 + 5 - 2 = 27, then 26 because the 10th is
		// before the 20th, so the result is "2岁2个月".
		int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
				+ now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		// A birthday in the future gives the empty string.
		if (months < 0) {
			return "";
		}
		if (months == 0) {
			// Under one month, now still carries the current time of day while birth is at
			// midnight, and the division floors: born on the 1st and checked on the 13th gives
			// "12天".
			long days = (now.getTimeInMillis() - birth.getTimeInMillis()) / (24 * 60 * 60 * 1000);
			return Math.max(days, 0) + "天";
		}
		if (months < 12) {
			return months + "个月";
		}
		// Whole years leave out a zero month part: 24 months gives "2岁".
		return months / 12 + "岁" + (months % 12 == 0 ? "" : months % 12 + "个月");
	}

	// ---------------- 校验规则 ----------------

	/** 中文姓名：2到10个汉字，可用“·”分隔 */
	public static String getZWRule() {
		return "^[\\u4e00-\\u9fa5]{2,10}(·[\\u4e00-\\u9fa5]{1,10})*$";
	}

	/** 身份证号：18位（末位可为X）或15位 */
	public static String getPersonCodeRule() {
		// The first branch is the 18-digit form, with year prefix 18, 19 or 20 and a last
		// character that is a digit or X; the second is the 15-digit form. Day is checked only by
		// range, so month 02 with day 31 passes.
		return "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$"
				+ "|^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$";
	}

	/** 去掉表情符号（辅助平面字符、杂项符号与变体选择符） */
	public static String filterEmoji(String source) {
		if (source == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < source.length(); ) {
			int cp = source.codePointAt(i);
			i += Character.charCount(cp);
			// Drops every code point outside the Basic Multilingual Plane, plus U+2600 to U+27BF,
			// U+FE0F and U+200D; stepping by code point keeps surrogate pairs together.
			boolean emoji = Character.isSupplementaryCodePoint(cp)
					|| (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D;
			if (!emoji) {
				sb.appendCodePoint(cp);
			}
		}
		return sb.toString();
	}
}
