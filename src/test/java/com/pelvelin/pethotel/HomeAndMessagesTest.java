/*
 * Drives the app through its home and hotel tabs, push messages and login check, checking each
 * screen against the data the BackendServer holds. Each test changes the shared Store under its
 * lock, starts FirstActivity, follows it to MainActivity, and compares views with the same JSON
 * the backend answers with. A screen is reached by clicking, which queues an intent, and then
 * following that intent. So every click must come before the follow or intent check that consumes
 * what it queued.
 */
package com.pelvelin.pethotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvelin.pethotel.bean.HotelMainListBean;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fosterfamliy.FamilyMyOrderDetialActivity;
import com.pelvelin.pethotel.fosterfamliy.FostreFamliyMainActivity;
import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.hotel.HotelListActivity;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderInfoActivity;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;
import com.pelvelin.pethotel.message.MessageActivity;
import com.pelvelin.pethotel.petdoctor.InvationDoctohospActivity;
import com.pelvelin.pethotel.service.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** The home tab, the hotel tab's hot cities, the message list and the push service's red dot. */
public class HomeAndMessagesTest extends AppTestBase {

	/**
	 * Starts from FirstActivity rather than MainActivity, so the launch path is part of every
	 * test; follow returns the MainActivity that FirstActivity started.
	 */
	private static MainActivity openMain() {
		return follow(start(FirstActivity.class), MainActivity.class);
	}

	/**
	 * Builds a fresh row with no recycled view and no parent, then reads one TextView from it; an
	 * id missing from the row fails the test with an exception.
	 */
	private static String text(Adapter adapter, int position, int id) {
		View row = adapter.getView(position, null, null);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Calls the list's item click handling with a null view and id 0, so the position is all a
	 * listener gets; positions include any header rows.
	 */
	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(null, position, 0);
	}

	@Test
	public void homeTabListsRecommendationsAndOpensThemAndHotelTabListsHotCities() {
		// The Store is shared with the server that answers the app, so it is read and changed only
		// under its lock.
		Store store = BackendServer.store();
		JsonArray cities;
		synchronized (store) { // served in another order than their sort values: the app sorts them
			// cities keeps the stored order, which the assertions below treat as the order the app
			// must show.
			cities = store.refArray("hotCities");
			JsonArray reversed = new JsonArray();
			// Copies from last to first: three cities at 0,1,2 are served as 2,1,0.
			for (int i = cities.size() - 1; i >= 0; i--) reversed.add(cities.get(i));
			store.reference.add("hotCities", reversed);
		}
		// Reads the home index straight from the backend, so expected values come from the answer
		// the app gets; ORGA feeds the hotel list and FOSTER the family grid.
		JsonObject index = call("UserService", "User", "index").getAsJsonObject("data");
		JsonArray orga = index.getAsJsonArray("ORGA"), foster = index.getAsJsonArray("FOSTER");
		// With an empty list the row loops below would check nothing.
		assertTrue(orga.size() > 0 && foster.size() > 0);

		MainActivity main = openMain();
		AdapterView<?> hotels = (AdapterView<?>) main.findViewById(R.id.main_tjhotel_list);
		AdapterView<?> families = (AdapterView<?>) main.findViewById(R.id.main_jy_gridview);
		// The adapters are read only once both are set, so the counts below never see a list that
		// is still loading.
		waitFor("the recommendations", () -> hotels.getAdapter() != null && families.getAdapter() != null);
		assertEquals(orga.size(), hotels.getAdapter().getCount());
		assertEquals(foster.size(), families.getAdapter().getCount());
		// A non-zero height shows both lists were laid out, not just filled.
		assertTrue(hotels.getHeight() > 0 && families.getHeight() > 0);
		for (int i = 0; i < orga.size(); i++) {
			JsonObject h = orga.get(i).getAsJsonObject();
			assertEquals(Json.s(h, "NAME"), text(hotels.getAdapter(), i, R.id.item_main_hoteltj_name_tv));
			assertEquals(Json.s(h, "DETAIL_ADDRESS"), text(hotels.getAdapter(), i, R.id.item_main_hoteltj_address_tv));
			assertEquals(Json.s(h, "MIN_PRICE"), text(hotels.getAdapter(), i, R.id.item_hotel_list_qianshu_tv));
		}
		// Only the last family's row is checked, the same row clicked further down.
		JsonObject family = foster.get(foster.size() - 1).getAsJsonObject();
		assertEquals(Json.s(family, "NICK_NAME"), text(families.getAdapter(), foster.size() - 1, R.id.item_main_jytj_name_tv));

		// A recommended hotel opens its page for tonight.
		clickItem(hotels, 1);
		// peek leaves the intent queued, so the follow below can still open the page from it.
		Intent hotelPage = shadowOf(main).peekNextStartedActivity();
		assertEquals(Json.s(orga.get(1).getAsJsonObject(), "ID"), hotelPage.getStringExtra("hotelid"));
		// The check-in extra is built with Calendar's zero-based month plus one and no zero
		// padding, so a month and day below ten give one-digit parts.
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
				hotelPage.getStringExtra("ruzhu"));
		HotelInfoActivity info = follow(main, HotelInfoActivity.class);
		TextView address = (TextView) info.findViewById(R.id.hotel_info_address_tv);
		// contains, not equals, lets the page show other text around the address.
		waitFor("the hotel's page", () -> address.getText().toString().contains(Json.s(orga.get(1).getAsJsonObject(), "DETAIL_ADDRESS")));

