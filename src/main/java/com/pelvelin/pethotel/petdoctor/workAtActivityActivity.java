/*
 * Edits a workplace name on top of EditTextActivity. The right title button, relabeled save,
 * returns the entered text under "WORKADDRESS" as an OK result and closes the screen.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvelin.pethotel.EditTextActivity;
import com.pelvelin.pethotel.R;

public class workAtActivityActivity extends EditTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("就职单位");
        showRightButton();
        getRighttTitleButton().setText(getString(R.string.save));
        hideRightImage();
    }

    @Override
    public void titleRightOnclick(View v) {
        Intent it = new Intent();
        // Adding "" leaves the text unchanged, so the extra holds exactly what was typed.
        it.putExtra("WORKADDRESS",""+editText.getText().toString());
        setResult(RESULT_OK,it);
        finish();
    }
}
