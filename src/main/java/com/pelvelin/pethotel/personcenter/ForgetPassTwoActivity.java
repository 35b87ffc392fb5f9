/*
 * Second step of password recovery: the phone number, code and token passed by ForgetPassActivity
 * are combined with a new password into a reset request. The OK button is enabled only while both
 * password fields hold text. Tapping it checks each password's format and that the two entries
 * match before sending an HTTP GET. A successful reply shows a toast, sets RESULT_OK so the first
 * step closes too, and finishes this screen.
 */
package com.pelvelin.pethotel.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.myinterface.PersonTextWatcher;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;

/**
 * 忘记密码，第二部。填入密码
 */
public class ForgetPassTwoActivity extends RootActivity implements
		View.OnClickListener {

	// views
	private EditText newpass_et;
	private EditText passagin_et;
	private Button ok_btn;

	// tools 修改密码需要的三个数据
	private String username;
	/**
	 * Along with username and token, read from the launching intent's extras and placed in the
	 * reset URL.
	 */
	private String code;
	private String token;

	private LoginTools tools;
	private boolean haspass;
	private boolean hasspassagin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_forget_pass_two);
		setTitleText(getResources().getString(R.string.newpass));
		Intent intent = getIntent();
		if (null == intent) {
			MyTools.showToast(this, getString(R.string.sended));
			finish();
		}
		username = intent.getStringExtra("username");
		code = intent.getStringExtra("code");
		token = intent.getStringExtra("token");
		initView();
		tools = new LoginTools();
	}

	private void initView() {
		newpass_et = (EditText) findViewById(R.id.forget_two_pass_et);
		passagin_et = (EditText) findViewById(R.id.forget_two_pass_agin_et);
		newpass_et.addTextChangedListener(new PersonTextWatcher() {

			@Override
			public void myOnTextChange(CharSequence s, int start, int before,
					int count) {
				haspass = !MyTools.isStringEmpty(s + "");
				updataOKBtn();
			}
		});
		passagin_et.addTextChangedListener(new PersonTextWatcher() {

			@Override
			public void myOnTextChange(CharSequence s, int start, int before,
					int count) {
				hasspassagin = !MyTools.isStringEmpty(s + "");
				updataOKBtn();
			}
		});
		ok_btn = (Button) findViewById(R.id.forget_two_ok_btn);
		ok_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_two_ok_btn:
			// 获取输入数据
			String newpass = newpass_et.getText().toString();
			String passagin = passagin_et.getText().toString();
			// 验证输入数据
			boolean newpass_ok = false;
			boolean passagin_ok = false;
			// 1.新密码验证
			newpass_ok = tools.isPassWord(this, newpass_et, newpass);
			passagin_ok = tools.isPassWord(this, passagin_et, passagin);
			// 2.两次密码是否一致验证
			if (newpass_ok && passagin_ok) {
				// compareTo returns 0 only for identical strings, so any difference, even in
				// letter case, shows the mismatch toast and sends nothing.
				if (0 != newpass.compareTo(passagin)) {
					MyTools.showToast(this, getResources()
							.getString(R.string.pass_not_same));
				} else {
					// 提交服务器
					getHttpOk(newpass);
				}
			}
			break;

		}
	}

	/**
	 * 
	 * Description: 用于提交密码更改
	 * 
	 * @param pass
	 *            ，提交的新密码
	 */
	private void getHttpOk(String pass) {
		// The URL is built from username, token, code and the new password, in that argument
		// order.
		String url = field.getResetPassWord(username, token, code, pass);
		getJsonDataFromGetHttp(url, succeedResponse);
	}

	private MyHttpSucceedResponse succeedResponse = new MyHttpSucceedResponse(
			this) {

		@Override
		public void jsonResponse(JSONArray response) {
			// Any successful JSON reply counts as a completed reset; the array content is not
			// read.
			MyTools.showToast(ForgetPassTwoActivity.this, getString(R.string.pass_reset_succeed));
			// 设置回重置成功的结果
			setResult(RESULT_OK);
			//重置密码成功，直接关键界面
			finish();
		}

		@Override
		public void errorCodeError(int errorcode, String message) {
			super.errorCodeError(errorcode, message);
			// Code 30030 additionally shows the error_yanzheng toast after the inherited error
			// handling; other codes get only the inherited handling.
			if (errorcode == 30030) {
				MyTools.showToast(ForgetPassTwoActivity.this, getString(R.string.error_yanzheng));
			}
		}
	};

	private void updataOKBtn() {
		// Enabled only when both fields hold text; format and match checks happen on click.
		if (haspass && hasspassagin) {
			ok_btn.setEnabled(true);
			ok_btn.setBackgroundResource(R.drawable.selector_login_btn);
		} else {
			ok_btn.setEnabled(false);
			ok_btn.setBackgroundResource(R.drawable.d_2);
		}
	}

}
