/*
 * Builds the answer rows for the question screen and offers adoption of an answer. Each row is a
 * LinearLayout wrapper holding both a left and a right layout inflated once, and getView picks one
 * by DISPLAY_POSITION and puts it into the wrapper. When adoption is allowed, a long press on an
 * answer's text shows one shared popup above it and records that row's position. Tapping the popup
 * posts the adoption through the activity, turns adoption off and asks the activity to refetch.
 * The data list is the activity's own list, which the activity refills.
 */
package com.pelvelin.pethotel.medical;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.medialbean.MedicalAnswerBean;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//医疗回答列表
public class MedicalAskAnwerAdapter extends BaseAdapter {
	private MedicalAskAnswerActivity context;
	/**
	 * The constructor replaces this initial list with the activity's list, so refills there appear
	 * here after notifyDataSetChanged.
	 */
	private List<MedicalAnswerBean> mData = new ArrayList<MedicalAnswerBean>();
	private ImageLoader imageLoader;
	/**
	 * This flag is set false after a successful adoption. The else branch in getView then removes
	 * the long-press listener from each row as it is rebound.
	 */
	private boolean canCaina;
	private AnwerPop popupWindow;

	public MedicalAskAnwerAdapter(MedicalAskAnswerActivity context, List<MedicalAnswerBean> data,
			boolean canCaina) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		mData = data;
		this.canCaina = canCaina;
		// One popup is created per adapter and shared by all rows. Its recorded position tells
		// which answer is meant.
		initPopWindow();
	}

	private void initPopWindow() {
		TextView textView = new TextView(context);
		textView.setText(context.getString(R.string.caina));
		textView.setBackgroundResource(R.drawable.wenzhenxiangqing_caina);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setPadding(0, 20, 0, 0);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the answer at click time using the position stored by the last
				// showAtLocation call.
				cn(mData.get(popupWindow.getPosition()).getID());
			}
		});
		popupWindow = new AnwerPop(textView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// A transparent background drawable is set so that setOutsideTouchable can dismiss the
		// popup on a touch outside it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public MedicalAnswerBean getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the item id.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		String orientation = getItem(i).getDISPLAY_POSITION();
		MyTools.writeLog("orientation======" + orientation);

		ViewHolder viewHolder;
		// Placeholder views from the empty-orientation case have no tag, so they are never reused
		// as wrappers and a fresh one is built.
		if (view == null || view.getTag() == null) {
			// An answer with no display position gets an empty placeholder view with no content.
			if (MyTools.isStringEmpty(orientation)) {
				return new View(context);
			}

			view = new LinearLayout(context);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			View rightView = LayoutInflater.from(context).inflate(
					R.layout.item_medical_ask_answer_right, null);
			View leftView = LayoutInflater.from(context).inflate(
					R.layout.item_medical_ask_answer_left, null);

			viewHolder = new ViewHolder();
			viewHolder.leftView = leftView;
			viewHolder.rightView = rightView;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		View realView;
		// Any value other than "right" uses the left layout, matching the header logic in the
		// activity.
		if (orientation.equals("right")) {
			realView = viewHolder.rightView;
		} else {
			realView = viewHolder.leftView;
		}

		ImageView HeadImg = (ImageView) realView.findViewById(R.id.item_medical_askanwer_head_img);
		TextView dateTv = (TextView) realView.findViewById(R.id.item_medical_askanwer_date_tv);
		final TextView nameTv = (TextView) realView.findViewById(R.id.item_medical_askanwer_name_tv);
		TextView contextTv = (TextView) realView
				.findViewById(R.id.item_medical_askanwer_context_tv);
		final LinearLayout contextLLt = (LinearLayout) realView
				.findViewById(R.id.item_medical_askanwer_context_llt);

		contextTv.setText(getItem(i).getCONTENT());

		if (canCaina) {
			contextTv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// The popup sits above the whole content block. For example, a text top at
					// 800, a block height of 120 and a popup height of 60 give y = 620.
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					popupWindow.getContentView().measure(
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

					popupWindow.showAtLocation(
							i,
							view,
							Gravity.NO_GRAVITY,
							location[0],
							location[1] - contextLLt.getHeight()
									- popupWindow.getContentView().getMeasuredHeight());
					// Returning false leaves the long press unconsumed, so other handling may
					// still run.
					return false;
				}
			});
		} else {
			contextTv.setOnLongClickListener(null);
		}

		// The date is shown on the first row, or when it differs from the row above. If rows 1 and
		// 2 share a time, row 2's date is blank.
		if (i == 0
				|| (!MyTools.isStringEmpty(getItem(i).getADD_TIME()) && !getItem(i).getADD_TIME()
						.equals(getItem(i - 1).getADD_TIME()))) {
			dateTv.setText(getItem(i).getADD_TIME());
		} else {
			dateTv.setText("");
		}
		imageLoader.displayImage(getItem(i).getUSER_HEAD_PORTRAIT(), HeadImg,
				MyImageTools.getDefaultImageLoaderOprations());

		String nameStr = "";
		// Only left rows show the user type. An answer whose type equals the adopted string gets
		// that type appended in brackets, even on right rows.
		if (orientation.equals("left")) {
			nameStr = getItem(i).getUSER_TYPE();
		}
		if (getItem(i).getANSWER_TYPE().equals(context.getString(R.string.caina))) {
			nameStr += "(" + getItem(i).getANSWER_TYPE() + ")";
		}
		nameTv.setText(nameStr);

		((LinearLayout) view).removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		((LinearLayout) view).addView(realView, params);

		return view;
	}

	/**
	 * Wraps PopupWindow so that each show records the row index that the click handler later uses.
	 */
	class AnwerPop extends PopupWindow {
		private int position;

		public AnwerPop(View contentView, int width, int height) {
			super(contentView, width, height);
		}

		public void showAtLocation(int position, View parent, int gravity, int x, int y) {
			super.showAtLocation(parent, gravity, x, y);
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
	}

	// 采纳回答
	private void cn(String id) {
		// Posts the adoption through the activity. On success it shows a toast, dismisses the
		// popup, disables adoption in this adapter and refetches the question.
		context.getJsonDataFromPostHttp(context.field.cnAnwer(id),
				new MyHttpSucceedResponse(context) {
					@Override
					public void jsonResponse(JSONArray response) {
						MyTools.showToast(context, context.getString(R.string.caina_succeed));
						popupWindow.dismiss();
						MedicalAskAnwerAdapter.this.canCaina = false;
						context.getAskList();
					}
				});
	}

	/**
	 * Keeps both inflated layouts on the wrapper, so switching sides on reuse needs no new
	 * inflation.
	 */
	static class ViewHolder {
		public View leftView;
		public View rightView;
	}
}
