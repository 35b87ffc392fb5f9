/*
 * Asks for an account in the inherited edit box and returns it to the caller. The title's right
 * button is relabelled and made visible to act as the confirm action.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.EditTextActivity;
import com.pelvelin.pethotel.R;

public class ZfbActivity extends EditTextActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.zhifubao_account));
        getRighttTitleButton().setText(getString(R.string.over));
        getRighttTitleButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void titleRightOnclick(View v) {
        // The text is passed back as typed, with no check, so an empty box returns an empty
        // "ACCOUNT" extra with RESULT_OK.
        String accountNum = editText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("ACCOUNT", accountNum);
        setResult(RESULT_OK, intent);
        finish();
    }
}
