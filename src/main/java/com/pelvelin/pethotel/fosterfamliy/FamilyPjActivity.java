/*
 * Shows one screen by inflating a fixed layout resource; no code here reads or displays any data.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

public class FamilyPjActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_pj);
    }
}
