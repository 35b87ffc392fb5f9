/*
 * Edits the nickname: save resends the inherited profile fields with the edit box text as the last
 * field, and applies no format check.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.R;

public class UpdataUserNikeName extends UpdataPersonInfoEditTextActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.person_nicheng));
		showRightButton();
		getRighttTitleButton().setText(getString(R.string.save));
		hideRightImage();
	}

	@Override
	public void titleRightOnclick(View v) {
		getJsonDataFromGetHttp(
				field.updataUserInfo(name, sex, birthday, "", head, editText
						.getText() + ""), response);
	}
}
