/*
 * Shows the pet information screen by setting its layout, with no other behaviour of its own.
 */
package com.pelvelin.pethotel.pet;

import android.os.Bundle;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

/**
 * 描述：宠物信息的父布局
 */
public class PetInfoActivity extends RootActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_info);
	}

	
}
