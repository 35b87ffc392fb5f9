/*
 * Single-field edit screen built on EditTextActivity. Its right title button, relabelled save,
 * ends the screen and hands the entered name back to the caller.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.EditTextActivity;
import com.pelvelin.pethotel.R;

/**
 * 描述:编辑用户姓名
 */
public class MyUpdataUserNameActivity extends EditTextActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.true_name));
        showRightButton();
        getRighttTitleButton().setText(getString(R.string.save));
        hideRightImage();
    }

    /**
     * Returns RESULT_OK with the text under the key name. Prefixing "" leaves the text unchanged,
     * and no validation is done here.
     */
    @Override
    public void titleRightOnclick(View v) {
        Intent it = new Intent();
        it.putExtra("name", "" + editText.getText().toString());
        setResult(RESULT_OK, it);
        finish();
    }
}
