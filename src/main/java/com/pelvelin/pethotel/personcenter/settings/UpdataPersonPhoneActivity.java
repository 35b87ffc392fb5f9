/*
 * Lets the user change the bound phone number in two steps. A GetCodeButton sends a verification
 * code for the number in phone_et and hands back a token. The OK button then checks the number and
 * the code locally and sends the token, code and number in one GET request. updataPhoneResponse
 * turns the reply into a success dialog that closes the screen, a dialog for an already-bound
 * number, or a toast.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.GetCodeButton;

import org.json.JSONArray;

public class UpdataPersonPhoneActivity extends RootActivity {
	private EditText phone_et, code_et;// 手机号、验证码
	/**
	 * Set only by codeResponse, and each new code request replaces it; it stays null until a code
	 * has been requested on this screen.
	 */
	private String token;// 存储验证码token
	private Dialog phoneHasBandedDialog;// 弹出此手机号已经被绑定
	private Dialog updataSucceedDialog;// 修改成功
	private LoginTools loginTools;
	private DialogTools dialogTools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_updata_person_phone);
		setTitleText(getString(R.string.updata_phonenumber));
		hideRightButton();
		hideRightImage();
		loginTools = new LoginTools();
		dialogTools = new DialogTools(this);
		initView();
	}

	private void initView() {
		phone_et = (EditText) findViewById(R.id.updatapersonphone_username_et);
		code_et = (EditText) findViewById(R.id.updatapersonphone_code_et);
		GetCodeButton codeButton = (GetCodeButton) findViewById(R.id.updatapersonphone_code_btn);
		Button okButton = (Button) findViewById(R.id.updatapersonphone_ok_btn);
		// 获取码按钮
		codeButton.initCodeBtn(this, phone_et, codeBtnResponse);
		// 确定按钮点击事件
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = phone_et.getText() + "";
				String code = code_et.getText() + "";
				// The && short-circuits, so the code check is skipped when the number fails, and
				// updataPhone runs only when both checks return true.
				if (loginTools.isPhoneNumber(UpdataPersonPhoneActivity.this,
						phone_et, phone)
						&& loginTools.isCode(UpdataPersonPhoneActivity.this,
								code_et, code)) {// 验证有效再去申请网络
					updataPhone(code, phone);
				}
			}
		});
	}

	// 修改手机号返回参数解析
	MyHttpSucceedResponse updataPhoneResponse = new MyHttpSucceedResponse(this) {

		@Override
		public void jsonResponse(JSONArray response) {
			showUpdataSucceedDialog();
		}

		@Override
		public void errorCodeError(int errorCode, String message) {
			// Server code 30022 opens the already-bound dialog and 30030 shows the
			// verification-error toast; any other code falls back to the generic update-failed
			// toast.
			if (errorCode == 30022) {
				showPhoneHasBandedDialog();
			} else if (errorCode == 30030) {
				MyTools.showToast(UpdataPersonPhoneActivity.this,
						getString(R.string.error_yanzheng));
			} else {
				MyTools.showToast(UpdataPersonPhoneActivity.this,
						getString(R.string.updata_faild));
			}
		}

	};

	private void showPhoneHasBandedDialog() {
		// The dialog is built on first use and reused afterwards; the isShowing check stops a
		// repeated error reply from calling show on a dialog that is already up.
		if (phoneHasBandedDialog == null) {
			phoneHasBandedDialog = dialogTools
					.getDefaultDialog(getString(R.string.user_had_band));
		}
		if (!phoneHasBandedDialog.isShowing()) {
			phoneHasBandedDialog.show();
		}

	}

	private void showUpdataSucceedDialog() {
		if (updataSucceedDialog == null) {
			updataSucceedDialog = dialogTools.getDefaultDialog(
					getString(R.string.updata_succeed),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			// Not cancelable, so back and outside taps do not dismiss it, and the user leaves
			// through the button whose listener calls finish.
			updataSucceedDialog.setCancelable(false);
		}
		if (!updataSucceedDialog.isShowing()) {
			updataSucceedDialog.show();
		}
	}

	// 获取验证码返回处理
	GetCodeButton.GetCodeBtnResponse codeBtnResponse = new GetCodeButton.GetCodeBtnResponse() {

		@Override
		public void codeResponse(String token, String yanzheng_str) {
			UpdataPersonPhoneActivity.this.token = token;// 将此token存储以便之后的判断使用
		}
	};

	// 请求更新手机号网络
	private void updataPhone(String code, String phoneNumber) {
		// Sends whatever token is stored at this moment, which is null if no code was requested.
		getJsonDataFromGetHttp(field.updataPhone(token, code, phoneNumber),
				updataPhoneResponse);
	}
}
