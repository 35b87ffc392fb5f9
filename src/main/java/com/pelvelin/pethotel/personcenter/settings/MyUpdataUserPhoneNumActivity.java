/*
 * Single-field edit screen built on EditTextActivity. Its right title button, relabelled save,
 * ends the screen and hands the entered phone number back to the caller.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.EditTextActivity;
import com.pelvelin.pethotel.R;

/**
 * 描述:编辑用户手机号
 */
public class MyUpdataUserPhoneNumActivity extends EditTextActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.phone_number));
        showRightButton();
        getRighttTitleButton().setText(getString(R.string.save));
        hideRightImage();
    }

    /**
     * Returns RESULT_OK with the text under the key phone. Prefixing "" leaves the text unchanged,
     * and the number format is not checked here.
     */
    @Override
    public void titleRightOnclick(View v) {
        Intent it = new Intent();
        it.putExtra("phone", "" + editText.getText().toString());
        setResult(RESULT_OK, it);
        finish();
    }
}
