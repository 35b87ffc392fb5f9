/*
 * Binds hotel room rows (name, area with bed type, price, up to three pictures) and reacts to
 * their clicks. A picture tap opens ShowBigPicActivity with every picture of that room. The
 * booking button first requires a login, then checks the dates from headView, then fetches the
 * hotel's room list again. It opens InsertOrderActivity only if the fresh count for that room is
 * above zero; otherwise it shows a dialog and asks the activity to fetch room data again. Both
 * dialogs are built once and reused.
 */
package com.pelvelin.pethotel.hotel.control;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.ShowBigPicActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelRoomBean;
import com.pelvelin.pethotel.bean.PicsBean;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelRoomDataResponse;
import com.pelvelin.pethotel.hotel.order.InsertOrderActivity;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelRoomListAdapter extends MyAdapter<HotelRoomBean> implements
		View.OnClickListener {
	private HotelInfoActivity activity;
	private ArrayList<String> picurls = new ArrayList<String>();
	private HotelInfoHeadView headView;
	private DialogTools dialogTools;
	/**
	 * Built on the first rejected date range and kept for later clicks.
	 */
	private Dialog dateDialog;
	private Dialog roomNotEnough;

	public HotelRoomListAdapter(HotelInfoActivity context,
			List<HotelRoomBean> mdata, int layoutId, HotelInfoHeadView headView) {
		super(context, mdata, layoutId);
		this.activity = context;
		this.headView = headView;
		dialogTools = new DialogTools(context);

	}

	/**
	 * Shows the no-rooms dialog without opening a second copy if it is already visible.
	 */
	private void showRoomNotEnoughDialog() {
		if (roomNotEnough == null) {
			roomNotEnough = dialogTools.getDefaultDialog(activity
					.getString(R.string.room_count_null));
		}
		if (!roomNotEnough.isShowing()) {
			roomNotEnough.show();
		}
	}

	@Override
	public void convert(MyViewHolder holder, HotelRoomBean item, int position) {
		holder.setText(R.id.item_hotel_list_home_name_tv, item.getRoomName());
		holder.setText(R.id.item_hotel_list_home_size_tv, item.getRoomArea()
				+ "m²  " + item.getBedTypeName());
		holder.setText(
				R.id.item_hotel_info_price_tv,
				context.getResources().getString(R.string.qian)
						+ item.getPrice());
		Button button = (Button) holder.getView(R.id.item_hotel_info_yuding_btn);
		// The button carries its room bean in the tag, which onClick reads back to know which room
		// was booked.
		button.setTag(item);
		button.setOnClickListener(this);

		List<PicsBean> pics = item.getPics();
		int[] imgIds = { R.id.item_hotel_info_one_img,
				R.id.item_hotel_info_two_img, R.id.item_hotel_info_three_img };
		// Clears all three picture slots first, so a holder bound before to a room with more
		// pictures keeps no old image, tag or click handler; e.g. a room with one picture leaves
		// slots two and three empty and unclickable.
		for (int id : imgIds) {
			holder.setImageUrl(id, null);
			ImageView img = (ImageView) holder.getView(id);
			img.setTag(null);
			img.setOnClickListener(null);
		}
		// Only the first three pictures get a slot and any further ones are skipped. Each filled
		// slot carries the whole pics list, not just its own picture, so any tap opens the full
		// set.
		for (int i = 0; i < pics.size(); i++) {
			if (i == 0) {
				holder.setImageUrl(R.id.item_hotel_info_one_img, pics.get(i)
						.getFileURl());
				ImageView imageView1 = (ImageView) holder
						.getView(R.id.item_hotel_info_one_img);
				imageView1.setTag(pics);
				imageView1.setOnClickListener(this);

			}
			if (i == 1) {
				holder.setImageUrl(R.id.item_hotel_info_two_img, pics.get(i)
						.getFileURl());
				ImageView imageView2 = (ImageView) holder
						.getView(R.id.item_hotel_info_two_img);
				imageView2.setTag(pics);
				imageView2.setOnClickListener(this);
			}
			if (i == 2) {
				holder.setImageUrl(R.id.item_hotel_info_three_img, pics.get(i)
						.getFileURl());
				ImageView imageView3 = (ImageView) holder
						.getView(R.id.item_hotel_info_three_img);
				imageView3.setTag(pics);
				imageView3.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Picture slots and the booking button share this listener and are told apart by view id.
		if (v.getId() == R.id.item_hotel_info_one_img
				|| v.getId() == R.id.item_hotel_info_two_img
				|| v.getId() == R.id.item_hotel_info_three_img) {
			List<PicsBean> pics = (List<PicsBean>) v.getTag();
			Intent onclickIntent = new Intent(activity, ShowBigPicActivity.class);
			ArrayList<PicDeliveryBean> beans = new ArrayList<PicDeliveryBean>();
			for (int i = 0; i < pics.size(); i++) {
				// Each picture is passed as its URL with the marker "url", in list order.
				beans.add(new PicDeliveryBean(pics.get(i).getFileURl(), "url"));
			}
			onclickIntent.putExtra("pics", beans);
			activity.startActivity(onclickIntent);
		}
		if (v.getId() == R.id.item_hotel_info_yuding_btn) {
			// Without a login the user is sent to LoginActivity and nothing is booked.
			if (!UserData.isLogin(activity)) {
				MyTools.showToast(context,
						activity.getString(R.string.please_login_first));
				activity.startActivity(new Intent(activity, LoginActivity.class));
			} else {
				// 判断时间是否出现问题
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date ruzhu = sdf.parse(headView.getRuzhuDate());
					Date lidian = sdf.parse(headView.getLidianDate());
					// Rejects a range where the lidian date comes before the ruzhu date or is the
					// same day.
					if (lidian.before(ruzhu) || ruzhu.equals(lidian)) {
						if (dateDialog == null) {
							dateDialog = dialogTools
									.getDefaultDialog(context
											.getString(R.string.lidian_dayu_ruzhu));
						}
						if (!dateDialog.isShowing()) {
							dateDialog.show();
							return;
						}
					}
				} catch (ParseException e) {
					MyTools.writeLog("SimpleDateFormat_ParseException"
							+ e.toString());
				}
				// The tag is the bean set in convert; only its room id is used later, matched
				// against fresh data.
				final HotelRoomBean hotelRoomBean = (HotelRoomBean) v.getTag();
				getHotelRoom(hotelRoomBean);
			}
		}
	}

	/**
	 * Asks the server for the current room list of the hotel in headView, then finds the clicked
	 * room by room id, so the count checked is the latest one rather than the one shown in the
	 * list.
	 */
	private void getHotelRoom(final HotelRoomBean roomBean) {
		activity.getJsonDataFromGetHttp(
				activity.field.getHotelRoom(headView
						.getHotelId()),
				new HotelRoomDataResponse((activity)) {

					@Override
					public void roomDataBeanResPonse(List<HotelRoomBean> data) {
						for (int i = 0; i < data.size(); i++) {
							if (data.get(i).getRoomId()
									.equals(roomBean.getRoomId())) {
								MyTools.writeLog("剩余房间数====" + data.get(i)
										.getRoomCount());
								// The count is a string parsed as an integer; e.g. "0" gives 0,
								// which shows the dialog and triggers a new fetch of the room data
								// instead of opening the order screen.
								if (Integer
										.valueOf(data.get(i).getRoomCount()) <= 0) {
									showRoomNotEnoughDialog();
									activity.getHotelRoomData(headView
											.getHotelId());
									return;
								}

								Intent intent = new Intent(activity,
										InsertOrderActivity.class);
								intent.putExtra("hotelid",
										headView.getHotelId());
								intent.putExtra("hotel_ruzhu_date",
										headView.getRuzhuDate());
								intent.putExtra("hotel_lidian_date",
										headView.getLidianDate());
								intent.putExtra("hotel_gjw", headView.getGJW());
								// The order screen gets the freshly fetched bean, not the one from
								// the list, plus the dates and the GJW value from headView.
								intent.putExtra("roombean", data.get(i));
								activity.startActivity(intent);
							}
						}
					}

				});
	}
}
