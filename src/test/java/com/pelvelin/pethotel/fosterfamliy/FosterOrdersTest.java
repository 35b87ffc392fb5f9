/*
 * Tests booking a foster with a family and the owner's foster-order screens, against a stub
 * backend whose store the tests read and change directly. Each store access holds the store's
 * lock. The server steps of the other side (paying, the family confirming and completing) run
 * through call() via advance, so the UI tests can start from any status. As the assertions here
 * show, the detail screen's actions follow the status: 0 unpaid (pay or cancel), 1 paid, 2
 * confirmed, 8 completed (satisfied or complain), 3 awaiting review, 4 reviewed, 6 cancelled
 * (rebook or delete). The last test shows the server refusing an action the screen still offers
 * after the status changed underneath it.
 */
package com.pelvelin.pethotel.fosterfamliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvelin.paystub.PaymentProvider;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderInfoActivity;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.hotel.order.HotelOrderPlActivity;
import com.pelvelin.pethotel.hotel.order.HotelPayActivity;
import com.pelvelin.pethotel.hotel.order.PersonAllOrderActivity;
import com.pelvelin.pethotel.message.ComplaintActivity;
import com.pelvelin.pethotel.personcenter.RegisterXYActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** Booking a foster from a family's page, and the owner's foster orders with the actions each status allows. */
public class FosterOrdersTest extends AppTestBase {

	/**
	 * Gson's deepCopy detaches the result from the stored row, so later server writes don't change
	 * what a test asserts on after the lock is released.
	 */
	private static JsonObject order(String id) {
		synchronized (BackendServer.store()) {
			return BackendServer.store().row("fosterOrder", id).deepCopy();
		}
	}

	/**
	 * The failure message is the whole answer, so a wrong errorCode shows the server's reply. For
	 * createPetFosterOrder the first data entry is the new order's id; an empty data array gives
	 * null.
	 */
	private static String ok(JsonObject answer) {
		assertEquals(answer.toString(), 0, answer.get("errorCode").getAsInt());
		return answer.getAsJsonArray("data").size() == 0 ? null : answer.getAsJsonArray("data").get(0).getAsString();
	}

