/*
 * Builds common dialogs for one Context and returns them unshown, so the caller calls show().
 * Every getDefaultDialog overload ends in one private builder. It sets the message, an optional
 * title, the positive button and an optional cancel button that only closes. The picture-source
 * and phone dialogs are built on getSingleChooseBottomDialog and the default builder, and they
 * start system intents from the Activity passed in.
 */
package com.pelvelin.pethotel.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.myinterface.DialogDismissListener;
import com.pelvelin.pethotel.myinterface.SingleChooseDialogBackDataListener;

/**
 * 常用对话框：提示/确认、选图方式、拨打电话、底部二选一、底部单选
 */
public class DialogTools {

	private Context context;

	public DialogTools(Context context) {
		this.context = context;
	}

	/** 只有确定按钮，点击关闭 */
	public Dialog getDefaultDialog(String message) {
		// With a null listener, the positive button still closes the dialog, because AlertDialog
		// buttons dismiss on click.
		return getDefaultDialog(null, message, context.getString(R.string.ok), false, null);
	}

	/** 只有确定按钮，点击执行 listener */
	public Dialog getDefaultDialog(String message, DialogInterface.OnClickListener okListener) {
		return getDefaultDialog(null, message, context.getString(R.string.ok), false, okListener);
	}

	public Dialog getDefaultDialog(String message, boolean isShowCancel,
			DialogInterface.OnClickListener okListener) {
		return getDefaultDialog(null, message, context.getString(R.string.ok), isShowCancel, okListener);
	}

	/** 带标题的确认框：okText 执行 listener，另有取消 */
	public Dialog getDefaultDialog(String title, String message, String okText,
			DialogInterface.OnClickListener okListener) {
		// This overload always shows the cancel button.
		return getDefaultDialog(title, message, okText, true, okListener);
	}

	public Dialog getDefaultDialog(String message, String okText, boolean isShowCancel,
			DialogInterface.OnClickListener okListener) {
		return getDefaultDialog(null, message, okText, isShowCancel, okListener);
	}

	/**
	 * A null title leaves the title unset; the message is always set.
	 */
	private Dialog getDefaultDialog(String title, String message, String okText,
			boolean isShowCancel, DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setPositiveButton(okText, okListener);
		if (isShowCancel) {
			// Cancel has a null listener, so it only dismisses the dialog.
			builder.setNegativeButton(context.getString(R.string.cancel), null);
		}
		return builder.create();
	}

	/**
	 * 拍照或从相册选图：拍照结果在 extra "data"（缩略图），相册结果在 getData()
	 */
	public Dialog getChoosePicMethodDialog(final Activity activity, final int cameraRequestCode,
			final int galleryRequestCode) {
		final String camera = "拍照";
		final String gallery = "从相册选择";
		return getSingleChooseBottomDialog(false, true, new SingleChooseDialogBackDataListener() {
			@Override
			public void dialogDataResult(Bundle data) {
				// The chosen row's text is compared with the camera label; the only other row, the
				// gallery label, opens the gallery picker.
				if (camera.equals(data.getString(SINGLE_CHOOSE_DIALOG_DATA_KEY))) {
					activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
							cameraRequestCode);
				} else {
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					activity.startActivityForResult(intent, galleryRequestCode);
				}
			}
		}, camera, gallery);
	}

	/** 确认后打开拨号界面 */
	public Dialog getTakePhoneDialog(final Activity activity, String message, final String phone) {
		return getDefaultDialog(context.getString(R.string.prompt), message,
				context.getString(R.string.call_phone), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only opens the dialer with the number filled in; it places
						// no call by itself.
						activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
					}
				});
	}

	/**
	 * 底部二选一：first 在 pop_choose_sex_man_btn，second 在 pop_choose_sex_woman_btn，点击交给 listener
	 */
	public Dialog getBottomChooseSexDialog(String title, String first, String second,
			View.OnClickListener listener) {
		// Gravity and size are set on the window after setContentView: the dialog sits at the
		// bottom, as wide as the screen and as tall as its content.
		Dialog dialog = new Dialog(context, R.style.MyDefaultDialog_style);
		View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_sex, null);
		((TextView) view.findViewById(R.id.pop_choose_sex_title_tv)).setText(title);
		TextView man = (TextView) view.findViewById(R.id.pop_choose_sex_man_btn);
		TextView woman = (TextView) view.findViewById(R.id.pop_choose_sex_woman_btn);
		man.setText(first);
		woman.setText(second);
		// Both choices share one listener, which has to tell them apart from the clicked view;
		// neither choice closes the dialog here.
		man.setOnClickListener(listener);
		woman.setOnClickListener(listener);
		view.findViewById(R.id.pop_choose_sex_cancel_btn).setOnClickListener(
				new DialogDismissListener(dialog));
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/**
	 * 底部单选（MyBottomDialog）：选中项的文字以 "data" 交给 listener
	 *
	 * @param isShowTitle      false 时隐藏标题栏
	 * @param isShowCancel     是否显示取消按钮
	 */
	public Dialog getSingleChooseBottomDialog(boolean isShowTitle, boolean isShowCancel,
			SingleChooseDialogBackDataListener listener, String... content) {
		// No title text is given; when isShowTitle is false the title view is also hidden. content
		// supplies the rows in order.
		MyBottomDialog dialog = new MyBottomDialog(context, "", listener, isShowCancel, content);
		if (!isShowTitle) {
			dialog.findViewById(R.id.singlechoose_dialog_title_tv).setVisibility(View.GONE);
		}
		return dialog;
	}
}
