/*
 * Screen for choosing doctor departments. processLogic reads any previously chosen DoctorCategory
 * list from the intent and hands it to a new CategorySelectFragment placed in the content
 * container. The confirm button in the title bar reads the fragment's current selection and
 * returns it to the caller as the result. The left title button just closes the screen.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.petdoctor.bean.DoctorCategory;
import com.pelvelin.pethotel.petdoctor.fragment.CategorySelectFragment;

import java.util.ArrayList;

/**
 * 选择科室的界面
 */
public class DoctorProfileActivity extends DoctorActivity {
    public static final int SELECT_CATEGORY = 0x100;

    /**
     * Builds a launch intent for this screen that carries the given int as an extra named "data".
     */
    public static Intent newIntent(Context context, int data) {
        Intent intent = new Intent(context, DoctorProfileActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_profile);
        ButterKnife.bind(this);
        getLeftTitleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleText("选择科室");
        getRighttTitleButton().setVisibility(View.VISIBLE);
        getRighttTitleButton().setText("确认");
        // The size is given in raw pixels rather than scaled units, so 32 stays 32 pixels on every
        // screen density.
        getRighttTitleButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, 32.0F);
        getRighttTitleButton().setTextColor(getResources().getColor(R.color.myblack));
        getRighttTitleImageView().setVisibility(View.GONE);
        getRighttTitleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result is set only when the container holds a CategorySelectFragment;
                // otherwise the click does nothing and the screen stays open. The list is returned
                // under "RESULT_CATEGORY_DATA", the same key getIntentData reads on entry.
                Fragment fragment = fragmentManager.findFragmentById(R.id.content_container);
                if (fragment instanceof CategorySelectFragment) {
                    ArrayList<DoctorCategory> selected = ((CategorySelectFragment) fragment).getSelected();
                    Intent intent = new Intent(DoctorProfileActivity.this, DoctorRealNameRegisterActivity.class);
                    intent.putParcelableArrayListExtra("RESULT_CATEGORY_DATA", selected);
                    setResult(RESULT_OK, intent);

                    DoctorProfileActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }


    ArrayList<DoctorCategory> selected;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The selection must be read before addContent, which hands it to the new fragment. If the
        // intent has no such extra, the fragment receives null.
        getIntentData();
        addContent();
    }

    /**
     * 添加科室选择fragment
     */
    private void addContent() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CategorySelectFragment fragment = new CategorySelectFragment();
        fragment.selected = selected;
        transaction.replace(R.id.content_container, fragment);
        transaction.commit();
    }

    /**
     * 获取上一层传递过来的intent数据
     */
    private void getIntentData() {
        selected = this.getIntent().getParcelableArrayListExtra("RESULT_CATEGORY_DATA");
    }
}
