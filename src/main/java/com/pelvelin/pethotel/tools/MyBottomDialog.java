/*
 * Builds a single-choice dialog that slides up from the bottom of the screen, with a title, one
 * full-width button per option string and an optional cancel button. The public constructor stores
 * the context and the listener before calling init, which needs both. init inflates the layout and
 * adds the option buttons, and each button's click hands its label to the listener in a Bundle and
 * then closes the dialog. The window gets bottom gravity, full width, content height and its own
 * animation style.
 */
package com.pelvelin.pethotel.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.myinterface.DialogDismissListener;
import com.pelvelin.pethotel.myinterface.SingleChooseDialogBackDataListener;

/**
 * 功 能：底部弹出Dialog
 */

public class MyBottomDialog extends Dialog {

    private Context context;
    private SingleChooseDialogBackDataListener backDataListener;

    public MyBottomDialog(Context context, String title,
                          SingleChooseDialogBackDataListener backDataListener,
                          boolean isShowCancelButton, String... content) {
        super(context, R.style.MyDefaultDialog_style);
        this.context = context;
        this.backDataListener = backDataListener;
        init(title, isShowCancelButton, content);
    }

    private MyBottomDialog(Context context, boolean cancelable,
                           DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private MyBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * An empty content array gives no option buttons, leaving only the title and, if shown, the
     * cancel button.
     */
    private void init(String title, boolean isShowCancelButton, String... content) {

        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_single_chose, null);
        TextView title_tv = (TextView) dialogView
                .findViewById(R.id.singlechoose_dialog_title_tv);
        title_tv.setText(title);
        Button cancle_tv = (Button) dialogView
                .findViewById(R.id.singlechoose_dialog_cancle_btn);
        cancle_tv.setText(context.getResources().getString(R.string.cancel));
        // Cancel is wired to a DialogDismissListener built from this dialog; hiding the button
        // leaves that handler attached.
        cancle_tv.setOnClickListener(new DialogDismissListener(this));
        if (!isShowCancelButton) {
            cancle_tv.setVisibility(View.GONE);
        }

        LinearLayout content_llt = (LinearLayout) dialogView
                .findViewById(R.id.singlechoose_dialog_content_llt);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) context
                .getResources().getDimension(R.dimen.mypet_item_height));
        // A one-pixel top margin separates consecutive options.
        lp.topMargin = 1;
        for (int i = 0; i < content.length; i++) {
            Button tv = getContentButton(content[i]);
            // without a cancel button the last option gets the rounded bottom background
            if (!isShowCancelButton && i == content.length - 1) {
                tv.setBackgroundResource(R.drawable.ios_xuanxiang_xia);
            }
            content_llt.addView(tv, lp);
        }
        setContentView(dialogView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.window_bottom_in);
        // Full width with content height lets the options span the screen while the dialog stays
        // as tall as its rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates one option button in the dialog colours with 21sp text.
     */
    private Button getContentButton(String contentstr) {
        Button tv = new Button(context);
        ViewGroup.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.mypet_item_height));
        tv.setLayoutParams(lp);
        tv.setBackgroundColor(context.getResources().getColor(R.color.ios_dialog));
        tv.setTextColor(context.getResources().getColor(R.color.myblue));
        tv.setTextSize(21);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is returned under the key "data". The listener runs before dismiss, so
                // it sees the result while the dialog is still showing.
                Bundle bd = new Bundle();
                bd.putString("data", ((Button) v).getText().toString());
                backDataListener.dialogDataResult(bd);
                dismiss();
            }
        });
        tv.setText(contentstr);
        return tv;
    }

}
