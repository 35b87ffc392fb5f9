/*
 * Edits the user's real name. The save button checks the text against the MyTools.getZWRule
 * pattern and, only if it matches, resends the profile fields inherited from the parent screen
 * with this name.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;

public class UpdataUserNameActivity extends UpdataPersonInfoEditTextActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.true_name));
		showRightButton();
		getRighttTitleButton().setText(getString(R.string.save));
		hideRightImage();
	}

	@Override
	public void titleRightOnclick(View v) {
		String name = editText.getText().toString(); 
		// matches needs the whole string to fit the pattern, not just a part of it.
		if(name.matches(MyTools.getZWRule())) {// 校验真实姓名格式
			getJsonDataFromGetHttp(field.updataUserInfo(name, sex, birthday,
					"", head, nikename),
					response);
		}else{
			MyTools.showToast(this, getString(R.string.error_format_true_name));
		}
	}
}
