/*
 * Shows the account and amount of a completed withdrawal. Both are read from the "afb_user" and
 * "money" extras that TiXianNextActivity puts in.
 */
package com.pelvelin.pethotel.petFoster;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

public class TiXiandeyailMessageActivity extends RootActivity {
    private TextView username;
    private TextView money_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ti_xiandeyail_message);
        setTitleText(getString(R.string.txxq));
        username=(TextView)findViewById(R.id.account_edit);
        money_et=(TextView)findViewById(R.id.jey_edit);

        username.setText(getIntent().getStringExtra("afb_user"));
        money_et.setText(getIntent().getStringExtra("money"));


    }
    /**
     * Takes a View, a signature that fits a layout onClick binding, and only closes the screen.
     */
    public void tx_ok(View v){
        finish();
    }
}
