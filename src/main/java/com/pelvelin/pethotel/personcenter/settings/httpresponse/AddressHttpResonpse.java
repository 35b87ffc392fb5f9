/*
 * Parses an address tree off the main thread and then hands the result back through a Handler.
 * jsonResponse starts a worker thread that fills beans, and formatAddressBean recurses through
 * each entry's children. The Handler message then calls the abstract addressBeanResponse and hides
 * the progress dialog.
 */
package com.pelvelin.pethotel.personcenter.settings.httpresponse;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvelin.pethotel.bean.AddressBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AddressHttpResonpse extends MyHttpSucceedResponse {
	private List<AddressBean> beans = null;
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * creates the response object, and handleMessage runs there instead of on the worker.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			addressBeanResponse(beans);
			MyProgressDialog.hideProgressDialog();
		};
	};

	public AddressHttpResonpse(Context context) {
		super(context);
	}

	@Override
	public void jsonResponse(final JSONArray response) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				beans = new ArrayList<AddressBean>();
				for (int i = 0; i < response.length(); i++) {
					try {
						// A JSONException anywhere in one entry, including its nested children,
						// drops that top-level entry, and parsing goes on with the next one.
						beans.add(formatAddressBean(response.getJSONObject(i)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(1);// 解析完成,返回,停止进度条
			}
		}).start();
	}

	// 格式化bean,带children
	private AddressBean formatAddressBean(JSONObject jsonObject)
			throws JSONException {
		AddressBean bean = new AddressBean();
		bean.setId(jsonObject.getString("ID"));
		bean.setParentId(jsonObject.getString("PARENT_ID"));
		bean.setLatitude(jsonObject.getString("LATITUDE"));
		bean.setLongitude(jsonObject.getString("LONGITUDE"));
		bean.setName(jsonObject.getString("NAME"));
		// getJSONArray throws when children is absent, so every node, leaves included, needs a
		// children array, which is empty for a leaf.
		JSONArray array = jsonObject.getJSONArray("children");
		List<AddressBean> childlist = new ArrayList<AddressBean>();
		for (int i = 0; i < array.length(); i++) {
			childlist.add(formatAddressBean(array.getJSONObject(i)));
		}
		bean.setChildAddressBeans(childlist);
		return bean;
	}

	public abstract void addressBeanResponse(List<AddressBean> addressBeans);

}
