/*
 * Pays hotel and foster orders through HotelPayActivity and checks the outcome both on screen and
 * in the store's rows. newOrder creates an unpaid one-night order through createPetInnOrder.
 * detail opens its HotelOrderInfoActivity and waits for it to load, and stored returns a deep copy
 * of its row. These package-level helpers are shared with HotelOrdersTest. The payment is accepted
 * only when PaymentProvider is set to a PaidProvider before the pay button is pressed. Without it,
 * or when the order has left the unpaid state, the order keeps its state and no new log entry is
 * written.
 */
package com.pelvelin.pethotel.hotel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvelin.paystub.PaymentProvider;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.BackendServer;

/** Paying a hotel order from its detail: HotelPayActivity, the payment provider and payPetInnOrder. */
public class HotelPayTest extends AppTestBase {

	/** An unpaid order of the owner at hotel 1, room type 1, one night from the given day on. */
	static String newOrder(String token, int inDays) {
		// Check-in is today plus inDays and check-out the day after. Both are formatted as
		// yyyy-M-d, without zero padding, in the device's default time zone.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, inDays);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
		String in = f.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, 1);
		JsonObject a = call("PetService", "PetInnOrder", "createPetInnOrder", "USER_TOKEN", token, "ORGANIZATION_ID", "1",
				"ROOM_TYPE_ID", "1", "ROOM_NUMBER", "1", "CHECK_IN_TIME", in, "CHECK_OUT_TIME", f.format(c.getTime()),
				"CHECK_IN_PERSON", "王小明", "CONTACT_PHONE", OWNER_PHONE, "PETS", "1");
		// The whole response serves as the failure message, so a non-zero errorCode shows the
		// server's reply.
		assertEquals(a.toString(), 0, a.get("errorCode").getAsInt());
		// The first data entry is the new order's id.
		return a.getAsJsonArray("data").get(0).getAsString();
	}

	static JsonObject stored(String id) {
		synchronized (BackendServer.store()) {
			// The deep copy is taken under the store's lock, so callers can read it afterwards
			// without locking.
			return BackendServer.store().row("innOrder", id).deepCopy();
		}
	}

	static HotelOrderInfoActivity detail(String id) {
		// The detail reads the order to show from the "orderid" extra.
		HotelOrderInfoActivity info = start(HotelOrderInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HotelOrderInfoActivity.class).putExtra("orderid", id));
		waitForDetail(info);
		return info;
	}

	static void waitForDetail(final HotelOrderInfoActivity info) {
		// The order number is filled in only once the detail's request has returned, so a
		// non-empty value marks the load as done.
		waitFor("the order", () -> ((TextView) info.findViewById(R.id.hotel_order_info_ordernumber_tv)).length() > 0);
	}

	/**
	 * Opens an unpaid order's detail, checks its pay button and presses it. It then waits until
	 * HotelPayActivity has loaded the amount, which is what enables the pay button.
	 */
	private HotelPayActivity openPay(String id) {
		HotelOrderInfoActivity info = detail(id);
		assertEquals("待付款", text(info, R.id.hotel_order_info_orderstate_tv));
		assertEquals("付款", text(info, R.id.hotel_info_daifukuan_main_btn));
		// The main button's word reads on its orange; the title bar's image stands beside the word "更多".
		assertEquals(Color.WHITE, ((Button) info.findViewById(R.id.hotel_info_daifukuan_main_btn)).getCurrentTextColor());
		// The title button must end at or before the image's left edge, meaning the two do not
		// overlap.
		assertTrue(info.getRighttTitleButton().getRight() <= info.getRighttTitleImageView().getLeft());
		click(info.findViewById(R.id.hotel_info_daifukuan_main_btn));
		// Pressing pay finishes the detail, which is why the pay screen later starts a fresh one.
		assertTrue(info.isFinishing());
		final HotelPayActivity pay = follow(info, HotelPayActivity.class);
		waitFor("the amount", () -> pay.findViewById(R.id.hotel_pay_btn).isEnabled());
		// The amount shown is "￥" followed by PAYMENT_AMOUNT exactly as stored, with no
		// reformatting.
		assertEquals("￥" + stored(id).get("PAYMENT_AMOUNT").getAsString(), text(pay, R.id.hotel_pay_amount_tv));
		assertEquals("订单号：" + stored(id).get("OID").getAsString(), text(pay, R.id.hotel_pay_orderid_tv));
		return pay;
	}

	@Test
	public void anUnpaidOrderIsPaidFromItsDetailAndBecomesPaid() {
		String id = newOrder(logIn(OWNER_PHONE), 5);
		final HotelPayActivity pay = openPay(id);
		// The provider is set after the pay screen opens but before the click, which is when it is
		// consulted.
		PaymentProvider.set(new PaidProvider());
		click(pay.findViewById(R.id.hotel_pay_btn));
		waitFor("the report", pay::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JsonObject o = stored(id);
		assertEquals("1", o.get("STATE").getAsString());
		assertEquals("TEST-" + id, o.get("PAY_SERIAL_NUMBER").getAsString());
		// A full payment records PAID_AMOUNT equal to PAYMENT_AMOUNT.
		assertEquals(o.get("PAYMENT_AMOUNT").getAsDouble(), o.get("PAID_AMOUNT").getAsDouble(), 0.001);
		JsonArray log = o.getAsJsonArray("ORDER_OP_LOG");
		// The newest log entry records state 1.
		assertEquals("1", log.get(log.size() - 1).getAsJsonObject().get("ORDER_STATE").getAsString());
		// Back on the order: paid and waiting for the stay, it can only be cancelled now.
		HotelOrderInfoActivity info = follow(pay, HotelOrderInfoActivity.class);
		waitForDetail(info);
		assertEquals("商家处理中", text(info, R.id.hotel_order_info_orderstate_tv));
		assertEquals(View.GONE, info.findViewById(R.id.hotel_info_daifukuan_main_btn).getVisibility());
		assertEquals("取消订单", text(info, R.id.hotel_info_daifukuan_cancle_btn));
	}

	/**
	 * The foster order runs from two to four days ahead. The "jy" extra makes the pay screen load
	 * and pay a fosterOrder row rather than an innOrder.
	 */
	@Test
	public void aFosterOrderIsPaidOnTheSameScreen() {
		String token = logIn(OWNER_PHONE);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
		c.add(Calendar.DAY_OF_MONTH, 2);
		String from = f.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, 2);
		JsonObject a = call("PetService", "PetFosterOrder", "createPetFosterOrder", "USER_TOKEN", token, "ORDER_DATA",
				"{\"ORDER_USER_ID\":\"2\",\"FOSTER_START_TIME\":\"" + from + "\",\"FOSTER_END_TIME\":\"" + f.format(c.getTime())
						+ "\",\"ORDER_DETAIL_ITEMS\":[{\"PET_ID\":\"1\",\"SERVICE_ITEMS\":\"1\"}]}");
		String id = a.getAsJsonArray("data").get(0).getAsString();
		final HotelPayActivity pay = start(HotelPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				HotelPayActivity.class).putExtra("orderid", id).putExtra("laiyuan", "jy"));
		waitFor("the amount", () -> pay.findViewById(R.id.hotel_pay_btn).isEnabled());
		// "￥240" comes from the stored foster order for pet 1 with service item 1.
		assertEquals("￥240", text(pay, R.id.hotel_pay_amount_tv));
		synchronized (BackendServer.store()) {
			assertEquals("订单号：" + BackendServer.store().row("fosterOrder", id).get("OID").getAsString(),
					text(pay, R.id.hotel_pay_orderid_tv));
		}
		PaymentProvider.set(new PaidProvider());
		click(pay.findViewById(R.id.hotel_pay_btn));
		waitFor("the report", pay::isFinishing);
		synchronized (BackendServer.store()) {
			assertEquals("1", BackendServer.store().row("fosterOrder", id).get("STATUS").getAsString());
		}
		// After payment, a foster order leads to HotelJYOrderInfoActivity rather than the hotel
		// order detail.
		assertEquals(HotelJYOrderInfoActivity.class.getName(),
				shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * No provider is set here. The payment is reported as not completed, and the order keeps state
	 * 0 with only its creation log entry.
	 */
	@Test
	public void theProviderStandInLeavesTheOrderUnpaid() {
		String id = newOrder(logIn(OWNER_PHONE), 5);
		final HotelPayActivity pay = openPay(id);
		click(pay.findViewById(R.id.hotel_pay_btn));
		waitFor("the report", pay::isFinishing);
		assertEquals("支付未完成：支付服务未接入，订单未支付", text(pay, R.id.hotel_pay_result_tv));
		assertEquals("0", stored(id).get("STATE").getAsString());
		assertEquals(1, stored(id).getAsJsonArray("ORDER_OP_LOG").size());
		HotelOrderInfoActivity info = follow(pay, HotelOrderInfoActivity.class);
		waitForDetail(info);
		// Back on the detail, the order still offers pay.
		assertEquals("付款", text(info, R.id.hotel_info_daifukuan_main_btn));
	}

	/**
	 * A direct API call that reports the order as paid is not enough on its own; the provider has
	 * to confirm it.
	 */
	@Test
	public void aReportOfPaidThatTheProviderDoesNotConfirmLeavesTheOrderUnpaid() {
		String token = logIn(OWNER_PHONE);
		String id = newOrder(token, 5);
		JsonObject a = call("PetService", "PetInnOrder", "payPetInnOrder", "USER_TOKEN", token, "ID", id, "PAY_TYPE", "1",
				"PAY_SERIAL_NUMBER", "TEST-" + id, "PAID_RESULT", "1");
		// The second data entry of the reply is "0", and the order neither changes state nor gains
		// a log entry.
		assertEquals("0", a.getAsJsonArray("data").get(1).getAsString());
		assertEquals("0", stored(id).get("STATE").getAsString());
		assertEquals(1, stored(id).getAsJsonArray("ORDER_OP_LOG").size());
	}

	@Test
	public void anOrderNoLongerUnpaidIsNotPaidAgain() {
		String token = logIn(OWNER_PHONE);
		String id = newOrder(token, 5);
		final HotelPayActivity pay = openPay(id);
		// Cancelled meanwhile (in another window): the server refuses the payment and the screen says why.
		call("PetService", "PetInnOrder", "cancelPetInnOrder", "USER_TOKEN", token, "ID", id);
		PaymentProvider.set(new PaidProvider());
		click(pay.findViewById(R.id.hotel_pay_btn));
		waitFor("the refusal", () -> text(pay, R.id.hotel_pay_result_tv).length() > 0);
		assertEquals("订单当前状态（已取消）不能进行此操作", text(pay, R.id.hotel_pay_result_tv));
		// The refusal leaves the pay button enabled.
		assertTrue(((Button) pay.findViewById(R.id.hotel_pay_btn)).isEnabled());
		assertEquals("5", stored(id).get("STATE").getAsString());
	}
}
