/*
 * Displays the activity_pet_icard_info layout with no data loading or event handling.
 */
package com.pelvelin.pethotel.petFoster;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

public class PetIcardInfoActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_icard_info);
	}

}
