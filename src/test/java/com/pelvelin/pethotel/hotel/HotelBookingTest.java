/*
 * Tests a hotel's page and booking a room from it, against the stub backend. The first test opens
 * a recommended hotel from the home tab and checks its details, room photos, the date pickers'
 * night count, amenities and review tabs. The second shows that the book button sends a logged-out
 * user to login, then creates an order with a room count capped by availability and a note cut to
 * 100 characters. The third has another guest hold the only suite for one night, so the server
 * refuses the booking and no order is stored. The date helpers format days counted from today in
 * the three forms the screens and stored rows use.
 */
package com.pelvelin.pethotel.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.ShowBigPicActivity;
import com.pelvelin.pethotel.hotel.order.HotelPayActivity;
import com.pelvelin.pethotel.hotel.order.InsertOrderActivity;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/** A hotel's page (photos, amenities, reviews, dates, rooms), then booking a room. */
public class HotelBookingTest extends AppTestBase {

	@Test
	public void aHotelsPageShowsPhotosAmenitiesReviewsDatesAndRooms() {
		// From the home tab's recommended hotels: today to tomorrow.
		MainActivity main = start(MainActivity.class);
		ListView recommended = (ListView) main.findViewById(R.id.main_tjhotel_list);
		waitFor("recommended hotels", () -> rows(recommended) > 0);
		assertEquals("萌宠之家宠物酒店", text(row(recommended, 0), R.id.item_main_hoteltj_name_tv));
		recommended.performItemClick(row(recommended, 0), 0, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		// The recommended hotel opens with today as check-in and tomorrow as check-out, in
		// unpadded y-M-d.
		assertEquals(ymd(0), open.getStringExtra("ruzhu"));
		assertEquals(ymd(1), open.getStringExtra("lidian"));
		HotelInfoActivity info = start(HotelInfoActivity.class, open);
		ListView rooms = (ListView) info.findViewById(R.id.hotel_info_xlistviwe);
		waitFor("rooms", () -> rows(rooms) == 3);
		assertEquals("萌宠之家宠物酒店", info.getTitleTextView().getText().toString());
		assertEquals("西湖区文三路 120 号", text(info, R.id.hotel_info_address_tv));
		assertEquals("接受宠物类型：大型犬,中型犬,小型犬,猫", text(info, R.id.hotel_info_pettype_tv));
		assertEquals("13", text(info, R.id.hotel_info_allpl_tv));
		assertEquals(4, ((LinearLayout) info.findViewById(R.id.hotel_info_infoimgs_llt)).getChildCount());
		assertEquals("共1晚", text(info, R.id.hotel_info_sumday_tv));
		assertEquals("豪华间", text(row(rooms, 1), R.id.item_hotel_list_home_name_tv));
		assertEquals("¥198", text(row(rooms, 1), R.id.item_hotel_info_price_tv));
		// A room's photo opens the big pictures.
		row(rooms, 1).findViewById(R.id.item_hotel_info_one_img).performClick();
		Intent big = shadowOf(info).getNextStartedActivity();
		assertEquals(ShowBigPicActivity.class.getName(), big.getComponent().getClassName());
		List<PicDeliveryBean> pics = (List<PicDeliveryBean>) big.getSerializableExtra("pics");
		// A room's first picture is the full file URL built from the store's base address.
		assertEquals(Store.BASE_URL + "/files/32.png", pics.get(0).getData());
		// Dates: check-in in 2 days moves check-out to the day after; check-out in 5 days makes 3 nights.
		pickDate(info.findViewById(R.id.hotel_info_rudian_llt), 2);
		// Check-in on day 2 pushes check-out to day 3 (shown as M月d日), which is still 1 night.
		// Check-out on day 5 then gives 5 − 2 = 3 nights.
		assertEquals(md(3), text(info, R.id.hotel_info_lidian_date_tv));
		assertEquals("共1晚", text(info, R.id.hotel_info_sumday_tv));
		pickDate(info.findViewById(R.id.hotel_info_lidian_llt), 5);
		assertEquals("共3晚", text(info, R.id.hotel_info_sumday_tv));
		// Amenities.
		click(info.findViewById(R.id.hotel_info_info_rlt));
		HotelConfigurationActivity config = follow(info, HotelConfigurationActivity.class);
		assertEquals("0571-88000001", text(config, R.id.hotel_config_phonenumber_tv));
		assertEquals("西湖边的宠物酒店，24 小时有人照看", text(config, R.id.hotel_config_detail_tv));
		assertEquals(4, ((GridView) config.findViewById(R.id.hotel_config_gridview)).getAdapter().getCount());
		// Reviews: 10 good, 2 middle, 1 bad; a new tab starts from its first page.
		click(info.findViewById(R.id.hotel_info_pl_llt));
		HotelPLActivity reviews = follow(info, HotelPLActivity.class);
		ListView pl = (ListView) reviews.findViewById(R.id.hotel_pl_list);
		assertEquals("中评(2)", text(reviews, R.id.hotel_pl_zp_tv));
		// The 10 good reviews fill exactly one page. A load-more after a 300 ms settle still
		// leaves 10, so paging adds nothing past the end.
		waitFor("good reviews", () -> rows(pl) == 10);
		click(footer(pl));
		settle(300);
		assertEquals(10, rows(pl));
		// Each tab reloads from its first page: the middle tab shows 2 rows and the bad tab 1.
		click(reviews.findViewById(R.id.hotel_pl_zp_tv));
		waitFor("middle reviews", () -> rows(pl) == 2);
		click(reviews.findViewById(R.id.hotel_pl_cp_tv));
		waitFor("bad reviews", () -> rows(pl) == 1);
	}

	@Test
	public void bookingNeedsALoginThenMakesTheOrderAndGoesOnToPay() {
		// Hotel 1, day 1 to day 3, is 2 nights. Room row 1 costs 198, so one room comes to 396.00.
		HotelInfoActivity info = openHotel("1", 1, 3);
		ListView rooms = (ListView) info.findViewById(R.id.hotel_info_xlistviwe);
		waitFor("rooms", () -> rows(rooms) == 3);
		// Logged out, the book button asks for a login first.
		row(rooms, 1).findViewById(R.id.item_hotel_info_yuding_btn).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		logIn(OWNER_PHONE);
		InsertOrderActivity order = book(info, rooms, 1);
		waitFor("guest and pets", () -> text(order, R.id.hotel_insertorder_hotel_phonenumber_et).equals(OWNER_PHONE)
				&& ((LinearLayout) order.findViewById(R.id.hotel_insertorder_hotel_love_pet_llt)).getChildCount() == 2);
		assertEquals("王小明", text(order, R.id.hotel_insertorder_hotel_ruzhuren_et));
		waitFor("hotel", () -> text(order, R.id.hotel_insertorder_hotelname_tv).equals("萌宠之家宠物酒店"));
		assertEquals("入住:" + ymd(1) + "|离店:" + ymd(3) + "|共2晚", text(order, R.id.hotel_insertorder_hotel_ruzhulidian_date_tv));
		assertEquals("396.00", text(order, R.id.hotel_insertorder_summoney_tv));
		// Rooms: at most the 3 left.
		for (int i = 0; i < 3; i++) click(order.findViewById(R.id.hotel_insertorder_hotel_add_btn));
		assertEquals("3", text(order, R.id.hotel_insertorder_hotel_roomnumber_tv));
		click(order.findViewById(R.id.hotel_insertorder_hotel_jian_btn));
		assertEquals("792.00", text(order, R.id.hotel_insertorder_summoney_tv));
		// Choosing the first pet stores PETS as ["1"].
		click(((LinearLayout) order.findViewById(R.id.hotel_insertorder_hotel_love_pet_llt)).getChildAt(0));
		click(order.findViewById(R.id.hotel_insertorder_hotel_lasttohotel_time_llt));
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(20, 30);
		click(time.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("20:30之前", text(order, R.id.hotel_insertorder_hotel_lasttohotel_time_tv));
		((EditText) order.findViewById(R.id.hotel_insertorder_hotel_ruzhuren_et)).setText("Tom Lee");
		String note = "Quiet room & walks, please. ";
		((EditText) order.findViewById(R.id.hotel_insertorder_info_message_et)).setText(note + note + note + note + note);
		click(order.findViewById(R.id.hotel_insertorder_ok_btn));
		waitFor("order made", order::isFinishing);
		Intent pay = shadowOf(order).getNextStartedActivity();
		assertEquals(HotelPayActivity.class.getName(), pay.getComponent().getClassName());
		JsonObject made = BackendServer.store().row("innOrder", pay.getStringExtra("orderid"));
		assertEquals("0", made.get("STATE").getAsString());
		assertEquals("1", made.get("USER_ID").getAsString());
		assertEquals("2", made.get("ROOM_TYPE_ID").getAsString());
		assertEquals("2", made.get("ROOM_NUMBER").getAsString());
		assertEquals(792, made.get("PAYMENT_AMOUNT").getAsInt());
		assertEquals("[\"1\"]", made.get("PETS").toString());
		assertEquals("Tom Lee", made.get("CHECK_IN_PERSON").getAsString());
		assertEquals((note + note + note + note).substring(0, 100), made.get("DESCRIPTION").getAsString());
		// Check-out is stored as zero-padded yyyy-MM-dd of day 3. The latest arrival time joins
		// check-in day 1 with the picked 20:30. The new order has one operation-log entry.
		assertTrue(made.get("CHECK_OUT_TIME").getAsString().startsWith(iso(3)));
		assertEquals(iso(1) + " 20:30:00", made.get("LATEST_TIME").getAsString());
		assertEquals(1, made.getAsJsonArray("ORDER_OP_LOG").size());
	}

	@Test
	public void tooFewRoomsForTheStayShowsTheServersRefusal() {
		// Another guest holds the one presidential suite for the second night only: it is free tonight.
		String other = call("UserService", "User", "login", "PHONE", "13800000004", "PASSWORD", PASSWORD, "SOURCE", "0")
				.getAsJsonArray("data").get(0).getAsString();
		// Room type 6 at hotel 2 is held for day 2 to 3. The owner's stay from day 1 to 3 overlaps
		// that night, so the server refuses it, while a stay of tonight only would fit.
		assertEquals(0, call("PetService", "PetInnOrder", "createPetInnOrder", "USER_TOKEN", other, "ORGANIZATION_ID", "2",
				"ROOM_TYPE_ID", "6", "ROOM_NUMBER", "1", "CHECK_IN_TIME", ymd(2), "CHECK_OUT_TIME", ymd(3),
				"CHECK_IN_PERSON", "陈建国", "CONTACT_PHONE", "13800000004").get("errorCode").getAsInt());
		logIn(OWNER_PHONE);
		HotelInfoActivity info = openHotel("2", 1, 3);
		ListView rooms = (ListView) info.findViewById(R.id.hotel_info_xlistviwe);
		waitFor("rooms", () -> rows(rooms) == 3);
		// Row 2 is the suite held above. The form stays open, starts nothing, and user 1 has no
		// order for room type 6.
		InsertOrderActivity order = book(info, rooms, 2);
		waitFor("guest", () -> text(order, R.id.hotel_insertorder_hotel_phonenumber_et).equals(OWNER_PHONE));
		click(order.findViewById(R.id.hotel_insertorder_ok_btn));
		waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房间数量不足") != null);
		assertFalse(order.isFinishing());
		assertNull(shadowOf(order).getNextStartedActivity());
		assertTrue(BackendServer.store().findBy("innOrder", "USER_ID", "1").stream()
				.noneMatch(o -> o.get("ROOM_TYPE_ID").getAsString().equals("6")));
	}

	private static HotelInfoActivity openHotel(String id, int in, int out) {
		// in and out are day offsets from today, passed as y-M-d extras like the home screen's.
		return start(HotelInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotelInfoActivity.class)
				.putExtra("hotelid", id).putExtra("ruzhu", ymd(in)).putExtra("lidian", ymd(out)));
	}

	/** The book button of a room: the rooms are checked again, then the order form opens. */
	private static InsertOrderActivity book(HotelInfoActivity info, ListView rooms, int room) {
		row(rooms, room).findViewById(R.id.item_hotel_info_yuding_btn).performClick();
		// A one-element array lets the lambda keep the intent it found, since a lambda can capture
		// only effectively final locals. getNextStartedActivity consumes the intent, so the wait
		// both finds it and holds on to it.
		Intent[] next = new Intent[1];
		waitFor("the order form", () -> (next[0] = shadowOf(info).getNextStartedActivity()) != null);
		assertEquals(InsertOrderActivity.class.getName(), next[0].getComponent().getClassName());
		return start(InsertOrderActivity.class, next[0]);
	}

	private static void pickDate(View opener, int daysFromToday) {
		// Converts a day offset from today into the year, zero-based month and day that the picker
		// helper takes.
		Calendar c = day(daysFromToday);
		pickDate(opener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	private static String ymd(int fromToday) {
		Calendar c = day(fromToday);
		// Month plus 1 because Calendar.MONTH is zero-based. Neither month nor day is padded,
		// matching the intent extras.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	private static String iso(int fromToday) {
		// %tF is the zero-padded yyyy-MM-dd form that the stored order times begin with.
		return String.format("%tF", day(fromToday));
	}

	private static String md(int fromToday) {
		// The M月d日 label that the hotel page's date fields show.
		Calendar c = day(fromToday);
		return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
	}
}
