/*
 * Settings menu linking to the profile, password-change and phone-change screens, plus a logout
 * button. Each row simply starts its activity, and logout is the only action with side effects.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.personcenter.LoginActivity;

public class PersonSettingsMainActivity extends RootActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_person_settings_main);
		setTitleText(getString(R.string.peson_main_settings));
		hideRightButton();
		showRightImage();
		initView();
	}

	private void initView() {
		RelativeLayout person = (RelativeLayout) findViewById(R.id.person_settins_grxx_rlt);
		RelativeLayout updatapass = (RelativeLayout) findViewById(R.id.person_settins_updatapass_rlt);
		RelativeLayout updataphone = (RelativeLayout) findViewById(R.id.person_settins_updataphone_rlt);
		Button outlogin = (Button) findViewById(R.id.person_settings_outlogin_btn);
		outlogin.setOnClickListener(this);
		person.setOnClickListener(this);
		updatapass.setOnClickListener(this);
		updataphone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_settins_grxx_rlt:
			startActivity(new Intent(PersonSettingsMainActivity.this, PersonInfoActivity.class));
			break;
		case R.id.person_settins_updatapass_rlt:
			startActivity(new Intent(PersonSettingsMainActivity.this, UpdataPassWordActivity.class));
			break;
		case R.id.person_settins_updataphone_rlt:
			startActivity(new Intent(PersonSettingsMainActivity.this, UpdataPersonPhoneActivity.class));
			break;
		case R.id.person_settings_outlogin_btn:
			// Logout sets the token to an empty string and clears all shared preferences, which
			// also drops the phone cached by PersonInfoActivity. finish() keeps Back from
			// returning to this screen once the login screen opens.
			UserData.setLogin_token("", this);
			getSp(PersonSettingsMainActivity.this).edit().clear().commit();
			startActivity(new Intent(PersonSettingsMainActivity.this, LoginActivity.class));
			finish();
			break;
		default:break;
		}
	}
}
