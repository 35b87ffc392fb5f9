/*
 * Sends form POSTs through one lazily created OkHttpClient with 60-second timeouts and hands
 * results to a ResultCallback on the main thread. postAsyn builds the form from Param pairs and
 * deliver enqueues the call. The response body is logged, parsed by Gson into the type captured by
 * the callback's constructor, and posted to onResponse. A network failure, or any exception while
 * reading or parsing, goes to onError instead.
 */
package com.pelvelin.pethotel.petdoctor.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 表单 POST；返回的 JSON 用 Gson 解析成回调的泛型类型，结果在主线程回调
 */
public class OkHttpClientManager {

	private static OkHttpClientManager instance;
	private final OkHttpClient client = new OkHttpClient();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Gson gson = new Gson();

	private OkHttpClientManager() {
		client.setConnectTimeout(60, TimeUnit.SECONDS);
		client.setReadTimeout(60, TimeUnit.SECONDS);
	}

	/**
	 * Synchronized so that two first calls from different threads cannot create two clients.
	 */
	private static synchronized OkHttpClientManager getInstance() {
		if (instance == null) {
			instance = new OkHttpClientManager();
		}
		return instance;
	}

	/** 以表单 POST 到 url，结果交给 callback */
	public static <T> void postAsyn(String url, Param[] params, ResultCallback<T> callback) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		if (params != null) {
			for (Param param : params) {
				if (param != null) {
					// Null Param entries are skipped; a null value is sent as empty, so
					// Param("name", null) posts name with an empty value.
					builder.add(param.key, param.value == null ? "" : param.value);
				}
			}
		}
		Request request = new Request.Builder().url(url).post(builder.build()).build();
		getInstance().deliver(request, callback);
	}

	private <T> void deliver(final Request request, final ResultCallback<T> callback) {
		MyTools.writeLog("okhttp post " + request.urlString());
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				sendError(req, e, callback);
			}

			@Override
			public void onResponse(Response response) {
				try {
					String body = response.body().string();
					MyTools.writeLog("okhttp result " + body);
					// A body that Gson cannot map to the callback's type throws and is routed to
					// sendError.
					final T result = gson.fromJson(body, callback.type);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// onResponse runs on the main thread, even though reading and parsing
							// ran on OkHttp's worker thread.
							callback.onResponse(result);
						}
					});
				} catch (Exception e) {
					sendError(request, e, callback);
				}
			}
		});
	}

	private <T> void sendError(final Request request, final Exception e, final ResultCallback<T> callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(request, e);
			}
		});
	}

	/** 回调；T 取自匿名子类的泛型参数 */
	public static abstract class ResultCallback<T> {
		final Type type;

		public ResultCallback() {
			// For new ResultCallback<Foo>() {...} the generic superclass is ResultCallback<Foo>,
			// which gives Foo. A subclass that does not itself fill in the type argument gets
			// String.class.
			Type superclass = getClass().getGenericSuperclass();
			type = superclass instanceof ParameterizedType
					? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0])
					: String.class;
		}

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}

	public static class Param {
		String key;
		String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}
}
