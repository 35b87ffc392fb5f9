package com.pelvelin.pethotel.youji;

import android.os.Bundle;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;

/**
 * The pet travel-notes screen that the main page opens for a logged-in user.
 */
public class YoujiActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_youji);
        setTitleText("宠物游记");
        hideRightButton();
        hideRightImage();
    }
}
