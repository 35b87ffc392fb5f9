/*
 * Inflates activity_register_xy into the base screen and sets the fuwuxieyi title string. It then
 * loads the bundled a.html asset into the layout's WebView, with JavaScript enabled so scripts in
 * the page can run.
 */
package com.pelvelin.pethotel.personcenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

/**
 * 
 * Description: 服务协议 
 *
 */

public class RealnameXYActivity extends RootActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_register_xy);
		setTitleText(getString(R.string.fuwuxieyi));
		WebView webView = (WebView) findViewById(R.id.register_webview);
		webView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本 
		//加载url
		webView.loadUrl("file:///android_asset/a.html");
	}
}
