/*
 * Shows the new-password layout directly with setContentView, without the addContentView and title
 * text that the other screens here use.
 */
package com.pelvelin.pethotel.personcenter;

import android.os.Bundle;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

/**
 * 修改密码
 */

public class NewPassActivity extends RootActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_pass);
	}

}
