/*
 * Drives the hotel-order screens of a logged-in owner under Robolectric, against the BackendServer
 * from the stubserver package. The screens covered are the list by state tab,
 * HotelOrderInfoActivity and its state buttons, the review screen, the hotel page and cancelling.
 * Each test moves between activities with the AppTestBase helpers (start, follow, click, waitFor).
 * It then checks the on-screen text and the rows BackendServer.store() holds, reading the store
 * only while locked on it. Orders are made and read through newOrder, detail, stored and
 * waitForDetail from HotelPayTest. confirm answers the latest dialog, so it belongs right after
 * the click that opens one.
 */
package com.pelvelin.pethotel.hotel.order;

import static com.pelvelin.pethotel.hotel.order.HotelPayTest.detail;
import static com.pelvelin.pethotel.hotel.order.HotelPayTest.newOrder;
import static com.pelvelin.pethotel.hotel.order.HotelPayTest.stored;
import static com.pelvelin.pethotel.hotel.order.HotelPayTest.waitForDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.pelvelin.paystub.PaymentProvider;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.map.MapLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Json;

/** My hotel orders: the list by state tab, the detail's state buttons, review, book again, delete, cancel. */
public class HotelOrdersTest extends AppTestBase {

	/**
	 * Scans the support fragments attached to PersonAllOrderActivity and returns the list view of
	 * the first HotelOrderFragment. If none is attached, an AssertionError fails the test. The
	 * fragment's view must already exist, since getView() is used without a check.
	 */
	private static ListView hotelList(PersonAllOrderActivity all) {
		for (Fragment f : all.getSupportFragmentManager().getFragments())
			if (f instanceof HotelOrderFragment) return (ListView) f.getView().findViewById(R.id.fragment_person_allorder_list);
		throw new AssertionError("no hotel order list");
	}

