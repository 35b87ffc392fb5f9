/*
 * Shows the activity_make_sure_to_satisfaction layout and nothing more; it reads no extras and
 * sets no result.
 */
package com.pelvelin.pethotel.message;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

public class MakeSureToSatisfactionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_to_satisfaction);
    }
}
