/*
 * Android screen that, when created, shows the activity_coment_pager layout as its content and
 * adds no behaviour of its own.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.app.Activity;
import android.os.Bundle;

import com.pelvelin.pethotel.R;

public class ComentPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coment_pager);
    }
}