	/**
	 * Requires the newest AlertDialog to be showing and to carry exactly this message before
	 * pressing its positive button. A dialog that has already been dismissed fails isShowing
	 * instead of being pressed a second time.
	 */
	private static void confirm(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(message, shadowOf(d).getMessage().toString());
		click(d.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * Counts the stored innEvaluation rows of one organization. The count is taken while holding
	 * the store's lock, like the other store reads here, so it cannot interleave with the server's
	 * writes.
	 */
	private static int evaluations(String orgId) {
		synchronized (BackendServer.store()) {
			return BackendServer.store().findBy("innEvaluation", "ORGANIZATION_ID", orgId).size();
		}
	}

	/**
	 * Uses the owner's fixture orders: order 1 awaits a review (state 3) and order 2 is already
	 * reviewed (state 4).
	 */
	@Test
	public void ordersByTabThenReviewBookAgainAndDelete() {
		logIn(OWNER_PHONE);
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_my_llt));
		click(main.findViewById(R.id.person_main_dpj_rlt));
		final PersonAllOrderActivity all = follow(main, PersonAllOrderActivity.class);
		final ListView list = hotelList(all);
		// The awaiting-review tab: order 1 (state 3) only; "all" adds order 2 (state 4, reviewed).
		waitFor("the orders", () -> rows(list) == 1);
		// The adapter item, not only the row text, proves which order the awaiting-review tab
		// holds.
		HotelOrderBean row = (HotelOrderBean) adapter(list).getItem(0);
		assertEquals("1", row.getOrderId());
		View item = row(list, 0);
		assertEquals("待评价", ((TextView) item.findViewById(R.id.item_personorderlist_orderstate_tv)).getText().toString());
		click(all.findViewById(R.id.person_allorder_allorder_tv));
		// On the all tab, order 2 sorts first, which leaves order 1 as the second row.
		assertEquals(2, rows(list));
		assertEquals("2", ((HotelOrderBean) adapter(list).getItem(0)).getOrderId());

		// Clicking position 2 opens order 1; the detail's awaiting-review state below confirms it.
		list.performItemClick(list, 2, 0);
		// Only peeking leaves the intent queued so follow can take it, and toDetail is kept to
		// hand the detail's result back to the list at the end.
		Intent toDetail = shadowOf(all).peekNextStartedActivity();
		final HotelOrderInfoActivity info = follow(all, HotelOrderInfoActivity.class);
		waitForDetail(info);
		assertEquals("待评价", text(info, R.id.hotel_order_info_orderstate_tv));
		assertEquals(View.GONE, info.findViewById(R.id.hotel_info_daifukuan_cancle_btn).getVisibility());
		// Call the hotel, see it on the map.
		JsonObject org;
		synchronized (BackendServer.store()) {
			// A deep copy, taken under the lock, lets the phone and latitude checks below read a
			// snapshot, not a live row.
			org = BackendServer.store().row("organization", "1").deepCopy();
		}
		click(info.findViewById(R.id.hotel_orderinfo_lianxi_llt));
		// getNextStartedActivity consumes the dial intent, so the map click that follows is read
		// as the next started activity.
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + Json.s(org, "TELEPHONE"), dial.getDataString());
		click(info.findViewById(R.id.hotel_orderinfo_seemap_llt));
		Intent map = shadowOf(info).getNextStartedActivity();
		assertEquals(MapLocationActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(Json.d(org, "LATITUDE"), map.getDoubleExtra("Latitude", 0), 1e-9);

		// Review: a middling one with a text.
		int before = evaluations("1");
		// In the awaiting-review state, the main button opens the review screen.
		click(info.findViewById(R.id.hotel_info_daifukuan_main_btn));
		final HotelOrderPlActivity pl = follow(info, HotelOrderPlActivity.class);
		// The image tapped here gives the level later stored as "1".
		click(pl.findViewById(R.id.hotel_orderpl_nomalpl_img));
		((EditText) pl.findViewById(R.id.hotel_orderpl_et)).setText("房间干净，就是晚上有点吵");
		click(pl.findViewById(R.id.hotel_orderpl_ok_btn));
		// The review is submitted asynchronously, so the test waits until its result dialog is on
		// screen before answering it.
		waitFor("the review", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		confirm("评价成功，感谢您的评价");
		// Confirming the success dialog finishes the review screen.
		assertTrue(pl.isFinishing());
		JsonObject review;
		synchronized (BackendServer.store()) {
			review = BackendServer.store().findBy("innEvaluation", "ORDER_ID", "1").get(0);
		}
		assertEquals("1", Json.s(review, "EVALUATION_LEVEL"));
		assertEquals("房间干净，就是晚上有点吵", Json.s(review, "CONTENT"));
		// Reviewing moves order 1 from state 3 to state 4 in the store.
		assertEquals("4", stored("1").get("STATE").getAsString());

		// Back on the detail, it reloads: reviewed, so book again or delete.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
		waitFor("the reviewed order", () -> "已完成".equals(text(info, R.id.hotel_order_info_orderstate_tv)));
		assertEquals("再次预订", text(info, R.id.hotel_info_daifukuan_main_btn));
		assertEquals("删除订单", text(info, R.id.hotel_info_daifukuan_cancle_btn));

		// Book again: the hotel's page, whose review count now includes this review.
		click(info.findViewById(R.id.hotel_info_daifukuan_main_btn));
		// Book again hands over the hotel id in the "hotelid" extra; peeking keeps the intent for
		// follow.
		Intent again = shadowOf(info).peekNextStartedActivity();
		assertEquals("1", again.getStringExtra("hotelid"));
		final HotelInfoActivity hotel = follow(info, HotelInfoActivity.class);
		// The waitFor ends only once the count text is non-empty, so the assertion below does not
		// read an unloaded field.
		waitFor("the hotel", () -> text(hotel, R.id.hotel_info_allpl_tv).length() > 0);
		assertEquals(String.valueOf(before + 1), text(hotel, R.id.hotel_info_allpl_tv));

		// Delete: the server hides it and the list, told by the detail's result, drops it.
		click(info.findViewById(R.id.hotel_info_daifukuan_cancle_btn));
		confirm("确定删除该订单吗？");
		waitFor("the deletion", info::isFinishing);
		// Deleting only marks the row with IS_DELETED "1"; the row stays, so stored can still read
		// it.
		assertEquals("1", stored("1").get("IS_DELETED").getAsString());
		// Delivering RESULT_OK with the saved intent acts as the detail returning to the list. The
		// list then reloads without order 1.
		shadowOf(all).receiveResult(toDetail, Activity.RESULT_OK, null);
		waitFor("the list without it", () -> rows(list) == 1);
		assertEquals("2", ((HotelOrderBean) adapter(list).getItem(0)).getOrderId());
	}

	/**
	 * An order five days ahead stays unpaid (state 0), so its second button cancels.
	 */
	@Test
	public void anUnpaidOrderIsCancelled() {
		String id = newOrder(logIn(OWNER_PHONE), 5);
		final HotelOrderInfoActivity info = detail(id);
		assertEquals("取消订单", text(info, R.id.hotel_info_daifukuan_cancle_btn));
		click(info.findViewById(R.id.hotel_info_daifukuan_cancle_btn));
		confirm("确定要取消该订单吗？");
		waitFor("the cancelled order", () -> "已取消".equals(text(info, R.id.hotel_order_info_orderstate_tv)));
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		// Cancelling an unpaid order moves it from state 0 to state 5, and the detail then hides
		// both buttons.
		assertEquals("5", stored(id).get("STATE").getAsString());
		assertEquals(View.GONE, info.findViewById(R.id.hotel_info_daifukuan_main_btn).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.hotel_info_daifukuan_cancle_btn).getVisibility());
	}

