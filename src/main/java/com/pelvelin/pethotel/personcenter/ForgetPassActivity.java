/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * and types the code in. Tapping the code button validates the phone number, greys the button,
 * sends an HTTP GET and starts RegisterGetCodeService. The service's messages reach this screen's
 * handler as a countdown that ends by restoring the button and stopping the service. The reply
 * stores a token, and the next button passes the phone number, code and token to
 * ForgetPassTwoActivity for a result.
 */
package com.pelvelin.pethotel.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.myinterface.PersonTextWatcher;
import com.pelvelin.pethotel.service.RegisterGetCodeService;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 忘记密码
 */

public class ForgetPassActivity extends RootActivity implements
		View.OnClickListener {

	// view
	private EditText username_et;
	private EditText code_et;
	private Button next_btn;
	private Button getcode_btn;

	// data or other
	private boolean hasUsername;
	private boolean hasCode;
	private LoginTools loginTools;// 手机输入验证和密码验证
	// 验证码超时
	private static int Progress;
	/**
	 * Set from the first element of the code response and forwarded to step two; it stays null
	 * until a response has been read.
	 */
	private String token;
	private String yanzheng_token_str;
	/**
	 * Registered with RegisterGetCodeService in onCreate. Each message's what is the remaining
	 * count, shown after the sended text as, for example, "(42)". A what of 0 re-enables the
	 * button, replaces the text with the original label and stops the service.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Progress = msg.what;
			getcode_btn
					.setText(getString(R.string.sended) + "(" + Progress + ")");
			updataGetCodeSyle((0 == Progress) ? false : true);
			getcode_btn.invalidate();
			if (0 == Progress) {
				stopService(new Intent(ForgetPassActivity.this,
						RegisterGetCodeService.class));
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_forget_pass);
		setTitleText(getResources().getString(R.string.getpass));
		loginTools = new LoginTools();
		initView();
		// The handler is registered after initView, so it is in place before any code request can
		// start the service.
		RegisterGetCodeService.setHandle(handler);
	}

	// 当用户近后台的时候发送一个停止service的消息
	protected void onPause() {
		super.onPause();
		stopService(new Intent(this, RegisterGetCodeService.class));
	}

	/**
	 * Description: 初始化布局
	 */
	private void initView() {
		username_et = (EditText) findViewById(R.id.forget_pass_username_et);
		code_et = (EditText) findViewById(R.id.forget_pass_code_et);
		next_btn = (Button) findViewById(R.id.forget_pass_next_btn);
		getcode_btn = (Button) findViewById(R.id.forget_pass_code_btn);

		username_et.addTextChangedListener(new PersonTextWatcher() {

			@Override
			public void myOnTextChange(CharSequence s, int start, int before,
					int count) {
				// s + "" turns the CharSequence into a String for the emptiness check; every edit
				// re-evaluates the next button.
				hasUsername = !MyTools.isStringEmpty(s + "");
				updataNextBtn();
			}
		});
		code_et.addTextChangedListener(new PersonTextWatcher() {

			@Override
			public void myOnTextChange(CharSequence s, int start, int before,
					int count) {
				hasCode = !MyTools.isStringEmpty(s + "");
				updataNextBtn();
			}
		});

		next_btn.setOnClickListener(this);
		getcode_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_pass_next_btn:
			// 获取数据
			String username_str = username_et.getText().toString();
			String code_str = code_et.getText().toString();
			// 验证数据
			boolean isUsername = false;
			// Both checks run regardless of each other's outcome. Step two starts with request
			// code 10 only when both pass, and it carries whatever token the latest code response
			// stored.
			boolean isCode = false;
			// 1.验证手机号
			isUsername = loginTools.isPhoneNumber(this, username_et,
					username_str);
			// 2.验证验证码
			// 2.1先验证格式
			isCode = loginTools.isCode(this, code_et, code_str);
			// 2.2 the server checks the code with the new password
			// 提交数据
			if (isUsername && isCode)
				startActivityForResult(new Intent(this,
						ForgetPassTwoActivity.class).putExtra("username",
						username_str).putExtra("code", code_str).putExtra(
						"token", token), 10);
			break;
		case R.id.forget_pass_code_btn:
			// 获取验证码
			String user_str = username_et.getText().toString();
			// 验证手机号
			if (MyTools.isStringEmpty(user_str)) {
				MyTools.showToast(this, getResources().getString(
						R.string.login_inset_username));
				break;
			}
			// Empty input is rejected earlier with its own prompt, so this format check only sees
			// non-empty text.
			if (!loginTools.isPhoneNumber(this, username_et, user_str)) {
				MyTools.showToast(
						this,
						getResources()
								.getString(R.string.username_format_error));
				break;
			}
			// 更新验证码按钮样式
			updataGetCodeSyle(true);
			// 获取验证码
			getCodeHttp(user_str);
			startService(new Intent(this, RegisterGetCodeService.class));
			break;
		}
	}

	/**
	 * MyHttpSucceedResponse实现类，获取验证码
	 */
	MyHttpSucceedResponse getCodeResponse = new MyHttpSucceedResponse(this) {

		@Override
		public void jsonResponse(JSONArray response) {
			try {
				// The token is the first element of the response array. If reading it fails, the
				// countdown is stopped, the button is re-enabled and the no-network handling runs,
				// so the user can request a code again.
				token = response.get(0).toString();
				MyTools.writeLog("token received");
			} catch (JSONException e) {
				e.printStackTrace();
				stopService(new Intent(ForgetPassActivity.this, RegisterGetCodeService.class));
				updataGetCodeSyle(false);
				noNetWork();
			}
		}

	};

	/**
	 * Description: 获取验证码
	 * 
	 * @param username
	 */
	private void getCodeHttp(String username) {
		// Builds the request URL from the phone number through field.getPersonPathCode;
		// getCodeResponse handles the reply.
		getJsonDataFromGetHttp(field.getPersonPathCode(username), getCodeResponse);
	}

	/**
	 * Description:更新下一步按钮
	 */
	private void updataNextBtn() {
		if (hasCode && hasUsername) {
			next_btn.setEnabled(true);
			next_btn.setBackgroundResource(R.drawable.selector_login_btn);
		} else {
			next_btn.setEnabled(false);
			next_btn.setBackgroundResource(R.drawable.d_2);
		}
	}

	/**
	 * Description: 更新获取验证码的样式
	 * 
	 * @param coding
	 */
	private void updataGetCodeSyle(boolean coding) {
		// true disables and greys the button during a countdown; false re-enables it and restores
		// the register_getcode label, replacing any countdown text.
		if (coding) {
			getcode_btn.setEnabled(false);
			getcode_btn.setBackgroundResource(R.drawable.d_3);
			getcode_btn.setTextColor(getResources().getColor(R.color.white));
		} else {
			getcode_btn.setEnabled(true);
			getcode_btn.setBackgroundResource(R.drawable.a_1);
			getcode_btn.setTextColor(getResources().getColor(R.color.cheng));
			getcode_btn.setText(getResources().getString(
					R.string.register_getcode));
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Step two sets RESULT_OK after a successful reset, so this screen finishes as well; any
		// other result leaves the user here to retry.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

}
