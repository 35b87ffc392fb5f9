/*
 * Shows the activity_my_love_pet_main layout on creation and adds no other behaviour to the
 * screen.
 */
package com.pelvelin.pethotel.petFoster;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

public class MyLovePetMainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_love_pet_main);
	}
}
