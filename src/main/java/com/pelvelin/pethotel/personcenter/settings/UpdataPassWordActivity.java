/*
 * Lets the user change the password by entering the old password and the new one twice. The OK
 * button validates the three fields in order with LoginTools and checks that the two new entries
 * match. Only then does it send a GET request carrying the old and new passwords. On success the
 * session is discarded and the user is sent to log in again. On failure a toast reports the error.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.tools.LoginTools;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;

public class UpdataPassWordActivity extends RootActivity{

	private EditText oldpass,newpass,newpass_agin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_updata_pass_word);
		setTitleText(getString(R.string.updata_pass));
		initView();
		// loginTools is created after initView sets the click listener, and it is only read when
		// OK is clicked.
		loginTools = new LoginTools();
	}

	private void initView() {
		oldpass = (EditText) findViewById(R.id.person_updatapass_oldpass_et);
		newpass = (EditText) findViewById(R.id.person_updatapass_newpass_et);
		newpass_agin = (EditText) findViewById(R.id.person_updatapass_newpass_agin_et);
		Button ok = (Button) findViewById(R.id.person_updatapass_ok_btn);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldpass_str = oldpass.getText()+"";
				String newpass_str = newpass.getText()+"";
				String newpass_agin_str = newpass_agin.getText()+"";
				boolean isoldpass = false;
				// Each check passes its field and a message built from that field's label and
				// R.string.bunengkong, and it returns at the first invalid field. All three flags
				// are therefore true whenever the match check is reached.
				if(loginTools.isPassWord(UpdataPassWordActivity.this, oldpass, oldpass_str, getString(R.string.old_pass)+getString(R.string.bunengkong))){
					isoldpass = true;
				}else{
					return;
				}
				boolean isnewpass = false;
				if(loginTools.isPassWord(UpdataPassWordActivity.this, newpass, newpass_str, getString(R.string.newpass)+getString(R.string.bunengkong))){
					isnewpass = true;
				}else{
					return;
				}
				boolean isnewpass_agin = false;
				if(loginTools.isPassWord(UpdataPassWordActivity.this, newpass_agin, newpass_agin_str, getString(R.string.pass_agin)+getString(R.string.bunengkong))){
					isnewpass_agin = true;
				}else{
					return;
				}
				// A mismatch only shows a toast, and nothing is sent.
				if(!newpass_str.equals(newpass_agin_str)){
					MyTools.showToast(UpdataPassWordActivity.this, getString(R.string.two_pass_not_same));
				}else{
					if (isoldpass&&isnewpass&&isnewpass_agin) {
						updataPass(oldpass_str, newpass_str);
					}
				}
			}
		});
		
		
		
		
	}
	
	private LoginTools loginTools ;
	
	MyHttpSucceedResponse updataPassResponse = new MyHttpSucceedResponse(this) {
		
		@Override
		public void jsonResponse(JSONArray response) {
			// After the change the session is dropped: the token is blanked and preferences are
			// cleared. The login screen is opened with the extra "laiyuan" set to "updatapass".
			MyTools.showToast(UpdataPassWordActivity.this, getString(R.string.updatapass_succeed));
			UserData.setLogin_token("", UpdataPassWordActivity.this);
			getSp(UpdataPassWordActivity.this).edit().clear().commit();
			startActivity(new Intent(UpdataPassWordActivity.this, LoginActivity.class).putExtra("laiyuan", "updatapass"));
			finish();
		}
		
		@Override
		public void errorCodeError(int errorCode, String message) {
			super.errorCodeError(errorCode, message);
			String toast_str = getString(R.string.updata_pass)+getString(R.string.failed);
			// Error code 30033 adds the old-password error text to the generic failure message.
			// Other codes show only the generic part.
			if(errorCode == 30033){
				toast_str += getString(R.string.old_pass)+getString(R.string.error);
			}
			MyTools.showToast(UpdataPassWordActivity.this, toast_str);
		}
	};

	private void updataPass(String oldpass_str, String newpass_str) {
		getJsonDataFromGetHttp(field.updataPass(oldpass_str, newpass_str), updataPassResponse);
	}
}
