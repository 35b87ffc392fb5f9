/*
 * Covers the family's photo diary and the withdrawal of its balance. In the diary test, an owner
 * books pet 2 starting today, then the family adds two diary photos to that stay from its albums
 * and deletes one, views a finished stay read-only, and the owner's photo book shows the remaining
 * photo. In the withdrawal test, the family asks for an amount, gets an SMS code, and is refused
 * for a wrong code and for a balance that fell too low. It then succeeds and sees a receipt. Photo
 * counts and balances are checked directly in the backend store.
 */
package com.pelvelin.pethotel.petFoster;

import static com.pelvelin.pethotel.petFoster.FamilyOrdersTest.bookAndPay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.timeline.TimeLineActivity;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiError;
import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** The family's photo diary of the pets it keeps, and withdrawing its balance. */
public class PhotoDiaryAndWithdrawTest extends AppTestBase {

	/** The diary photos of an order's item (fosterOrderItem id) as attachment ids. */
	static JsonArray photos(String item) {
		Store st = BackendServer.store();
		synchronized (st) {
			// Returns a deep copy, so the caller reads it outside the lock and later store changes
			// do not alter it.
			return st.row("fosterOrderItem", item).getAsJsonArray("PHOTOS").deepCopy();
		}
	}

	/** The album of the shown grid whose row shows the given pet and starts on the given day. */
	static View album(GridView grid, String pet, String start) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each row is built fresh with no recycled view. When no row matches, null is returned
			// and the caller's findViewById fails.
			View v = grid.getAdapter().getView(i, null, grid);
			if (text(v, R.id.item_petmain_photobook_name_tv).equals(pet) && text(v, R.id.item_petmain_photobook_date_tv).startsWith(start))
				return v;
		}
		return null;
	}

	/** Picks a picture from the gallery for the timeline's add tile and waits for it in the header. */
	static void addDiaryPhoto(TimeLineActivity timeline, ViewGroup head, int color) {
		int before = head.getChildCount();
		// Child 0 of the header is the add tile, and the photo counts as added only when the
		// header grows by one and the success toast shows.
		click(head.getChildAt(0));
		popup(R.id.pick);
		Intent gallery = shadowOf(timeline).getNextStartedActivity();
		shadowOf(timeline).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(png(color)));
		waitFor("the diary photo", () -> head.getChildCount() == before + 1);
		assertEquals(timeline.getString(R.string.upload_succeed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFamilyAddsAndDeletesDiaryPhotosThatTheOwnerSees() {
		String owner = logIn(OWNER_PHONE);
		// Starting today puts the new stay under "in service" next to the seeded one.
		String order = bookAndPay(owner, 0, 3, "2", "4");
		String item;
		synchronized (BackendServer.store()) {
			item = Json.s(BackendServer.store().findBy("fosterOrderItem", "PET_FOSTER_ORDER_ID", order).get(0), "ID");
		}
		logIn(FAMILY_PHONE);
		MainPetHotelActivity shop = FosterApplyTest.openShop();
		click(shop.findViewById(R.id.main_pet_icons));
		PetIconsActivity albums = follow(shop, PetIconsActivity.class);
		GridView grid = (GridView) albums.findViewById(R.id.gv_icons);
		// In service: the new order and the seeded one (both 咪咪); the finished one is under "others".
		waitFor("the albums", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// Both in-service albums show 咪咪, so the album is chosen by today's start date.
		click(album(grid, "咪咪", today).findViewById(R.id.item_petmain_photobook_root_rlt));
		Intent toTimeline = shadowOf(albums).peekNextStartedActivity();
		// The timeline is keyed by the order item's id, passed as photoid.
		assertEquals(item, toTimeline.getStringExtra("photoid"));
		TimeLineActivity timeline = follow(albums, TimeLineActivity.class);
		ViewGroup head = (ViewGroup) timeline.findViewById(R.id.ImagesGridView);
		waitFor("the pet", () -> text(timeline, R.id.Name).equals("咪咪"));
		// The seeded stay's photo day still shows, though the new stay has no photos yet.
		assertEquals(1, rows((ListView) timeline.findViewById(R.id.Tileline)));
		addDiaryPhoto(timeline, head, 0xffaa3300);
		addDiaryPhoto(timeline, head, 0xff0033aa);
		// The store keeps each photo with its date and attachment id, and the first is dated
		// today.
		assertEquals(2, photos(item).size());
		assertEquals(today, Json.s(photos(item).get(0).getAsJsonObject(), "DATE"));
		String kept = Json.s(photos(item).get(1).getAsJsonObject(), "ATT_ID");
		click(head.getChildAt(1).findViewById(R.id.delete));
		waitFor("deleted", () -> timeline.getString(R.string.delete_succeed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, photos(item).size());
		assertEquals(kept, Json.s(photos(item).get(0).getAsJsonObject(), "ATT_ID"));
		// After the delete the header holds the add tile plus one photo, and the store holds only
		// the kept attachment.
		assertEquals(2, head.getChildCount());

		// Other orders open read-only, by date: 旺财's finished stay has photos on two days.
		click(albums.findViewById(R.id.serviced_tv));
		// The serviced tab shows only the finished stay.
		assertEquals(1, grid.getAdapter().getCount());
		click(album(grid, "旺财", "2025-05-01").findViewById(R.id.item_petmain_photobook_root_rlt));
		TimelineActivityNoUpLoadActivity past = follow(albums, TimelineActivityNoUpLoadActivity.class);
		assertEquals(2, rows((ListView) past.findViewById(R.id.Tileline)));

		// The owner's photo book of 咪咪 shows today's photo.
		logIn(OWNER_PHONE);
		JYOrderSeePhotoBookActivity book = start(JYOrderSeePhotoBookActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), JYOrderSeePhotoBookActivity.class).putExtra("petids", "2"));
		GridView pages = (GridView) book.findViewById(R.id.jyorder_seephoto_gridview);
		waitFor("the photo book", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
		// The two pages come in no fixed order, so the page dated today is found before it is
		// clicked.
		int mine = text(pages.getAdapter().getView(0, null, pages), R.id.item_petmain_photobook_date_tv).equals(today) ? 0 : 1;
		pages.performItemClick(null, mine, 0);
		TimelineActivityNoUpLoadActivity diary = follow(book, TimelineActivityNoUpLoadActivity.class);
		assertEquals(1, rows((ListView) diary.findViewById(R.id.Tileline)));
	}

	@Test
	public void withdrawalNeedsTheSmsCodeAndTheBalanceAndLowersIt() {
		logIn(FAMILY_PHONE);
		MainPetHotelActivity shop = start(MainPetHotelActivity.class);
		click(shop.findViewById(R.id.hotel_get_money));
		GetMoneyActivity amount = follow(shop, GetMoneyActivity.class);
		waitFor("the Alipay account and balance", () -> text(amount, R.id.account_edit).equals("zhangli@example.com")
				&& (Double) state(amount, "money_count") == 356.5);
		type(amount, R.id.jey_edit, "400");
		click(amount.findViewById(R.id.txnext));
		// 400 is more than 356.5 and is refused on the screen with the tixian_dy_ye toast.
		assertEquals(amount.getString(R.string.tixian_dy_ye), ShadowToast.getTextOfLatestToast());
		type(amount, R.id.jey_edit, "1.234");
		click(amount.findViewById(R.id.txnext));
		// 1.234 has three decimal places and is refused as badly formatted. 300.5 passes both
		// checks.
		assertEquals(amount.getString(R.string.money_format_error), ShadowToast.getTextOfLatestToast());
		type(amount, R.id.jey_edit, "300.5");
		click(amount.findViewById(R.id.txnext));
		Intent toNext = shadowOf(amount).peekNextStartedActivity();
		TiXianNextActivity next = follow(amount, TiXianNextActivity.class);
		waitFor("the masked phone", () -> text(next, R.id.tv).contains("138****0002"));
		click(next.findViewById(R.id.send_code));
		// The code token arrives asynchronously, and the sent code is then read from the store.
		waitFor("the code sent", () -> state(next, "code_token") != null);
		String code;
		synchronized (BackendServer.store()) {
			code = BackendServer.store().lastCode(FAMILY_PHONE);
		}
		// The server refuses a wrong code.
		type(next, R.id.indify_code, code.equals("000000") ? "111111" : "000000");
		click(next.findViewById(R.id.tixian_next_btn));
		waitFor("the refusal", () -> next.getString(R.string.code_error).equals(ShadowToast.getTextOfLatestToast()));
		// Calling cashOut directly with a code that cannot match shows the server answers
		// WRONG_CODE with its own check.
		assertEquals(ApiError.WRONG_CODE, call("UserService", "User", "cashOut", "USER_TOKEN", com.pelvelin.pethotel.data.UserData.getLogin_token(next),
				"MONEY", "1", "SECURITY_TOKEN", (String) state(next, "code_token"), "SECURITY_CODE", "999999x").get("errorCode").getAsInt());
		// The balance fell since it was shown: the server refuses more than is left, and the screen stays.
		synchronized (BackendServer.store()) {
			// Sets the balance to 300, below the requested 300.5, so the server must refuse and
			// leave both the balance and the screen as they were.
			BackendServer.store().user("2").addProperty("USER_MONEY", 300);
		}
		type(next, R.id.indify_code, code);
		click(next.findViewById(R.id.tixian_next_btn));
		settle(1500);
		assertFalse(next.isFinishing());
		assertEquals("300", Json.s(row("user", "ID", "2"), "USER_MONEY"));
		synchronized (BackendServer.store()) {
			BackendServer.store().user("2").addProperty("USER_MONEY", 356.5);
		}
		// With the balance back the withdrawal goes through and the receipt shows it.
		click(next.findViewById(R.id.tixian_next_btn));
		waitFor("withdrawn", next::isFinishing);
		assertEquals(next.getString(R.string.tx_succeed), ShadowToast.getTextOfLatestToast());
		// 356.5 minus 300.5 leaves 56, and the withdrawal is recorded with the family's Alipay
		// account.
		assertEquals("56", Json.s(row("user", "ID", "2"), "USER_MONEY"));
		assertEquals("zhangli@example.com", Json.s(row("cashOut", "USER_ID", "2"), "ALIPAY_ACCOUNT"));
		TiXiandeyailMessageActivity receipt = follow(next, TiXiandeyailMessageActivity.class);
		assertEquals("zhangli@example.com", text(receipt, R.id.account_edit));
		assertEquals("300.5", text(receipt, R.id.jey_edit));
		// The amount screen finishes on the result from the code screen.
		shadowOf(amount).receiveResult(toNext, shadowOf(next).getResultCode(), null);
		assertTrue(amount.isFinishing());
	}
}
