/*
 * Shows the foster address detail screen: on creation it only sets the
 * activity_foster_address_info layout and adds no behaviour.
 */
package com.pelvelin.pethotel.petFoster;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

/**
 * 寄养地址详情
 */
public class FosterAddressInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foster_address_info);
	}
}
