/*
 * Shows the foster registration status taken from the "chenking" intent extra and lets the user
 * start real-name registration. The first fixed message hides the button. The second relabels it
 * for a retry, and any other value shows the default prompt. A successful registration result
 * closes this screen.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

public class MyPetFosterActivity extends RootActivity implements
		View.OnClickListener {
	private Button register_pet_foster_button;
	private TextView tv1;

	private boolean isSubmit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_my_pet_foster);
		initView();
		setTitleText(getString(R.string.register_pet_foster_title));
		// Only two exact strings are recognised, and null or any other text falls through to the
		// default branch.
		String message = getIntent().getStringExtra("chenking");
		if ("您的信息还在审核中，我们会尽快完成审核".equals(message)) {
			tv1.setText(message);
			// INVISIBLE hides the button but keeps its space in the layout, and no click listener
			// is set in this branch.
			register_pet_foster_button.setVisibility(View.INVISIBLE);
		} else if ("验证失败".equals(message)) {
			tv1.setText(message);
			register_pet_foster_button.setText("重新认证");
			// This branch and the default one launch the same screen with request code 10; they
			// differ only in the texts shown.
			register_pet_foster_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(MyPetFosterActivity.this,
							RealNameRegisterActivity.class), 10);
				}
			});

		} else {
			tv1.setText("点击申请，立刻认证");
			register_pet_foster_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(MyPetFosterActivity.this,
							RealNameRegisterActivity.class), 10);
				}
			});
		}

	}

	public void initView() {
		register_pet_foster_button = (Button) findViewById(R.id.register_pet_foster_button);
		tv1 = (TextView) findViewById(R.id.tv1);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions must hold, so a cancelled or failed registration leaves this screen
		// open.
		if (resultCode == RESULT_OK && requestCode == 10) {
			finish();
		}
	}
}