	/**
	 * The refund in the dialog is eight tenths of the payment: 0.8 × 128.00 = 102.40, the same
	 * figure then stored as REFUND_AMOUNT.
	 */
	@Test
	public void cancellingAPaidOrderLessThanThreeDaysAheadRefundsWhatTheDialogSays() {
		String token = logIn(OWNER_PHONE);
		// Check-in on the third day from today, at midnight: less than three whole days away.
		String id = newOrder(token, 3);
		// With PaidProvider set, payPetInnOrder accepts the paid report. Without it the order
		// stays unpaid, as HotelPayTest shows.
		PaymentProvider.set(new PaidProvider());
		call("PetService", "PetInnOrder", "payPetInnOrder", "USER_TOKEN", token, "ID", id, "PAY_TYPE", "1",
				"PAY_SERIAL_NUMBER", "TEST-" + id, "PAID_RESULT", "1");
		final HotelOrderInfoActivity info = detail(id);
		assertEquals("商家处理中", text(info, R.id.hotel_order_info_orderstate_tv));
		click(info.findViewById(R.id.hotel_info_daifukuan_cancle_btn));
		confirm("距开始已不足3天，取消订单将只退还八成金额，确定取消吗？\n退款金额：¥102.40");
		// The refund moves the order to state 6. The wait is on the store itself because the
		// request completes asynchronously.
		waitFor("the refund", () -> "6".equals(stored(id).get("STATE").getAsString()));
		assertEquals(102.4, stored(id).get("REFUND_AMOUNT").getAsDouble(), 0.001);
		waitFor("the cancelled order", () -> "已取消（已退款）".equals(text(info, R.id.hotel_order_info_orderstate_tv)));
		assertEquals("退款申请已提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("再次预订", text(info, R.id.hotel_info_daifukuan_main_btn));
		assertEquals("删除订单", text(info, R.id.hotel_info_daifukuan_cancle_btn));
	}

	/**
	 * The detail is loaded while the order is still unpaid. It then goes stale once the order is
	 * cancelled through the API behind its back.
	 */
	@Test
	public void anOrderCancelledElsewhereCannotBeCancelledAgain() {
		String token = logIn(OWNER_PHONE);
		String id = newOrder(token, 5);
		HotelOrderInfoActivity info = detail(id);
		call("PetService", "PetInnOrder", "cancelPetInnOrder", "USER_TOKEN", token, "ID", id);
		// The stale detail still offers cancel, so the request reaches the server and is refused
		// there.
		click(info.findViewById(R.id.hotel_info_daifukuan_cancle_btn));
		confirm("确定要取消该订单吗？");
		waitFor("the refusal", () -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()));
		// The log holds two entries: creation and the one cancel that succeeded. The refused
		// second cancel adds none.
		assertEquals(2, stored(id).getAsJsonArray("ORDER_OP_LOG").size());
		assertEquals("5", stored(id).get("STATE").getAsString());
	}
}
