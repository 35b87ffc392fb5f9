/*
 * Drives the foster family's side of received orders through the app's screens against the
 * in-process backend store. An owner logs in and books and pays for two orders with bookAndPay.
 * Then the family logs in, confirms and completes the first order, rates its pets and sees a
 * rating on the pet's page, and refuses and deletes the second order. The helpers open an order
 * from a list row, read an order's status or a pet's rating straight from the store, and confirm
 * the latest dialog.
 */
package com.pelvelin.pethotel.petFoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvelin.paystub.PaymentProvider;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fosterfamliy.FamilyMyOrderDetialActivity;
import com.pelvelin.pethotel.fosterfamliy.LookUpAppraiseActivity;
import com.pelvelin.pethotel.fosterfamliy.MyOrderActivity;
import com.pelvelin.pethotel.fosterfamliy.OutMoneyAndCancledActivity;
import com.pelvelin.pethotel.pet.LowPetMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.maxwin.view.XListView;
import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** The family handles the orders it receives and rates the fostered pets. */
public class FamilyOrdersTest extends AppTestBase {

	/** The owner books the family (pet id, the family's service id, ...) from a day on, and pays. */
	static String bookAndPay(String ownerToken, int fromDay, int days, String... petAndService) {
		// The date pattern has no zero padding, so a date is sent as year, month and day without
		// leading zeros. The end date is moved on from the start date, not from today: fromDay 1
		// and days 2 give a start of tomorrow and an end three days from today.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromDay);
		String start = f.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, days);
		StringBuilder items = new StringBuilder();
		// Takes petAndService two at a time as pet id and service id, so it needs an even count;
		// an odd count makes index i + 1 run past the end. For example ("1","1","2","4") builds
		// two items, and a comma goes before every item but the first.
		for (int i = 0; i < petAndService.length; i += 2)
			items.append(i == 0 ? "" : ",").append("{\"PET_ID\":\"").append(petAndService[i]).append("\",\"SERVICE_ITEMS\":[\"")
					.append(petAndService[i + 1]).append("\"]}");
		// The new order's id is the first element of the response's data array, and the pay call
		// below uses it.
		String order = call("PetService", "PetFosterOrder", "createPetFosterOrder", "USER_TOKEN", ownerToken, "ORDER_DATA",
				"{\"ORDER_USER_ID\":\"2\",\"FOSTER_START_TIME\":\"" + start + "\",\"FOSTER_END_TIME\":\"" + f.format(c.getTime())
						+ "\",\"DAYS\":\"" + days + "\",\"DESCRIPTION\":\"出差\",\"ORDER_DETAIL_ITEMS\":[" + items + "]}")
				.getAsJsonArray("data").get(0).getAsString();
		// Installs the payment provider before the pay call so that paying goes through that
		// provider.
		PaymentProvider.set(new PaidProvider());
		call("PetService", "PetFosterOrder", "payPetFosterOrder", "USER_TOKEN", ownerToken, "ID", order, "PAY_TYPE", "1",
				"PAY_SERIAL_NUMBER", "TEST-" + order, "PAID_RESULT", "1");
		return order;
	}

	/** Opens the order of the given row of a received-orders list. */
	static FamilyMyOrderDetialActivity open(Activity from, ListView list, int row, String orderId) {
		// The intent is only peeked, so it stays queued for follow, and its orderid extra must
		// name the expected order. That shows the right row was opened before the screen is built.
		click(row(list, row).findViewById(R.id.item_jyorderilist_llt));
		assertEquals(orderId, shadowOf(from).peekNextStartedActivity().getStringExtra("orderid"));
		return follow(from, FamilyMyOrderDetialActivity.class);
	}

	/**
	 * Reads the order's STATUS straight from the store rather than from the screen, so the
	 * server's state is checked on its own.
	 */
	static String status(String order) {
		return Json.s(row("fosterOrder", "ID", order), "STATUS");
	}

	/** A pet's rating in an order: "level content". */
	static String rating(String order, String pet) {
		// Holds the store's lock while scanning, as the other direct store reads in these tests
		// do.
		Store st = BackendServer.store();
		synchronized (st) {
			for (JsonObject e : st.findBy("petEvaluation", "PET_FOSTER_ORDER_ID", order))
				if (pet.equals(Json.s(e, "PET_ID"))) return Json.s(e, "EVALUATION_LEVEL") + " " + Json.s(e, "EVALUATION_CONTENT");
		}
		// Returns null when the order has no rating for that pet.
		return null;
	}

	/**
	 * Assumes an AlertDialog is the latest dialog shown; any other dialog makes the cast fail.
	 */
	static void ok() {
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * Order a covers two days for pets 1 and 2, starting tomorrow. Order b covers one day for pet
	 * 1, starting in five days. Both start out awaiting confirmation, which is why the badge must
	 * read 2.
	 */
	@Test
	public void ordersAreConfirmedCompletedRatedRefusedAndDeleted() {
		String owner = logIn(OWNER_PHONE);
		String a = bookAndPay(owner, 1, 2, "1", "1", "2", "4");
		String b = bookAndPay(owner, 5, 1, "1", "1");
		logIn(FAMILY_PHONE);
		MainPetHotelActivity shop = start(MainPetHotelActivity.class);
		waitFor("the badges", () -> text(shop, R.id.tv_num_2).equals("2") && shop.findViewById(R.id.tv_num_2).getVisibility() == View.VISIBLE);
		assertEquals("1", text(shop, R.id.tv_num_3));
		click(shop.findViewById(R.id.kezhan_dai_queding));
		MyOrderActivity orders = follow(shop, MyOrderActivity.class);
		XListView list = (XListView) orders.findViewById(R.id.person_order_listview);
		waitFor("the orders awaiting confirmation", () -> rows(list) == 2);

		// Order a: two pets, confirmed, then completed; the amount goes to the family's balance.
		FamilyMyOrderDetialActivity detail = open(orders, list, 1, a);
		// The detail loads asynchronously, so this waits for the state text instead of reading it
		// at once.
		waitFor("the order", () -> text(detail, R.id.hotel_jy_order_info_orderstate_tv).equals(detail.getString(R.string.daiqueren)));
		assertEquals("小明", text(detail, R.id.hotel_jy_orderinfo_hotelname_tv));
		assertEquals("340", text(detail, R.id.hotel_jy_order_info_sum_tv));
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.hotel_jy_order_info_petlist_llt)).getChildCount());
		// The ask button must start a dial intent to the owner's phone; it is taken off the queue
		// so that later peeks see only new intents.
		click(detail.findViewById(R.id.myaskanswer_iask_tv));
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + OWNER_PHONE, dial.getDataString());
		View main = detail.findViewById(R.id.hotel_jy_orderinfo_opration_main_btn);
		View cancel = detail.findViewById(R.id.hotel_jy_orderinfo_opration_cancle_btn);
		assertEquals(detail.getString(R.string.queren_ruzhu), ((android.widget.Button) main).getText().toString());
		// The same main button moves the order forward each time: the first tap gives STATUS 2 and
		// hides cancel, the second gives STATUS 8 and hides the button itself.
		click(main);
		waitFor("fostering", () -> text(detail, R.id.hotel_jy_order_info_orderstate_tv).equals(detail.getString(R.string.jinxingzhong)));
		assertEquals("2", status(a));
		assertEquals(View.GONE, cancel.getVisibility());
		click(main);
		waitFor("finished", () -> text(detail, R.id.hotel_jy_order_info_orderstate_tv).equals(detail.getString(R.string.daiquerenmanyi)));
		assertEquals("8", status(a));
		// 696.5 is the family's seeded balance of 356.5 plus this order's 340.
		assertEquals("696.5", Json.s(row("user", "ID", "2"), "USER_MONEY"));
		assertEquals(View.GONE, main.getVisibility());

		// The owner is satisfied; a refresh of the list shows the order awaiting the pets' rating.
		call("PetService", "PetFosterOrder", "confirmCompletePetFosterOrder", "USER_TOKEN", owner, "ID", a);
		// The list caches its rows, so it is refreshed and the private refreshing flag is polled
		// until it clears before the tab is switched.
		list.startRefresh();
		waitFor("refreshed", () -> !((Boolean) state(list, "refreshing")));
		click(orders.findViewById(R.id.person_allorder_waitpj_tv));
		assertEquals(1, rows(list));
		FamilyMyOrderDetialActivity rated = open(orders, list, 0, a);
		waitFor("awaiting the rating", () -> text(rated, R.id.hotel_jy_order_info_orderstate_tv).equals(rated.getString(R.string.daipingjia)));
		click(rated.findViewById(R.id.hotel_jy_orderinfo_opration_main_btn));
		// The pet ids reach the rating screen as a comma-ended list, "1,2," for the two pets.
		assertEquals("1,2,", shadowOf(rated).peekNextStartedActivity().getStringExtra("petids"));
		LookUpAppraiseActivity rate = follow(rated, LookUpAppraiseActivity.class);
		ViewGroup pets = (ViewGroup) rate.findViewById(R.id.foster_pj_llt);
		waitFor("the pets", () -> pets.getChildCount() == 2
				&& text(rate, R.id.hotel_orderpl_hotelname_tv).equals("旺财"));
		((EditText) pets.getChildAt(0).findViewById(R.id.hotel_orderpl_et)).setText("旺财很听话");
		// The first pet is rated by text, giving level 0 with that text. The second is rated by
		// the image button alone, giving level 1 with the zp string as its content.
		click(pets.getChildAt(1).findViewById(R.id.hotel_orderpl_nomalpl_img));
		// A lost session fails both ratings; the retry then goes through.
		String token = UserData.getLogin_token(rate);
		// With an expired token both ratings fail, a toast shows, and the screen must not finish,
		// so the same input can be sent again.
		UserData.setLogin_token("expired", RuntimeEnvironment.getApplication());
		rate.sendPJ(null);
		waitFor("the failure", () -> (rate.getString(R.string.pj) + rate.getString(R.string.failed)).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(rate.isFinishing());
		UserData.setLogin_token(token, RuntimeEnvironment.getApplication());
		rate.sendPJ(null);
		waitFor("rated", rate::isFinishing);
		assertEquals("0 旺财很听话", rating(a, "1"));
		assertEquals("1 " + rate.getString(R.string.zp), rating(a, "2"));
		// The pet's page shows the family's rating.
		click(((ViewGroup) rated.findViewById(R.id.hotel_jy_order_info_petlist_llt)).getChildAt(0));
		LowPetMainActivity pet = follow(rated, LowPetMainActivity.class);
		ListView reviews = (ListView) pet.findViewById(R.id.pet_main_jypj_list);
		waitFor("the pet's ratings", () -> rows(reviews) == 2);
		assertEquals("旺财很听话", text(row(reviews, 0), R.id.item_petmain_jypj_content_tv));

		// Order b is refused (in full: its start is 5 days away) and then deleted from the cancelled list.
		click(orders.findViewById(R.id.person_allorder_waitok_tv));
		FamilyMyOrderDetialActivity refused = open(orders, list, 0, b);
		waitFor("order b", () -> text(refused, R.id.hotel_jy_order_info_orderstate_tv).equals(refused.getString(R.string.daiqueren)));
		// Because the start is five days away, the confirmation uses the message for the full
		// refund, and the stored refund is the whole 120.
		click(refused.findViewById(R.id.hotel_jy_orderinfo_opration_cancle_btn));
		assertEquals(refused.getString(R.string.are_you_sure_to_cancle_jyorder_out_time_limit),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		ok();
		waitFor("cancelled", () -> text(refused, R.id.hotel_jy_order_info_orderstate_tv).equals(refused.getString(R.string.canceled)));
		assertEquals(View.GONE, refused.findViewById(R.id.hotel_jy_orderinfo_opration_main_btn).getVisibility());
		assertEquals("6", status(b));
		assertEquals("120", Json.s(row("fosterOrder", "ID", b), "REFUND_AMOUNT"));
		// Cancelled orders are reached from the shop screen, not the orders list, and their detail
		// turns the cancel button into delete.
		click(shop.findViewById(R.id.kezhan_tuikuan_quxiao));
		OutMoneyAndCancledActivity cancelled = follow(shop, OutMoneyAndCancledActivity.class);
		ListView cancelledList = (ListView) cancelled.findViewById(R.id.outmoney_list);
		waitFor("the cancelled orders", () -> rows(cancelledList) == 1);
		FamilyMyOrderDetialActivity delete = open(cancelled, cancelledList, 0, b);
		waitFor("the delete button", () -> text(delete, R.id.hotel_jy_orderinfo_opration_cancle_btn).equals(delete.getString(R.string.delete_order)));
		click(delete.findViewById(R.id.hotel_jy_orderinfo_opration_cancle_btn));
		ok();
		waitFor("deleted", delete::isFinishing);
		// Deleting only marks the order with FOSTER_DELETED 1; its row stays in the store.
		assertEquals("1", Json.s(row("fosterOrder", "ID", b), "FOSTER_DELETED"));
	}
}
