/*
 * Sets up process-wide state when the app starts: it initializes the Baidu map SDK with the
 * application context, keeps a static reference to itself for getApp, reads the log switch from
 * manifest meta-data, and then configures the global ImageLoader singleton with default display
 * options.
 */
package com.pelvelin.pethotel.myapplication;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvelin.pethotel.tools.MyImageTools;

public class MyApplication extends Application {

	/**
	 * Assigned in onCreate, so getApp returns null before the application object has been created.
	 */
	private static MyApplication app;
	// 是否需要打印bug
	public static boolean LOG_SWITCH = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
		 SDKInitializer.initialize(getApplicationContext());
		app = this;
		setValues();
		initImageLoader();
	}

	/**
	 * Description:初始化imageloader
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(
				MyImageTools.getDefaultImageLoaderOprations()).build();
		ImageLoader.getInstance().init(config);
	}

	public static MyApplication getApp() {
		return app;
	}

	private void setValues() {
		//设置一些配置值
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = getPackageManager()
					.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getBoolean returns false when "log_switch" is absent, so a missing entry
			// overwrites the default of true.
			LOG_SWITCH = applicationInfo.metaData.getBoolean("log_switch");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
