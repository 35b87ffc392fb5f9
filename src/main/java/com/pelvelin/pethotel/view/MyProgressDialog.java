/*
 * Manages one app-wide, full-screen loading dialog through static methods. showDefaultDialog
 * builds the Dialog on first use with the given context, then reuses it on later calls whatever
 * context is passed. hideProgressDialog only dismisses it, while DestroyDialog also drops the
 * instance, so the next call builds it again with a fresh context.
 */
package com.pelvelin.pethotel.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvelin.pethotel.R;

public class MyProgressDialog{
	private TextView messageTextView;
	private String message;
	private static Dialog MyProgressDialog=null;
	private MyProgressDialog(Context context,String message){
		this.message=message;
		ProgressDialog.show(context, "","");
	}
	public static Dialog showDefaultDialog(Context context,String message){
		if(MyProgressDialog==null){
			MyProgressDialog=new Dialog(context,R.style.MyProgressDialog);
			View view=LayoutInflater.from(context).inflate(R.layout.myprogressdialog, null);
			MyProgressDialog.setContentView(view);
			Window window=MyProgressDialog.getWindow();
			window.setLayout(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		}
		// Reapplied on every call, so taps outside the dialog never dismiss the loader.
		MyProgressDialog.setCanceledOnTouchOutside(false);
		if(!MyProgressDialog.isShowing()){
			MyProgressDialog.show();
		}
		return MyProgressDialog;
	}
	public static void hideProgressDialog() {
		if (MyProgressDialog != null&&MyProgressDialog.isShowing()) {
			MyProgressDialog.dismiss();
		}
	}
	public static void DestroyDialog(){
		hideProgressDialog();
		MyProgressDialog=null;
	}
}
