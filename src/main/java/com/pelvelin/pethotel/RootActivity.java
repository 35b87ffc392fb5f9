/*
 * Base activity that the app's screens extend. It gives them a portrait layout with a shared title
 * bar, a drop-down popup with a message red dot, and helpers that send JSON requests through one
 * loopj AsyncHttpClient behind a progress dialog. Every request helper, including the GET-named
 * ones, ends in an HTTP POST, and cached reads go through httpcacheTask, which falls back to the
 * network when the cached file yields nothing usable. Picture uploads chain two AsyncTasks:
 * PostFileAsyncTask turns a PicDeliveryBean into a File or an existing token, then UpdateTextTask
 * shrinks the file with getFitFile, base64-encodes it into RequestParams and posts it. onCreate
 * builds httpClient and field, so requests and login only work after it has run.
 */
package com.pelvelin.pethotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyField;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.message.MessageActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyConstant;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RootActivity extends FragmentActivity {
	// 用户的ID
	public static final String SP_KEY_USER_ID = "uesrid";
	public static final String SP_KEY_USER_PHONENUM = "phonenum";
	public static final String SP_KEY_LOGIN_TOKEN = "logintoken";
	/**
	 * Fallback value paired with SP_KEY_LOGIN_TOKEN for when no login token has been stored.
	 */
	public static final String SP_KEY_LOGIN_TOKEN_DEFAULT = "-1";

	/**
	 * Static, so it is shared by every instance. getSp fills it lazily, and onCreate reassigns it;
	 * both read the package's default preferences file.
	 */
	private static SharedPreferences sp;
	/**
	 * Built by initTitleRightPop and replaced on each call, so it stays null until initTitle or
	 * getTitleRightPop has run.
	 */
	public PopupWindow titleRightPop;
	public DisplayImageOptions options;// 默认图片加载选项
	public String nikename;
	public String headpath;
	public MyField field;
	private AsyncHttpClient httpClient;
	/**
	 * Mirrors whether the popup is open. It is refreshed after each toggle tap and cleared by the
	 * dismiss listener, so the next tap on a title control knows whether to open or close.
	 */
	private boolean titlepopisshowing;
	private BroadcastReceiver redDotBroadcastReceiver;
	/**
	 * Shown behind the popup while it is open and hidden again by the dismiss listener; a tap on
	 * it closes the popup.
	 */
	private View rightview;
	/**
	 * Red dot inside the popup's message row. It is re-bound each time initTitleRightPop inflates
	 * a new popup view.
	 */
	public ImageView dotimg;
	public static final String HTTP_ERROR = "errorCode";
	/**
	 * 1000 × 60 = 60000 milliseconds, so each request of httpClient waits up to one minute.
	 */
	public static final int HTTPTIMEOUT = 1000 * 60;// 设置超时时间
	/**
	 * 显示消息小红点
	 */
	public static final String showRedDotAction = "com.668.pethotel.showdotline.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_root);
		httpClient = new AsyncHttpClient() {
			// loopj runs every request of a client in one shared HttpContext, so parallel requests read each
			// other's (already released) connection from it: "Connection has been shut down". Each request gets its own.
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
					String contentType, ResponseHandlerInterface responseHandler, Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
			}
		};
		// Applied once here, so the one-minute limit covers every request made through this
		// client.
		httpClient.setTimeout(HTTPTIMEOUT);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Builds the request URLs used by login and getPersonData_base.
		field = new MyField(this);
		initMyDefaultImageLoderOptions();

		// 友盟自动更新检查
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyProgressDialog.DestroyDialog();
		// Pairs with the registration in onResume, so the receiver only reacts while this activity
		// is in the foreground.
		unregisterReceiver(redDotBroadcastReceiver);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is created on each resume. The one from the previous resume was already
		// unregistered in onPause.
		redDotBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(showRedDotAction)) {
					showMessgaeRedDot();
				}
			}
		};
		IntentFilter filter = new IntentFilter(showRedDotAction);
		registerReceiver(redDotBroadcastReceiver, filter);

		MobclickAgent.onResume(this);
	}

	/**
	 * 获取保存信息的SharedPreferences
	 * 
	 * @param context
	 *            上下文
	 */
	public static SharedPreferences getSp(Context context) {
		if (sp == null) {
			sp = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return sp;
	}

	/**
	 * 初始化标题栏按钮的点击事件及右侧的pop
	 */
	private void initTitle() {
		// The popup is built first so that dotimg and titleRightPop exist before any of the
		// listeners below can fire.
		initTitleRightPop();
		// 初始化左侧按钮点击事件
		ImageView leftButton = getLeftTitleButton();
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		Button rightButton = getRighttTitleButton();
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag decides between close and open. Reading isShowing() right after keeps
				// the flag in step; the dismiss listener also resets it when an outside touch
				// closes the popup.
				if (titlepopisshowing) {
					titleRightPop.dismiss();
				} else {
					titleRightPop.showAsDropDown(v, 0, 0);
					// The backdrop is made visible while the popup is open. onDismiss hides it
					// again, whichever way the popup closes.
					rightview.setVisibility(View.VISIBLE);
				}
				titlepopisshowing = titleRightPop.isShowing();
			}
		});
		ImageView rightImage = getRighttTitleImageView();
		rightImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (titlepopisshowing) {
					titleRightPop.dismiss();
				} else {
					titleRightPop.showAsDropDown(v, 0, 0);
					rightview.setVisibility(View.VISIBLE);
				}
				titlepopisshowing = titleRightPop.isShowing();

				// Any tap on the image, whether it opens or closes the popup, clears the title
				// dot.
				hideTitleReddot();
			}
		});
		// Looked up after the listeners are set. They read the field only at click time, so the
		// order is harmless.
		rightview = findViewById(R.id.title_right_view);
		rightview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				titleRightPop.dismiss();

				hideTitleReddot();
			}
		});
		// The right image starts hidden together with its red dot; subclasses call showRightImage
		// to expose it.
		hideRightImage();
	}

	public PopupWindow getTitleRightPop() {
		if (titleRightPop == null) {
			initTitleRightPop();
		}
		return titleRightPop;
	}

	/**
	 * The popup dot is only revealed when the right title image is visible. The title dot is
	 * attempted in every case.
	 */
	public void showMessgaeRedDot() {
		if (dotimg != null) {
			if (getRighttTitleImageView() != null
					&& getRighttTitleImageView().getVisibility() == View.VISIBLE) {
				dotimg.setVisibility(View.VISIBLE);
			}
		}

		showTitleRedDot();

	}

	public void hideMessageRedDot() {
		if (dotimg != null) {
			dotimg.setVisibility(View.GONE);
		}
		hideTitleReddot();

	}

	public void showTitleRedDot() {
		ImageView imageView = (ImageView) findViewById(R.id.title_right_reddot_img);
		if (imageView != null) {
			imageView.setVisibility(View.VISIBLE);
		}
	}

	public void hideTitleReddot() {
		ImageView imageView = (ImageView) findViewById(R.id.title_right_reddot_img);
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call inflates a fresh view and replaces both titleRightPop and dotimg, so listeners set
	 * on an earlier popup no longer affect the stored one.
	 */
	public void initTitleRightPop() {
		View view = getLayoutInflater().inflate(
				R.layout.pop_maplocation_titleright_view, null);
		LinearLayout messageLayout = (LinearLayout) view
				.findViewById(R.id.pop_map_message_llt);
		LinearLayout mainLayout = (LinearLayout) view
				.findViewById(R.id.pop_map_main_llt);
		dotimg = (ImageView) view
				.findViewById(R.id.pop_map_location_dot_img);
		// Starts the new popup with both the popup dot and the title dot hidden.
		hideMessageRedDot();
		messageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RootActivity.this,
						MessageActivity.class));
				if (titleRightPop != null) {
					titleRightPop.dismiss();
				}
				hideMessageRedDot();
				// Stores "dot" as false, recording that the messages screen has been opened.
				getSp(RootActivity.this).edit().putBoolean("dot", false).commit();
			}
		});
		mainLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and finishes
				// the activities stacked above it.
				startActivity(new Intent(RootActivity.this, MainActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
		// PopupWindow窗口创建，默认无背景，点击外部消失
		titleRightPop = new PopupWindow(view,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A transparent background drawable is what lets setOutsideTouchable close the popup on a
		// touch outside it on older Android versions.
		titleRightPop.setBackgroundDrawable(new ColorDrawable(0));
		titleRightPop.setOutsideTouchable(true);

		titleRightPop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (rightview != null) {
					rightview.setVisibility(View.GONE);
				}
				titlepopisshowing = false;
			}
		});
	}

	/**
	 * 初始化默认的图片加载选项
	 */
	private void initMyDefaultImageLoderOptions() {
		options = MyImageTools.getDefaultImageLoaderOprations();
	}

	/**
	 * 缩小输入法
	 */
	public void hideKeyBoard() {
		// 这个类主要用来管理输入法
		InputMethodManager img = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS passed as the hide flag to toggleSoftInput hides the keyboard unless the
		// user forced it open.
		if (img.isActive()) {
			img.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 先判断本地缓存文件是否存在，存在则从本地获取，否则从服务器获取
	 * 
	 * @param url
	 * @param succeedListener
	 *            返回数据的处理callback
	 */
	public void getJsonDataFromCache(String url,
			MyHttpSucceedResponse succeedListener) {
		// The cache path is the app cache directory plus the MD5 of the URL plus ".txt".
		// httpcacheTask rebuilds the same path, so the two expressions must stay identical.
		MyProgressDialog.showDefaultDialog(RootActivity.this, "");
		// 根据url获取本地文件
		File file = new File(MyTools.getCacheDir(RootActivity.this) + "\\"
				+ MyTools.GetMD5(url) + ".txt");
		if (file.exists()) {
			// 存在 访问本地文件
			new httpcacheTask(url, succeedListener).execute(url);
		} else {
			// 不存在 访问网络
			getJsonDataFromGetHttp(url, true, false, succeedListener);
		}
	}

	/**
	 * 访问网络获取json字符串
	 * 
	 * @param url
	 *            网络请求接口
	 * @param succeedListener
	 *            成功处理callback
	 */
	public void getJsonDataFromGetHttp(String url, boolean isCache,
			boolean iscloseprogress, MyHttpSucceedResponse succeedListener) {
		// Only with isCache set does the listener receive the URL and the cache flag; with false
		// its earlier cache settings are left as they were.
		if (isCache) {
			succeedListener.setIsCache(true);
			succeedListener.setUrl(url);
		}
		// The close-progress flag is set on every call, cached or not.
		succeedListener.setCloseProgress(iscloseprogress);
		getJsonDataFromGetHttp(url, succeedListener);
	}

	public void getJsonDataFromGetHttp(final String url,
			final JsonHttpResponseHandler succeedListener) {
		// Despite the name, the request is sent as a POST with no body parameters.
		getJsonDataFromPostHttp(url, succeedListener);
	}

	/**
	 * 访问网络获取json字符串 post方法
	 * 
	 * @param url
	 *            网络请求接口
	 * @param succeedListener
	 *            成功处理callback
	 */
	public void getJsonDataFromPostHttp(final String url,
			final JsonHttpResponseHandler succeedListener) {
		// The dialog is raised before the network check; when offline, noNetWork hides it again.
		MyProgressDialog.showDefaultDialog(RootActivity.this, "");

		MyTools.writeLog("url--------------" + url);
		if (MyTools.isNetworkAvailable(RootActivity.this)) {
			MyProgressDialog.showDefaultDialog(RootActivity.this, "");
			// Values are put into the query unencoded; a space would make the URI invalid.
			httpClient.post(url.replace(" ", "%20"), succeedListener);
		} else {
			noNetWork();
		}
	}

	/**
	 * 以post方式携带参数访问服务器接口
	 * 
	 * @param params
	 *            post所携带的参数
	 * @param succeedListener
	 *            成功处理callback
	 */
	public void getJsonDataFromPostHttp(RequestParams params,
			final JsonHttpResponseHandler succeedListener) {
		// 获取自定义域名
		String url = "http://host.example:18860/server/app.php?";
		// The endpoint URL is fixed; which server function runs is chosen entirely by the params.
		MyTools.writeLog("posthttpurl------" + url + params);
		MyProgressDialog.showDefaultDialog(RootActivity.this, "");
		if (MyTools.isNetworkAvailable(RootActivity.this)) {
			httpClient.post(url, params, succeedListener);
		} else {
			noNetWork();
		}
	}

	/**
	 * Shows the dialog, then resolves the bean to a file or token off the UI thread. The dialog is
	 * closed later by the response handler or by noNetWork.
	 */
	public void postFile(PicDeliveryBean deliveryBean,
			MyHttpPostFileSucceedResponse response) throws FileNotFoundException {
		MyProgressDialog.showDefaultDialog(RootActivity.this, "");
		PostFileAsyncTask postFileAsyncTask = new PostFileAsyncTask(
				deliveryBean, response);
		postFileAsyncTask.execute(deliveryBean);
	}

	/**
	 * Works from the bean and response passed to the constructor; the execute argument is ignored.
	 */
	public class PostFileAsyncTask extends
			AsyncTask<PicDeliveryBean, Integer, Map<String, Object>> {
		private PicDeliveryBean deliveryBean;
		private MyHttpPostFileSucceedResponse response;

		public PostFileAsyncTask(PicDeliveryBean deliveryBean,
				MyHttpPostFileSucceedResponse response) {
			this.deliveryBean = deliveryBean;
			this.response = response;
		}

		@Override
		protected Map<String, Object> doInBackground(PicDeliveryBean... params) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			File file = null;
			Map<String, Object> map = new HashMap<String, Object>();
			// A bean of type "url" that already carries a picture token skips the upload and
			// returns the token. Otherwise the image is looked up in the ImageLoader disk cache
			// using the bean's data as the key.
			if (deliveryBean.getType().equals("url")) {
				String picToken = deliveryBean.getUrlPicToken();
				if (!MyTools.isStringEmpty(picToken)) {
					map.put("token", picToken);
					return map;
				} else {
					file = imageLoader.getDiskCache().get(deliveryBean.getData());
				}
			} else if (deliveryBean.getType().equals("uri")) {
				MyTools.writeLog("deliveryBean.getData()=====TYPE_URI__-"
						+ deliveryBean.getData());
				String uri = deliveryBean.getData();
				// content: URIs are resolved through uri2file. Any other string is parsed as a
				// file URI, and URI.create throws IllegalArgumentException on a malformed string.
				if (!MyTools.isStringEmpty(uri)
						&& (uri.startsWith("content"))) {
					file = MyTools.uri2file(Uri.parse(deliveryBean.getData()),
							RootActivity.this);
				} else {
					file = new File(URI.create(deliveryBean.getData()));
				}
			} else if (deliveryBean.getType().equals("drawable")) {
				file = MyImageTools.drawable2File(
						deliveryBean.getDrawable(RootActivity.this),
						RootActivity.this);
			} else if (deliveryBean.getType().equals("add")) {
				// An "add" bean needs no upload. The callback gets an empty array right away, and
				// returning null makes onPostExecute do nothing.
				response.onSuccessJsonResponse(new JSONArray());
				return null;
			}
			// The bean is handed to the response before the upload starts. An unmatched type
			// reaches here with file still null, and onPostExecute then skips posting.
			response.setUploadData(deliveryBean);
			map.put("file", file);
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.get("file") != null) {
					// The file is already known to be non-null here, so the toast branch of
					// postFile(File, ...) is not reached from this path.
					postFile((File) result.get("file"), response);
				}
				if (result.get("token") != null) {
					response.onSuccessJsonResponse(new JSONArray().put(result
							.get("token").toString()));
				}
			}
		}
	}

	/**
	 * 2097152 = 2 × 1024 × 1024 bytes, the default size ceiling passed to getFitFile.
	 */
	private static final int FILE_MAX_LENGTH = 2097152;

	/**
	 * 以默认大小限制上传文件
	 * 
	 * @param file
	 *            上传的文件
	 * @param response
	 *            回调
	 */
	public void postFile(File file, MyHttpPostFileSucceedResponse response) {
		postFile(file, FILE_MAX_LENGTH, response);
	}

	/**
	 * 压缩文件到限制大小以内后异步上传
	 * 
	 * @param file
	 *            上传的文件
	 * @param response
	 *            回调
	 */
	public void postFile(File file, int maxFileLength,
			MyHttpPostFileSucceedResponse response) {
		// A null file only produces a toast: no dialog, no request and no callback.
		if (file == null) {
			MyTools.showToast(RootActivity.this, "文件为空");
		} else {
			MyProgressDialog.showDefaultDialog(RootActivity.this, "");
			new UpdateTextTask(file, maxFileLength, response).execute();
		}
	}

	/**
	 * Compression, hashing and base64 encoding run in doInBackground. The request is sent from
	 * onPostExecute on the UI thread.
	 */
	class UpdateTextTask extends
			AsyncTask<Void, Integer, RequestParams> {
		MyHttpPostFileSucceedResponse response;
		File file;
		int maxFileLength;

		UpdateTextTask(File file, int maxFileLength,
				MyHttpPostFileSucceedResponse response) {
			this.response = response;
			this.file = file;
			this.maxFileLength = maxFileLength;
		}

		/**
		 * 在后台压缩文件并组装上传参数，不可在此方法中更新UI
		 */
		@Override
		protected RequestParams doInBackground(Void... params) {
			// The file is replaced by a recompressed copy when it is not smaller than
			// maxFileLength; otherwise it is the same file.
			file = getFitFile(RootActivity.this, file, maxFileLength);
			// 获取自定义域名，去掉末尾的'?'
			String url = "http://host.example:18860/server/app.php?";
			// Drops the last character, the trailing '?', so the base address can take a multipart
			// POST.
			String httphead = url.substring(0, url.length() - 1);
			RequestParams requestParams = new RequestParams();
			// 服务名
			requestParams.put("SERVICE_NAME", "FileService");
			// 文件类型
			requestParams.put("CLASS_INSTANCE", "Attachment");
			// 解析方法
			requestParams.put("FUNCTION_NAME", "uploadWholeFile");
			// 上传者的登陆标识
			requestParams.put("USER_TOKEN", UserData.getLogin_token(RootActivity.this));
			// 图片的名称
			requestParams.put("NAME", file.getName());
			Log.e("NAME", file.getName());
			// 上传文件内容的摘要
			requestParams.put("MD5", MyTools.getFileMD5(file));
			// 上传文件的字节量
			requestParams.put("SIZE", file.length());
			// 文件的类型指的是扩展名
			requestParams.put("TYPE", MyTools.getFileType(file));
			// 上传的文件内容经过 Base64
			requestParams.put("FILE_DATA", MyTools.file2base64(file));
			// 如果文件存在，是否重写文件内容
			requestParams.put("EXISTS_OVERWRITE", 1);
			Log.e("httphead", httphead);
			return requestParams;
		}

		/**
		 * 该方法运行在UI线程当中，可以对UI进行操作
		 */
		@Override
		protected void onPostExecute(RequestParams params) {
			// 获取自定义域名，去掉末尾的'?'
			String url = "http://host.example:18860/server/app.php?";
			String httphead = url.substring(0, url.length() - 1);
			// The upload's result and the dialog closing are left to the response handler.
			httpClient.post(httphead, params, response);
		}
	}

	/**
	 * 根据指定的长度生成适合大小的file
	 * 
	 * @param context
	 *            上下文
	 * @param file
	 *            原文件
	 * @param maxLength
	 *            限制大小
	 */
	public File getFitFile(Context context, File file, int maxLength) {
		// A file strictly smaller than the limit is returned as is. A file exactly at the limit is
		// recompressed, with JPEG quality 100.
		if (file.length() < maxLength) {
			MyTools.writeLog("压缩完成————-大小" + file.length());
		} else {
			MyTools.writeLog("File原始大小" + file.length());
			MyTools.writeLog("限制大小" + maxLength);
			MyTools.writeLog("除后" + (float) maxLength / file.length());
			// The image is first decoded at the reduced size set by MyConstant.PIC_WIDTH and
			// PIC_HEIGHT, then re-encoded as JPEG.
			Bitmap oneBitmap = MyImageTools.getSmallBitmap(
					file.getAbsolutePath(), MyConstant.PIC_WIDTH, MyConstant.PIC_HEIGHT);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality is the limit divided by the current size, as a percentage. A 3145728-byte
			// file with the 2097152 limit gives 0.6667 × 100, so quality 67.
			oneBitmap.compress(Bitmap.CompressFormat.JPEG, Math.round(maxLength
					/ (float) file.length() * 100), baos);
			byte[] b = baos.toByteArray();
			MyTools.writeLog("压缩比例===="
					+ ((float) maxLength / (float) file.length() * 100));
			MyTools.writeLog("一次压缩后大小"
					+ (MyImageTools.getBitmapsize(oneBitmap) / 1024));
			MyTools.writeLog("1压缩后减去文件限制大小===="
					+ (MyImageTools.getBitmapsize(oneBitmap) - maxLength) / 1024);
			// The JPEG bytes go to a new file through byte2File.
			file = MyTools.byte2File(b, context);
			// The method recurses on the new file until the result is smaller than maxLength.
			file = getFitFile(context, file, maxLength);
		}
		return file;
	}

	/**
	 * Runs the file read for getJsonDataFromCache off the UI thread and hands the text to the
	 * listener, or falls back to the network.
	 */
	class httpcacheTask extends AsyncTask<String, Integer, String> {
		private String url;
		private MyHttpSucceedResponse succeedResponse;

		public httpcacheTask(String url,
				MyHttpSucceedResponse succeedListener) {
			this.url = url;
			this.succeedResponse = succeedListener;
		}

		@Override
		protected String doInBackground(String... params) {
			// 根据url获取本地文件
			BufferedReader bf = null;
			try {
				// Must match the path built in getJsonDataFromCache, or a file that exists there
				// would not be found here.
				File file = new File(MyTools.getCacheDir(RootActivity.this) + "\\"
						+ MyTools.GetMD5(url) + ".txt");
				FileReader fileReader = new FileReader(file);
				bf = new BufferedReader(fileReader);
				String s = "";
				// Lines are concatenated without newlines, which leaves JSON text intact.
				while (true) {
					String line = bf.readLine();
					if (line == null) {
						break;
					}
					s += line;
				}
				MyTools.writeLog("读取本地文件");
				return s;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bf != null) {
					try {
						bf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Reached only after an exception, and the null makes onPostExecute fetch from the
			// network.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null or empty read falls back to a cached network request for the same URL.
				if (MyTools.isStringEmpty(result)) {
					getJsonDataFromGetHttp(url, true, false, succeedResponse);
				} else {
					// A cache hit reaches the listener through onSuccess with status -1 and null
					// headers, parsed as a JSONObject.
					succeedResponse.setCloseProgress(false);
					succeedResponse.onSuccess(-1, null,
							new JSONObject(result));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Unparsable cached text is treated like a missing cache and refetched.
				getJsonDataFromGetHttp(url, true, false, succeedResponse);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyProgressDialog.DestroyDialog();
	}

	public void noNetWork() {
		// Called in every offline branch, so a dialog raised just before the connectivity check is
		// closed again.
		MyProgressDialog.hideProgressDialog();
		MyTools.showToast(this, getString(R.string.please_look_network));
	}

	// //////////////////////////////////////////////////////////ActivityLayout///////////////////////////////////////
	public View addContentView(int layout_id) {
		// Inflates the layout into root_rlt below the title bar and then wires the title. It
		// returns the root container, not the inflated view; each call adds another child and
		// builds a new popup.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.root_rlt);
		View v = getLayoutInflater().inflate(layout_id, null);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.BELOW, R.id.title_rlt);
		rl.addView(v, rlp);
		initTitle();
		return rl;
	}

	public View addContentView(int layout_id, ViewGroup container) {
		RelativeLayout rl = new RelativeLayout(this);
		// attachToRoot false means the container only supplies layout params. The result gets its
		// own titlebar and is not passed to initTitle, so no title listeners are set here.
		View v = getLayoutInflater().inflate(layout_id, container, false);
		View titleview = getLayoutInflater().inflate(R.layout.titlebar, null);
		RelativeLayout.LayoutParams title_lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
						R.dimen.title_bar_height));
		rl.addView(titleview, title_lp);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.BELOW, R.id.title_rlt);
		rl.addView(v, rlp);
		return rl;
	}

	// ///////////////////////////////////////////////////////Title//////////////////////////////////////////
	/**
	 * 获取TitleLayout的布局容器
	 * 
	 * @return RelativeLayout容器，描述了TitleLayout
	 */
	public RelativeLayout getTitleLayout() {
		return (RelativeLayout) findViewById(R.id.title_rlt);
	}

	public void hideTitleLayout() {
		getTitleLayout().setVisibility(View.GONE);
	}

	public void showTitleLayout() {
		getTitleLayout().setVisibility(View.VISIBLE);
	}

	/**
	 * 获取左侧按钮
	 */
	public ImageView getLeftTitleButton() {
		return (ImageView) findViewById(R.id.title_left_img);
	}

	/**
	 * 获取右侧按钮
	 * 
	 * @return 右侧按钮
	 */
	public Button getRighttTitleButton() {
		return (Button) findViewById(R.id.title_right_btn);
	}

	public ImageView getRighttTitleImageView() {
		return (ImageView) findViewById(R.id.title_right_img);
	}

	/**
	 * 隐藏左侧Button
	 */
	public void hideLiftButton() {
		getLeftTitleButton().setVisibility(View.GONE);
	}

	/**
	 * 隐藏右侧Button
	 */
	public void hideRightButton() {
		getRighttTitleButton().setVisibility(View.GONE);
	}

	/**
	 * 显示右侧Button
	 */
	public void showRightButton() {
		getRighttTitleButton().setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏右侧ImageView
	 */
	public void hideRightImage() {
		// The red dot is hidden too, so it cannot stay on screen after the image is gone.
		hideTitleReddot();
		getRighttTitleImageView().setVisibility(View.GONE);
	}

	/**
	 * 显示右侧ImageView
	 */
	public void showRightImage() {
		getRighttTitleImageView().setVisibility(View.VISIBLE);
	}

	/**
	 * 获取标题的TextView
	 */
	public TextView getTitleTextView() {
		return (TextView) findViewById(R.id.title_tv);
	}

	/**
	 * 设置标题的文字
	 * 
	 * @param text
	 *            文字
	 */
	public void setTitleText(String text) {
		getTitleTextView().setText(text);
	}

	// ////////////////////////////////////////////////////////band////////////////////////////////
	public void setBackgroudAlpha(float bgAlpha) {
		// 控制pop背景的透明度
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Window alpha ranges from 0 (transparent) to 1 (opaque); for example, 0.5 dims the whole
		// window, presumably while a popup is shown.
		params.alpha = bgAlpha;
		getWindow().setAttributes(params);
	}

	// /////////////////////////////////////////请在以下自行添加方法//////////////////////////////////////////
	public int getScreenWidth() {
		// Width in pixels of the default display.
		return this.getWindowManager().getDefaultDisplay().getWidth();
	}

	// ///////////////////////////////////////////////////Person//////////////////////////////////////////////////////
	public void login(String name, String pass) {
		hideKeyBoard();
		// The credentials go into the request URL built by field.
		String url = field.getPersonPathLogin(name, pass);
		getJsonDataFromGetHttp(url, new MyHttpSucceedResponse(RootActivity.this) {
			@Override
			public void jsonResponse(JSONArray response) {
				try {
					// The first element of the response array is stored as the login token. The
					// user-info request is then started, and loginSucceed runs at once, without
					// waiting for that request.
					UserData.setLogin_token(response.get(0).toString(), RootActivity.this);
					getPersonData_base();
					loginSucceed();
				} catch (JSONException e) {
					e.printStackTrace();
					loginError(-1, e.getMessage());
				}
			}

			// Server error codes are forwarded to the same loginError hook that JSON failures use.
			public void errorCodeError(int errorCode, String errorMessage) {
				loginError(errorCode, errorMessage);
			}
		});
	}

	/**
	 * 登陆成功后调用方法
	 */
	public void getPersonData_base() {
		// Reuses the single userinfoResponse handler for every call.
		getJsonDataFromGetHttp(field.getUserInfo(), userinfoResponse);
	}

	/**
	 * Created in the field initializer with this activity as its context, before onCreate runs.
	 */
	MyHttpSucceedResponse userinfoResponse = new MyHttpSucceedResponse(
			RootActivity.this) {
		public void jsonResponse(JSONArray response) {
			try {
				// Values are read in order: ID, NICK_NAME, HEAD_PORTRAIT.STORE_PATH, then PHONE. A
				// missing key throws and stops at that point; for example, a missing HEAD_PORTRAIT
				// keeps the user id and nikename set but leaves the phone unsaved.
				JSONObject jObject = response.getJSONObject(0);
				UserData.setUserId(jObject.getString("ID"), RootActivity.this);
				nikename = jObject.getString("NICK_NAME");
				JSONObject hObject = jObject
						.getJSONObject("HEAD_PORTRAIT");
				headpath = hObject.getString("STORE_PATH");
				// 只记录键名，不把登录标识等敏感值写入日志
				MyTools.writeLog("sp=====" + getSp(RootActivity.this).getAll().keySet().toString());
				String phone = jObject.getString("PHONE");
				UserData.setPhonenum(phone, RootActivity.this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Empty hook that subclasses override; login calls it with -1 and the exception message on a
	 * parse failure.
	 */
	public void loginError(int errorcode, String message) {

	}

	/**
	 * Empty hook that subclasses override. It runs right after the token is stored, before the
	 * user info has arrived.
	 */
	public void loginSucceed() {

	}

}
