/*
 * Activity that only shows the activity_selector_office layout and adds no other behaviour.
 */
package com.pelvelin.pethotel.registerpersonaldoctor;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

public class SelectorOfficeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selector_office);
	}

}
