/*
 * Validates login input: a password, a phone number and a six-digit code. Each check returns true
 * on success. On failure it shows a toast through MyTools and clears the EditText, except when the
 * input is empty.
 */
package com.pelvelin.pethotel.tools;

import android.content.Context;
import android.widget.EditText;

import com.pelvelin.pethotel.R;

public class LoginTools {

    /**
     * Uses the default empty-password message.
     */
    public boolean isPassWord(Context context, EditText et, String content) {
        return isPassWord(context, et, content, context.getString(R.string.login_inset_pass));
    }

    /**
     * Checks run in order and stop at the first failure: empty, only digits or only letters,
     * length outside 6 to 15, then any character other than a letter or digit. For example,
     * "abcdef" fails the second check, "ab1" the third, "abc_12" the fourth, and "abc123" passes.
     */
    public boolean isPassWord(Context context, EditText et, String content, String toast) {
        boolean login_inset_pass = false;
        String isPassWord = "[A-Za-z0-9]{6,15}";
        String holdZM = "[a-zA-Z]+$";
        String holdnum = "[0-9]+$";

        if (MyTools.isStringEmpty(content)) {
            MyTools.showToast(context, toast);
        } else if (content.matches(holdnum) || content.matches(holdZM)) {
            MyTools.showToast(context, context.getResources().getString(R.string.pass_error_zm_nmber));
            et.setText("");
        } else if (content.length() < 6 || content.length() > 15) {
            MyTools.showToast(context, context.getResources().getString(R.string.pass_error_size));
            et.setText("");
        } else if (!content.matches(isPassWord)) {
            MyTools.showToast(context, context.getResources().getString(R.string.pass_format_not_good));
            et.setText("");
        } else {
            login_inset_pass = true;
        }
        return login_inset_pass;
    }

    public boolean isPhoneNumber(Context context, EditText et, String content) {
        boolean phoneNumber = false;
        String phoneRule = getPhoneRule();
        if (MyTools.isStringEmpty(content)) {
            MyTools.showToast(context, context.getResources().getString(R.string.login_inset_username));
        } else if (!content.matches(phoneRule)) {
            MyTools.showToast(context, context.getResources().getString(R.string.username_format_error));
            et.setText("");
        } else {
            phoneNumber = true;
        }
        return phoneNumber;
    }

    /**
     * The whole string must be 11 digits: a 1, then 3, 5, 8 or 7, then nine more, e.g.
     * 13812345678.
     */
    public static String getPhoneRule() {
        return "[1][3587]\\d{9}";
    }

    public boolean isCode(Context context, EditText et, String content) {
        boolean rule = false;
        // The whole input must be exactly six digits; "12345" and "1234567" both fail.
        String holdnum = "\\d{6}";
        if (MyTools.isStringEmpty(content)) {
            MyTools.showToast(context, context.getResources().getString(R.string.inset_code));
        } else if (content.matches(holdnum)) {
            rule = true;
        } else {
            MyTools.showToast(context, context.getResources().getString(R.string.code_format_error));
            et.setText("");
        }
        return rule;
    }
}
