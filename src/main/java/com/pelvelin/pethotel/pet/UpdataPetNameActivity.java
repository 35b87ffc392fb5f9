/*
 * Edits one text value and returns it to the caller as the "petname" extra with RESULT_OK, whether
 * the value is a name or a weight. The caller sets the title through "titlename", the starting
 * text through "petname" and the mode through the "hite" hint. The hint decides the input type,
 * the length limit, the checks the finish button runs and its message for an empty value. A delete
 * button clears the field and is shown only while the field has text.
 */
package com.pelvelin.pethotel.pet;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.myinterface.PersonTextWatcher;
import com.pelvelin.pethotel.tools.MyTools;

public class UpdataPetNameActivity extends RootActivity implements View.OnClickListener {


    private EditText editText;
    private Button delete;
    private String defaultName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_updata_pet_name);
        defaultName = getIntent().getStringExtra("petname");
        String titleStr = getIntent().getStringExtra("titlename");
        // For the pet_weight title, the first four characters get the big style and the next four
        // the small one. This relies on that string being at least eight characters long.
        if (!MyTools.isStringEmpty(titleStr) && titleStr.equals(getString(R.string.pet_weight))) {
            SpannableString spanstr = new SpannableString(titleStr);
            spanstr.setSpan(new TextAppearanceSpan(this, R.style.pet_tz_big_tv), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanstr.setSpan(new TextAppearanceSpan(this, R.style.pet_tz_small_tv), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView titleTextView = getTitleTextView();
            titleTextView.setText(spanstr, TextView.BufferType.SPANNABLE);
        } else {
            setTitleText(titleStr);
        }
        hideRightImage();
        showRightButton();
        getRighttTitleButton().setText(getString(R.string.over));
        initView();
    }


    private void initView() {
        editText = (EditText) findViewById(R.id.updata_petname_et);
        editText.addTextChangedListener(new PersonTextWatcher() {
            @Override
            public void myOnTextChange(CharSequence s, int start, int before, int count) {
                // Toggles only when the visibility actually has to change. s + "" turns the
                // CharSequence into a String for isStringEmpty.
                if (MyTools.isStringEmpty(s + "") && delete.getVisibility() == View.VISIBLE) {
                    delete.setVisibility(View.GONE);
                } else if (!MyTools.isStringEmpty(s + "") && delete.getVisibility() == View.GONE) {
                    delete.setVisibility(View.VISIBLE);
                }
            }
        });
        String hite = getIntent().getStringExtra("hite");
        if (!MyTools.isStringEmpty(hite)) {
            editText.setHint(hite);
            // The weight hint allows digits only, at most three characters.
            if (hite.equals(getString(R.string.hite_please_inset_pet_tz))) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // The name hint replaces any filter with a ten-character limit. It is checked after
            // the weight branch, so the text input type is already set for it.
            if (hite.equals(getString(R.string.updata_petname_et_hite))) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
        }
        // delete is looked up before the setText below, because setting the default text fires the
        // watcher, and the watcher reads delete.
        delete = (Button) findViewById(R.id.updata_petname_delete_btn);
        delete.setOnClickListener(this);
        if (!MyTools.isStringEmpty(defaultName)) {
            editText.setText(defaultName);
        }
        getRighttTitleButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                String name = editText.getText().toString();
                // The hint, set in initView from the "hite" extra, is how the button knows which
                // kind of value it is editing.
                String hint = editText.getHint().toString();
                if (!MyTools.isStringEmpty(name)) {
                    if (hint.equals(getString(R.string.updata_petname_et_hite))) {
                        // Names must be at most 16 characters. They may contain only ASCII
                        // letters, digits and CJK ideographs in the U+4E00 to U+9FA5 range, so any
                        // other character, such as a space, is rejected.
                        if (name.length() > 16) {
                            MyTools.showToast(this, getString(R.string.tolong_pet_name));
                            return;
                        }
                        String rule = "^[a-zA-Z0-9\u4E00-\u9FA5]*$";
                        if (!name.matches(rule)) {
                            MyTools.showToast(this, getString(R.string.formaterror_pet_name));
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("petname", name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // An empty field never finishes the screen. The message depends on the hint,
                    // with cant_null for any other hint.
                    if (hint.equals(getString(R.string.hite_please_inset_pet_tz))) {
                        MyTools.showToast(this, getString(R.string.please_inset_petweight));
                    } else if (hint.equals(getString(R.string.updata_petname_et_hite))) {
                        MyTools.showToast(this, getString(R.string.updata_petname_nullstr_toast));
                    } else {
                        MyTools.showToast(this, getString(R.string.cant_null));
                    }
                }

                break;
            case R.id.updata_petname_delete_btn:
                // Clearing the text also fires the watcher, which hides this button.
                editText.setText("");
                break;
        }
    }
}
