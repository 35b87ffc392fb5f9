/*
 * Lets the user edit the shop nickname and hands the typed text back to the caller under
 * "NICKNAME" when the right title button is pressed.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.EditTextActivity;
import com.pelvelin.pethotel.R;

/**
 * 设置寄养家庭昵称
 */
public class HotelNameSettingActivity extends EditTextActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("店铺昵称");
		this.getRighttTitleButton().setVisibility(View.VISIBLE);
		this.getRighttTitleButton().setText(this.getString(R.string.over));
	}

	@Override
	public void titleRightOnclick(View v) {
		String nickName = editText.getText().toString();
		// Reuses the launching intent as the result, so extras it arrived with go back to the
		// caller alongside NICKNAME.
		Intent intent = this.getIntent();
		intent.putExtra("NICKNAME", nickName);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

}