		// A recommended foster family opens its shop.
		clickItem(families, foster.size() - 1);
		Intent familyPage = shadowOf(main).peekNextStartedActivity();
		assertEquals(Json.s(family, "USER_ID"), familyPage.getStringExtra("fosterhotelid"));
		follow(main, FostreFamliyMainActivity.class);

		// The hotel tab lists the hot cities by their sort value and opens a city's hotels.
		click(main.findViewById(R.id.main_tab_pethotel_llt));
		// The hotel tab's list carries a header, so its adapter comes wrapped in a
		// HeaderViewListAdapter.
		AdapterView<?> cityList = (AdapterView<?>) main.findViewById(R.id.hotel_main_listview);
		waitFor("the hot cities", () -> cityList.getAdapter() != null
				&& ((HeaderViewListAdapter) cityList.getAdapter()).getWrappedAdapter().getCount() == cities.size());
		ListAdapter shown = ((HeaderViewListAdapter) cityList.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < cities.size(); i++) {
			JsonObject c = cities.get(i).getAsJsonObject();
			// Row i must hold stored city i; the backend sent them reversed, so this passes only
			// if the app reordered them.
			assertEquals(Json.s(c, "CITY_ID"), ((HotelMainListBean) shown.getItem(i)).getCityId());
			assertEquals(Json.s(c, "MESSAGE"), text(shown, i, R.id.item_hotel_main_address_tv));
		}
		clickItem(cityList, 2); // row 0 is the list's pull-to-refresh header
		Intent city = shadowOf(main).peekNextStartedActivity();
		// With one header row, list position 2 is data row 1, the second city.
		assertEquals(Json.s(cities.get(1).getAsJsonObject(), "CITY_ID"), city.getStringExtra("cityid"));
		follow(main, HotelListActivity.class);
	}

	@Test
	public void pushLightsTheRedDotAndTheMessageListOpensEachMessagesTarget() {
		Store store = BackendServer.store();
		synchronized (store) {
			// Five messages for user 1, each with a different number in the second argument; as
			// the target checks below show, that number picks the screen a message opens, and the
			// JSON carries the id that screen reads.
			store.addMessage("1", 1, "新订单", "您有一个新的寄养订单", Json.obj("ORDER_ID", "7"));
			store.addMessage("1", 2, "新照片", "旺财有新照片了", Json.obj("PET_ID", "1"));
			store.addMessage("1", 4, "新回答", "您的问题有了新回答", Json.obj("QUESTION_ID", "3"));
			store.addMessage("1", 6, "邀请", "西湖宠物医院邀请您", Json.obj("LOGO", "http://x/1.png", "HOSPITAL_NAME", "西湖宠物医院", "HOSPITAL_ID", "22"));
			store.addMessage("1", 7, "待确认", "寄养订单待确认满意", Json.obj("ID", "9"));
		}
		// Logged in before MainActivity opens, so the person tab shows its page instead of
		// starting the login screen.
		logIn(OWNER_PHONE);
		MainActivity main = openMain();
		click(main.findViewById(R.id.main_tab_my_llt));
		View redDot = main.findViewById(R.id.person_right_reddot_img);
		assertEquals(View.GONE, redDot.getVisibility());
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications left from earlier work are counted, so only those posted by this test are
		// compared.
		int before = shadowOf(nm).size();

		// The service is only created, not started with a command; the waits below depend on
		// create alone being enough for it to poll.
		ServiceController<PushService> push = Robolectric.buildService(PushService.class).create();
		try {
			// The first poll delivers the six undelivered messages: a notification each and the red dot.
			waitFor("the red dot", () -> redDot.getVisibility() == View.VISIBLE);
			// Six is the five messages added above plus the one the user already had, the welcome
			// shown last in the list.
			waitFor("six notifications", () -> shadowOf(nm).size() == before + 6);
			// The dot is also saved as a preference flag, not just shown.
			assertTrue(RootActivity.getSp(app).getBoolean("dot", false));

			// The title's message button opens the message list, which clears the dot.
			click(main.findViewById(R.id.person_title_right_img));
			// The title button alone hides the dot; the saved flag is checked only after the
			// message entry in its popup is chosen.
			assertEquals(View.GONE, redDot.getVisibility());
			click(main.getTitleRightPop().getContentView().findViewById(R.id.pop_map_message_llt));
			assertFalse(RootActivity.getSp(app).getBoolean("dot", true));
			MessageActivity messages = follow(main, MessageActivity.class);
			AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.message_listview);
			// Waits for all six messages, the five added and the welcome.
			waitFor("the message list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
			// Newest first: the type 7 message, added last, is row 0 and the welcome is row 5.
			assertEquals("寄养订单待确认满意", text(list.getAdapter(), 0, R.id.message_list_message_tv));
			assertEquals("欢迎使用宠物酒店，祝您和毛孩子旅途愉快", text(list.getAdapter(), 5, R.id.message_list_message_tv));
			synchronized (store) {
				// Opening the list marks every one of the user's messages with STATUS 1.
				for (JsonObject m : store.findBy("message", "USER_ID", "1")) assertEquals("1", Json.s(m, "STATUS"));
			}

			// Each message opens its target with the extras the target reads; the welcome opens nothing.
			Object[][] targets = {
					{InvationDoctohospActivity.class, "hospital_id", "22"}, // listed newest first
					{MedicalAskAnswerActivity.class, "askId", "3"},
					{JYOrderSeePhotoBookActivity.class, "petids", "1"},
					{FamilyMyOrderDetialActivity.class, "orderid", "7"}};
			// Row 0 is checked outside the table because its id comes under ID in the message but
			// is read from the orderid extra.
			clickItem(list, 0);
			// get, unlike peek, removes each intent, so the next read returns the next click's
			// intent.
			Intent target = shadowOf(messages).getNextStartedActivity();
			assertEquals(HotelJYOrderInfoActivity.class.getName(), target.getComponent().getClassName());
			assertEquals("9", target.getStringExtra("orderid"));
			// Rows 1 to 4 match the table entries in order: class, extra name, expected value.
			for (int i = 0; i < targets.length; i++) {
				clickItem(list, i + 1);
				target = shadowOf(messages).getNextStartedActivity();
				assertEquals(((Class<?>) targets[i][0]).getName(), target.getComponent().getClassName());
				assertEquals(targets[i][2], target.getStringExtra((String) targets[i][1]));
			}
			clickItem(list, 5);
			assertNull(shadowOf(messages).getNextStartedActivity());

			// A new message for the user is pushed alone and lights the dot again.
			synchronized (store) {
				// Added while the service still runs, so only its next poll can deliver it.
				store.addMessage("1", 5, "最佳回答", "您的回答被采纳", Json.obj("QUESTION_ID", "3"));
			}
			waitFor("the new message's red dot", () -> redDot.getVisibility() == View.VISIBLE);
			waitFor("one more notification", () -> shadowOf(nm).size() == before + 7);
			// After a pause the count must still be seven, so messages already delivered are not
			// pushed a second time.
			settle(200);
			assertEquals(before + 7, shadowOf(nm).size());
		} finally {
			// Destroyed in finally, so a failed wait does not leave the service polling during
			// later tests.
			push.destroy();
		}
	}

	@Test
	public void aStaleTokenLogsOutButKeepsTheGuideSeen() {
		// A token the backend does not know is saved before launch, so MainActivity's token check
		// fails.
		UserData.setLogin_token("not-a-token", RuntimeEnvironment.getApplication());
		MainActivity main = openMain();
		waitFor("the token check", () -> !UserData.isLogin(main));
		// The guide-seen flag stays false after the logout.
		assertFalse(RootActivity.getSp(main).getBoolean("isfirst", true));
		// The next launch goes straight to MainActivity, not to the guide.
		assertTrue(start(FirstActivity.class).isFinishing());
	}
}