	/**
	 * Opens the picker from field, sets it to day and presses OK. If no date picker was shown, d
	 * stays null and updateDate throws.
	 */
	private static void pick(View field, Calendar day) {
		click(field);
		DatePickerDialog d = null; // the latest date picker: a progress dialog may have been shown after it
		for (android.app.Dialog shown : ShadowDialog.getShownDialogs())
			if (shown instanceof DatePickerDialog) d = (DatePickerDialog) shown;
		// Calendar.MONTH is zero-based, as updateDate expects, so the month is passed unchanged.
		d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		click(d.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * Accepts the most recent alert, which is the confirmation prompt that the cancel and delete
	 * actions show.
	 */
	private static void confirm() {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * Day 2 to day 5 gives 3 days. 旺财 costs 120 × 3 = 360 and 咪咪 50 × 3 = 150, so the form, the
	 * stored order and the family's message all carry a total of 510.
	 */
	@Test
	public void anOwnerBooksAFosterWithMatchedServicesAndGoesOnToPay() {
		logIn(OWNER_PHONE);
		final FostreFamliyMainActivity shop = start(FostreFamliyMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FostreFamliyMainActivity.class).putExtra("fosterhotelid", "2"));
		waitFor("the shop", () -> text(shop, R.id.nick_name).length() > 0);
		click(shop.findViewById(R.id.my_poster));
		GetOrderActivity form = follow(shop, GetOrderActivity.class);
		pick(form.findViewById(R.id.strat), day(2));
		pick(form.findViewById(R.id.end), day(5));
		assertEquals("3天", text(form, R.id.get_order_days_tv));
		final LinearLayout pets = (LinearLayout) form.findViewById(R.id.getorder_heanimages);
		waitFor("the pets", () -> pets.getChildCount() == 3); // 旺财, 咪咪 and the add button
		final LinearLayout rows = (LinearLayout) form.findViewById(R.id.service_list);
		// 旺财 (28 kg dog): 大型犬 at 120 a day, once the family's services are in.
		waitFor("a service for 旺财", () -> {
			// The click sits inside the wait so it is retried until the family's services have
			// loaded and the pet's row appears.
			click(pets.getChildAt(0));
			return rows.getChildCount() == 1;
		});
		click(pets.getChildAt(1)); // 咪咪 (a cat): 猫 at 50 a day
		assertEquals(2, rows.getChildCount());
		// The row amount is the daily price times the days: 120 × 3 = 360.0. The form total adds
		// the cat's 150 to make 510.0.
		assertEquals("360.0", ((TextView) rows.getChildAt(0).findViewById(R.id.order_listview_account)).getText().toString());
		assertEquals("510.0", text(form, R.id.tv5));
		((EditText) form.findViewById(R.id.content_edit)).setText("出差三天");

		// Not agreed yet: the agreement is asked for and nothing is booked.
		click(form.findViewById(R.id.tv));
		// With the agreement box unticked, submitting only shows this alert. The row count checked
		// below stays at the store's 2 foster orders, proving nothing was created.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("请先阅读并同意寄养协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		click(form.findViewById(R.id.jy_xy_tv));
		Intent agreement = shadowOf(form).getNextStartedActivity();
		assertEquals(RegisterXYActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("file:///android_asset/pet_foster_xy.html", agreement.getStringExtra("path"));
		int before;
		synchronized (BackendServer.store()) {
			before = BackendServer.store().table("fosterOrder").size();
		}
		assertEquals(2, before);

		((CheckBox) form.findViewById(R.id.jy_xy_cbox)).setChecked(true);
		click(form.findViewById(R.id.tv));
		// The order is created asynchronously. peek waits for the pay screen's intent without
		// taking it, so getNextStartedActivity can then read it.
		waitFor("the payment screen", () -> shadowOf(form).peekNextStartedActivity() != null);
		Intent pay = shadowOf(form).getNextStartedActivity();
		assertEquals(HotelPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("jy", pay.getStringExtra("laiyuan"));
		// The pay intent's order id leads to the new row: unpaid (0), user 1 booking family user
		// 2, 3 days, total 510, and the typed note.
		JsonObject o = order(pay.getStringExtra("orderid"));
		assertEquals("0", Json.s(o, "STATUS"));
		assertEquals("1", Json.s(o, "USER_ID"));
		assertEquals("2", Json.s(o, "ORDER_USER_ID"));
		assertEquals("3", Json.s(o, "DAYS"));
		assertEquals(510, Json.d(o, "PAYMENT_AMOUNT"), 0.001);
		assertEquals("出差三天", Json.s(o, "DESCRIPTION"));
		// The chosen day is stored with a zero time, so it is compared as yyyy-MM-dd plus "
		// 00:00:00".
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day(2).getTime()) + " 00:00:00", Json.s(o, "FOSTER_START_TIME"));
		Store st = BackendServer.store();
		synchronized (st) {
			// The order has one item per chosen pet (2 here). The last message found for the
			// family's user 2 is of type 1 and carries the new order's id in DATA.
			assertEquals(2, st.findBy("fosterOrderItem", "PET_FOSTER_ORDER_ID", Json.s(o, "ID")).size());
			JsonObject told = st.findBy("message", "USER_ID", "2").get(st.findBy("message", "USER_ID", "2").size() - 1);
			assertEquals("1", Json.s(told, "TYPE"));
			assertEquals(Json.s(o, "ID"), Json.s(told.getAsJsonObject("DATA"), "ORDER_ID"));
		}
	}

	@Test
	public void aFamilyCannotBookItsOwnShop() {
		logIn(FAMILY_PHONE);
		// The shop shown is family 2, and the stored user id is now also 2. The book button
		// therefore only shows a toast and starts no activity.
		UserData.setUserId("2", RuntimeEnvironment.getApplication()); // as MainActivity stores it after login
		final FostreFamliyMainActivity shop = start(FostreFamliyMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FostreFamliyMainActivity.class).putExtra("fosterhotelid", "2"));
		waitFor("the shop", () -> text(shop, R.id.nick_name).length() > 0);
		click(shop.findViewById(R.id.my_poster));
		assertEquals("不能向自己的寄养家庭下单", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(shop).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- my foster orders

	/** A new unpaid order of the owner at family 2: 咪咪 (猫, 50 a day) for 2 days from in 5 days. */
	private static String newOrder(String token) {
		// The dates are unpadded y-M-d, days 5 and 7 from today. The single detail item is pet 2
		// with service 4. At 50 a day for 2 days, the detail screen later shows a sum of 100.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
		String data = "{\"ORDER_USER_ID\":\"2\",\"FOSTER_START_TIME\":\"" + f.format(day(5).getTime())
				+ "\",\"FOSTER_END_TIME\":\"" + f.format(day(7).getTime())
				+ "\",\"DAYS\":2,\"ORDER_DETAIL_ITEMS\":[{\"PET_ID\":\"2\",\"SERVICE_ITEMS\":[\"4\"]}]}";
		return ok(call("PetService", "PetFosterOrder", "createPetFosterOrder", "USER_TOKEN", token, "ORDER_DATA", data));
	}

	/**
	 * Mints a token for user 2, the family, directly in the store, so family-side calls need no UI
	 * login.
	 */
	private static String familyToken() {
		synchronized (BackendServer.store()) {
			return BackendServer.store().newToken("2");
		}
	}

	/** The other side's steps: the owner pays, the family confirms and completes (stops at the given status). */
	private static void advance(String id, String owner, int to) {
		// Only an unpaid order is paid, with PaidProvider installed first, which moves it to 1.
		// Confirming (1 to 2) runs only when to is at least 2; completing runs only for to 8. For
		// example, advance(id, owner, 1) then advance(id, owner, 2) skips the payment the second
		// time and only confirms. The closing assert means to must be 1, 2 or 8.
		if (Json.i(order(id), "STATUS") == 0) {
			PaymentProvider.set(new PaidProvider());
			ok(call("PetService", "PetFosterOrder", "payPetFosterOrder", "USER_TOKEN", owner, "ID", id, "PAY_TYPE", "1",
					"PAY_SERIAL_NUMBER", "TEST-" + id, "PAID_AMOUNT", "100", "PAID_RESULT", "1"));
		}
		String family = familyToken();
		if (to >= 2 && Json.i(order(id), "STATUS") == 1) ok(call("PetService", "PetFosterOrder", "confirmPetFosterOrder", "USER_TOKEN", family, "ID", id));
		if (to == 8) ok(call("PetService", "PetFosterOrder", "completePetFosterOrder", "USER_TOKEN", family, "ID", id));
		assertEquals(String.valueOf(to), Json.s(order(id), "STATUS"));
	}

	private static HotelJYOrderInfoActivity detail(Intent intent) {
		// A non-empty order number means the order has loaded, so later assertions see real data.
		final HotelJYOrderInfoActivity d = start(HotelJYOrderInfoActivity.class, intent);
		waitFor("the order", () -> text(d, R.id.hotel_jy_order_info_ordernumber_tv).length() > 0);
		return d;
	}

	private static HotelJYOrderInfoActivity detail(String id) {
		return detail(new Intent(RuntimeEnvironment.getApplication(), HotelJYOrderInfoActivity.class).putExtra("orderid", id));
	}

	private static void waitForState(final HotelJYOrderInfoActivity d, final String label) {
		// Waits for the status label, since each action reloads the order asynchronously.
		waitFor(label, () -> label.equals(text(d, R.id.hotel_jy_order_info_orderstate_tv)));
	}

	private static View button(Activity a, int id, String label) {
		// Checking visibility and label before returning ties each click to the action that the
		// current status offers.
		assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		assertEquals(label, text(a, id));
		return a.findViewById(id);
	}

	/**
	 * MAIN carries the primary action (pay, rebook, confirm satisfied, review) and OTHER the
	 * secondary one (cancel, delete).
	 */
	private static final int MAIN = R.id.hotel_jy_orderinfo_opration_main_btn, OTHER = R.id.hotel_jy_orderinfo_opration_cancle_btn;

	@Test
	public void myOrdersAreListedByStatusAndAnUnpaidOneIsPaidCancelledAndDeleted() {
		// The new unpaid order joins the store's two, so the foster tab lists 3 rows, one per
		// status label.
		String id = newOrder(logIn(OWNER_PHONE));
		PersonAllOrderActivity all = start(PersonAllOrderActivity.class);
		click(all.findViewById(R.id.person_allorder_jiyanorder_tv));
		View page = null;
		// The foster list fragment is found by type among the manager's fragments. page stays null
		// if it is absent.
		for (android.support.v4.app.Fragment f : all.getSupportFragmentManager().getFragments())
			if (f instanceof com.pelvelin.pethotel.hotel.jyorder.HotelJYListFragment) page = f.getView();
		final ListView list = (ListView) page.findViewById(R.id.fragment_person_allorder_list);
		waitFor("the orders", () -> rows(list) == 3);
		// The list is wrapped in a HeaderViewListAdapter. Reading the wrapped adapter makes index
		// 0 the first order rather than the header.
		android.widget.Adapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		String[] states = {"待付款", "进行中", "已完成"};
		for (int i = 0; i < 3; i++)
			assertEquals(states[i], ((TextView) a.getView(i, null, list).findViewById(R.id.item_personorderlist_orderstate_tv)).getText().toString());
		assertEquals("张阿姨的寄养家", ((TextView) a.getView(0, null, list).findViewById(R.id.item_personorderlist_hotel_name_tv)).getText().toString());
		click(all.findViewById(R.id.person_allorder_daifukuan_tv));
		assertEquals(1, rows(list));
		// Position 1 is the first order, because position 0 is the list's header.
		list.performItemClick(null, 1, 0);
		// The intent is peeked before follow uses it. It is kept to reopen the detail screen later
		// and to deliver a result for it.
		Intent opened = shadowOf(all).peekNextStartedActivityForResult().intent;
		HotelJYOrderInfoActivity d = follow(all, HotelJYOrderInfoActivity.class);
		waitForState(d, "待付款");
		assertEquals(Json.s(order(id), "OID"), text(d, R.id.hotel_jy_order_info_ordernumber_tv));
		// 100 = 50 a day × 2 days for the one pet. While unpaid, the screen offers one operation
		// entry and hides the photo button.
		assertEquals("100", text(d, R.id.hotel_jy_order_info_sum_tv));
		assertEquals("共1只宠物", text(d, R.id.hotel_jy_order_info_howmatchpet_tv));
		ListView services = (ListView) d.findViewById(R.id.hotel_jy_order_info_petinfo_list);
		View service = services.getAdapter().getView(0, null, services);
		assertEquals("咪咪", ((TextView) service.findViewById(R.id.item_jyorderinfo_services_petname_tv)).getText().toString());
		assertEquals("50", ((TextView) service.findViewById(R.id.item_jyorderinfo_services_danjia_tv)).getText().toString());
		assertEquals(1, ((ListView) d.findViewById(R.id.hotel_jy_orderinfo_opration_list)).getAdapter().getCount());
		assertEquals(View.GONE, d.findViewById(R.id.hotel_jy_orderinfo_seephoto_btn).getVisibility());

		// 0: pay (the pay screen is HotelPayTest's) or cancel.
		click(button(d, MAIN, "付款"));
		// Paying finishes the detail screen and hands the order id and source "jy" to the pay
		// screen. The detail screen is then restarted from the saved intent.
		assertTrue(d.isFinishing());
		Intent pay = shadowOf(d).getNextStartedActivity();
		assertEquals(HotelPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(id, pay.getStringExtra("orderid"));
		assertEquals("jy", pay.getStringExtra("laiyuan"));
		d = detail(opened);
		click(button(d, OTHER, "取消订单"));
		confirm();
		waitForState(d, "已取消");
		// Cancelling makes the status 6, and the operation list grows to 2 entries.
		assertEquals("6", Json.s(order(id), "STATUS"));
		assertEquals(2, ((ListView) d.findViewById(R.id.hotel_jy_orderinfo_opration_list)).getAdapter().getCount());

		// 6: book the same family again, or delete.
		click(button(d, MAIN, "再次寄养"));
		// Rebooking opens the shop of the order's family, id 2.
		assertEquals("2", shadowOf(d).getNextStartedActivity().getStringExtra("fosterhotelid"));
		click(button(d, OTHER, "删除订单"));
		confirm();
		waitFor("the deletion", d::isFinishing);
		// Deleting only marks USER_DELETED, because order(id) still finds the row. Returning
		// RESULT_OK to the list and switching to all orders leaves 2 rows.
		assertEquals("1", Json.s(order(id), "USER_DELETED"));
		shadowOf(all).receiveResult(opened, Activity.RESULT_OK, null);
		click(all.findViewById(R.id.person_allorder_allorder_tv));
		waitFor("the orders left", () -> rows(list) == 2);
	}

	@Test
	public void aCompletedFosterIsConfirmedAndReviewedOrComplainedAbout() {
		String owner = logIn(OWNER_PHONE);
		// Stored order 2 is taken to status 8 (completed), where the detail screen offers the
		// photo book, the call, the map and the satisfied prompt.
		advance("2", owner, 8);
		HotelJYOrderInfoActivity d = detail("2");
		waitForState(d, "确认满意");
		// The pets' photo book, the call and the map.
		click(button(d, R.id.hotel_jy_orderinfo_seephoto_btn, "查看照片"));
		JYOrderSeePhotoBookActivity book = follow(d, JYOrderSeePhotoBookActivity.class);
		assertEquals("2", book.getIntent().getStringExtra("petids"));
		final android.widget.GridView grid = (android.widget.GridView) book.findViewById(R.id.jyorder_seephoto_gridview);
		waitFor("the diary", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		click(d.findViewById(R.id.myaskanswer_iask_tv));
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());
		click(d.findViewById(R.id.hotel_jy_orderinfo_seemap_llt));
		assertEquals(120.16, shadowOf(d).getNextStartedActivity().getDoubleExtra("Longitude", 0), 1e-9);

		// 8: satisfied, then 3: review the family.
		click(button(d, MAIN, "确认满意"));
		// The dialog's OK moves 8 to 3. The review, with the level picked by that image, then
		// moves 3 to 4 and stores an evaluation of level 1 for family user 2.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qrmy_ok_btn));
		waitForState(d, "待评价");
		assertEquals("3", Json.s(order("2"), "STATUS"));
		click(button(d, MAIN, "评价"));
		HotelOrderPlActivity review = follow(d, HotelOrderPlActivity.class);
		assertEquals("张阿姨的寄养家", text(review, R.id.hotel_orderpl_hotelname_tv));
		click(review.findViewById(R.id.hotel_orderpl_nomalpl_img));
		((EditText) review.findViewById(R.id.hotel_orderpl_et)).setText("还行，照片少了点");
		click(review.findViewById(R.id.hotel_orderpl_ok_btn));
		// The review is saved asynchronously, so the test waits on the stored status instead of
		// the screen.
		waitFor("the review", () -> "4".equals(Json.s(order("2"), "STATUS")));
		synchronized (BackendServer.store()) {
			JsonObject e = BackendServer.store().findBy("fosterEvaluation", "PET_FOSTER_ORDER_ID", "2").get(0);
			assertEquals("1", Json.s(e, "EVALUATION_LEVEL"));
			assertEquals("还行，照片少了点", Json.s(e, "EVALUATION_CONTENT"));
			assertEquals("2", Json.s(e, "ORDER_USER_ID"));
		}

		// Another completed foster: not satisfied, a complaint.
		String id = newOrder(owner);
		// A second completed order follows the other branch of the satisfied dialog: a complaint.
		advance(id, owner, 8);
		d = detail(id);
		click(button(d, MAIN, "确认满意"));
		Dialog asked = ShadowDialog.getLatestDialog();
		click(asked.findViewById(R.id.dialog_qrmy_tousu_btn));
		// The intent is peeked so the complaint's result can be passed back to the detail screen.
		// The screen then closes the dialog, shows the complaint status and hides MAIN.
		Intent complaintIntent = shadowOf(d).peekNextStartedActivityForResult().intent;
		ComplaintActivity complaint = follow(d, ComplaintActivity.class);
		((EditText) complaint.findViewById(R.id.tousu_et)).setText("回来后猫咪瘦了");
		click(complaint.findViewById(R.id.tousu_tijiao_btn));
		waitFor("the complaint", complaint::isFinishing);
		shadowOf(d).receiveResult(complaintIntent, shadowOf(complaint).getResultCode(), null);
		assertTrue(!asked.isShowing());
		waitForState(d, "投诉中");
		assertEquals("回来后猫咪瘦了", Json.s(order(id), "COMPLAINT"));
		assertEquals(View.GONE, d.findViewById(MAIN).getVisibility());
	}

	@Test
	public void anActionTheStatusNoLongerAllowsIsRefused() {
		String owner = logIn(OWNER_PHONE);
		String id = newOrder(owner);
		advance(id, owner, 1);
		HotelJYOrderInfoActivity d = detail(id);
		// At status 1 (paid) the screen offers only cancel.
		assertEquals(View.GONE, d.findViewById(MAIN).getVisibility());
		// Meanwhile the family takes the order: it can no longer be cancelled.
		advance(id, owner, 2);
		click(button(d, OTHER, "取消订单"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("全额退款，确定取消吗？\n退款金额：¥100"));
		confirm();
		waitFor("the refusal", () -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", Json.s(order(id), "STATUS"));
	}
}
