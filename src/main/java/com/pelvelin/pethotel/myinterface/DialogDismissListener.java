/*
 * Click listener that dismisses the dialog given to its constructor, used for cancel buttons such
 * as the one in DialogTools.
 */
package com.pelvelin.pethotel.myinterface;

import android.app.Dialog;
import android.view.View;

/**
 * 点击时关闭对话框
 */
public class DialogDismissListener implements View.OnClickListener {

	private Dialog dialog;

	public DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
