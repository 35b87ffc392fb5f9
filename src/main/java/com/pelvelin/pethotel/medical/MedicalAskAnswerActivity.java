/*
 * Shows one medical question with its answers and lets the user post a new answer. onCreate reads
 * the question id from the intent, sets up the list and the input box, then fetches the question.
 * Each fetch response stores the returned bean, adds the question once as a list header, and
 * refills the answer list that the adapter shares. Posting an answer needs a bean from an earlier
 * fetch and refetches on success. Pull-to-refresh and the adapter, after an answer is adopted,
 * also call getAskList.
 */
package com.pelvelin.pethotel.medical;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.ShowBigPicActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.medialbean.MedicalAnswerBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalAskAnwerBean;
import com.pelvelin.pethotel.medical.medicalhttpresponse.MedicalAskAnwerListResponse;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.Header;
import org.json.JSONArray;

//医疗问题详情和回答
public class MedicalAskAnswerActivity extends RootActivity implements XListView.IXListViewListener {
	private XListView xListView;
	private EditText editText;
	/**
	 * The same list instance is handed to the adapter, and setAdapter refills it in place so
	 * notifyDataSetChanged picks up the new rows.
	 */
	private List<MedicalAnswerBean> mData = new ArrayList<MedicalAnswerBean>();
	private MedicalAskAnwerAdapter adapter;
	/**
	 * Holds the latest fetched question. It is null until the first fetch succeeds, and anwer
	 * treats null as a network problem.
	 */
	private MedicalAskAnwerBean bean;
	private String askId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_medical_ask_answer);

		hideRightButton();
		showRightImage();
		setTitleText(getString(R.string.medical_ask_answer_title));

		askId = getIntent().getStringExtra("askId");

		initView();
		getAskList();
	}

	private void initView() {
		xListView = (XListView) findViewById(R.id.medical_askanswer_list);
		xListView.setXListViewListener(this);
		// Only pull-to-refresh is enabled, and onLoadMore is empty, so the whole question is
		// always reloaded at once.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);

		editText = (EditText) findViewById(R.id.medical_askanswer_et);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Both the down and up events of Enter reach this listener, so acting only on
				// ACTION_UP sends one answer per key press.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					String str = "" + editText.getText();
					if (MyTools.isStringEmpty(str)) {
						MyTools.showToast(MedicalAskAnswerActivity.this,
								getString(R.string.anwer_not_null));
					} else {
						str = MyTools.filterEmoji(str);
						anwer(str);
					}
				}

				// Returning false lets the key event continue to the default handling after the
				// send.
				return false;
			}
		});
	}

	private void anwer(String content) {
		// Without a fetched bean there is no question id to attach the answer to.
		if (bean == null) {
			noNetWork();
		} else {
			getJsonDataFromPostHttp(field.anwerAsk(bean.getID(), content), new MyHttpSucceedResponse(
					MedicalAskAnswerActivity.this) {
				@Override
				public void jsonResponse(JSONArray response) {
					MyTools.showToast(MedicalAskAnswerActivity.this, getString(R.string.anwer)
							+ getString(R.string.succeed));
					// Refetches so the new answer appears, then hides the keyboard and clears the
					// box for the next answer.
					getAskList();
					hideKeyBoard();
					editText.setText("");
				}

				@Override
				public void errorCodeError(int errorCode, String message) {
					super.errorCodeError(errorCode, message);
					MyTools.showToast(MedicalAskAnswerActivity.this, getString(R.string.anwer)
							+ getString(R.string.failed) + getString(R.string.please_look_network));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
						Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					MyTools.showToast(MedicalAskAnswerActivity.this, getString(R.string.anwer)
							+ getString(R.string.failed) + getString(R.string.please_look_network));
				}
			});
		}
	}

	public void getAskList() {
		getJsonDataFromPostHttp(field.getAskList(askId), new MedicalAskAnwerListResponse(this) {
			@Override
			public void AskAnswerResponse(MedicalAskAnwerBean bean) {
				xListView.stopRefresh();
				xListView.stopLoadMore();
				// The qualified field name is needed because the callback parameter shadows the
				// field.
				MedicalAskAnswerActivity.this.bean = bean;
				addListHead(bean);
				MyTools.writeLog("是否可以采纳=======" + bean.getALLOW_ADOPT());
				// The adopt flag reaches the adapter only when the adapter is first created,
				// because later calls only notify it.
				setAdapter(bean.getANSWER(), Boolean.valueOf(bean.getALLOW_ADOPT()));

			}
		});
	}

	private void setAdapter(List<MedicalAnswerBean> data, boolean canCN) {
		mData.clear();
		mData.addAll(data);

		if (adapter == null) {
			adapter = new MedicalAskAnwerAdapter(MedicalAskAnswerActivity.this, mData, canCN);
			xListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Scrolls to the last answer, so after posting, the newest row is in view.
		xListView.setSelection(mData.size() - 1);
	}

	private void addListHead(MedicalAskAnwerBean bean) {
		// Every refetch runs this method again. The count check stops a further question header
		// from being added once the list holds two headers.
		if (xListView.getHeaderViewsCount() < 2) {
			View view;
			// A DISPLAY_POSITION of exactly "right" picks the right-aligned layout, and empty or
			// any other value falls back to the left one.
			if (!MyTools.isStringEmpty(bean.getDISPLAY_POSITION())
					&& bean.getDISPLAY_POSITION().equals("right")) {
				view = getLayoutInflater()
						.inflate(R.layout.item_medical_ask_answer_right, null);
			} else {
				view = getLayoutInflater().inflate(R.layout.item_medical_ask_answer_left, null);
			}

			ImageView imageView = (ImageView) view
					.findViewById(R.id.item_medical_askanwer_head_img);
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(bean.getUSER_HEAD_PORTRAIT(), imageView, options);

			TextView content = (TextView) view
					.findViewById(R.id.item_medical_askanwer_context_tv);
			content.setText(bean.getDESCRIPTION());

			TextView name = (TextView) view.findViewById(R.id.item_medical_askanwer_name_tv);
			name.setText(bean.getUSER_TYPE());

			TextView date = (TextView) view.findViewById(R.id.item_medical_askanwer_date_tv);
			date.setText(bean.getADD_TIME());

			LinearLayout linearLayout = (LinearLayout) view
					.findViewById(R.id.item_medical_askanwer_pic_llt);

			// Thumbnails are 50dp square with a 10-pixel left margin. The margin is in raw pixels,
			// not dp.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					MyTools.dip2px(MedicalAskAnswerActivity.this, 50), MyTools.dip2px(
							MedicalAskAnswerActivity.this, 50));
			layoutParams.setMargins(10, 0, 0, 0);

			// The full picture list is built before the thumbnails so that each thumbnail opens
			// the viewer with every picture and its own index. For example, tapping the third of
			// three pictures passes index 2.
			final List<PicDeliveryBean> picDeliveryBeans = new ArrayList<PicDeliveryBean>();
			for (int i = 0; i < bean.getIMAGE().size(); i++) {
				picDeliveryBeans.add(new PicDeliveryBean(bean.getIMAGE().get(i).getSTORE_PATH(),
						"url"));
			}

			for (int i = 0; i < bean.getIMAGE().size(); i++) {
				ImageView imageView1 = getImageViews(picDeliveryBeans, i);
				imageLoader.displayImage(bean.getIMAGE().get(i).getSTORE_PATH(), imageView1,
						options);
				linearLayout.addView(imageView1, layoutParams);
			}
			xListView.addHeaderView(view);
		}
	}

	/**
	 * Builds one thumbnail whose click opens ShowBigPicActivity on the given index. The cast to
	 * Serializable relies on pics being the ArrayList built in addListHead.
	 */
	private ImageView getImageViews(final List<PicDeliveryBean> pics, final int index) {
		ImageView imageView = new ImageView(MedicalAskAnswerActivity.this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MyTools.dip2px(
				MedicalAskAnswerActivity.this, 50), MyTools.dip2px(MedicalAskAnswerActivity.this,
				50));
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundColor(getResources().getColor(R.color.transparency));

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MedicalAskAnswerActivity.this, ShowBigPicActivity.class);
				intent.putExtra("pics", (Serializable) pics);
				intent.putExtra("pic_index", index);
				startActivity(intent);
			}
		});

		return imageView;
	}

	@Override
	public void onRefresh() {
		getAskList();
	}

	@Override
	public void onLoadMore() {

	}
}
