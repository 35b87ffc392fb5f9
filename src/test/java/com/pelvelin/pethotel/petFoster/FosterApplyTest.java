/*
 * Walks user 8 through applying to become a foster family from the Me tab. The user fills the
 * real-name form, picks an address from the address list, and uploads ID photos. The store's
 * review then refuses the application, the user edits and resends it, and finally the store
 * approves it. openFosterEntry taps the entry and waits for the screen it starts, and openShop
 * uses it to reach an approved family's shop. Screen results are handed back by hand through
 * receiveResult after each child activity finishes.
 */
package com.pelvelin.pethotel.petFoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.BackendServer;
import stubserver.FosterApi;
import stubserver.Json;
import stubserver.Store;

/** A user applies to be a foster family from the "Me" tab, is refused, applies again and is approved. */
public class FosterApplyTest extends AppTestBase {
	/**
	 * The applicant's phone, which belongs to user 8 in the store.
	 */
	static final String APPLICANT = "13800000008";

	/** Taps the "Me" tab's foster-family entry and answers the screen it opens. */
	static Intent openFosterEntry(MainActivity main) {
		click(main.findViewById(R.id.person_main_jyjt_tv_llt));
		// The entry decides its target only after an asynchronous answer, so this polls for a
		// started intent. It peeks so the intent stays queued for follow.
		waitFor("the foster entry's answer", () -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).peekNextStartedActivity();
	}

	/** The family's shop, opened from the "Me" tab (which also keeps the user's id, as the app does). */
	static MainPetHotelActivity openShop() {
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_my_llt));
		// Waits until the stored user id is no longer -1, since later screens read that id.
		waitFor("the user's id", () -> !"-1".equals(com.pelvelin.pethotel.data.UserData.getUserid(main)));
		openFosterEntry(main);
		return follow(main, MainPetHotelActivity.class);
	}

	@Test
	public void applyUnderReviewRefusedChangedAndApprovedOpensTheShop() {
		Store st = BackendServer.store();
		synchronized (st) {
			// Adds a third address for user 8, so the picker below lists three rows.
			st.insert("userAddress", Json.obj("USER_ID", "8", "PROVINCE_ID", "330000", "CITY_ID", "330100", "DISTRICT_ID", "330106",
					"CONTACT", "周杰", "PHONE", APPLICANT, "DETAIL_ADDRESS", "文一路100号", "IS_DEFAULT", "false"));
		}
		logIn(APPLICANT);
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_my_llt));
		openFosterEntry(main);
		MyPetFosterActivity entry = follow(main, MyPetFosterActivity.class);
		assertEquals("点击申请，立刻认证", text(entry, R.id.tv1));
		click(entry.findViewById(R.id.register_pet_foster_button));
		Intent toForm = shadowOf(entry).peekNextStartedActivity();
		RealNameRegisterActivity form = follow(entry, RealNameRegisterActivity.class);
		waitFor("the user's name and phone", () -> text(form, R.id.real_name_phone).equals(APPLICANT));
		assertEquals("周杰", text(form, R.id.real_name));

		// Nothing filled: the labels turn red and nothing is sent.
		click(form.findViewById(R.id.submit_regist));
		assertEquals(form.getString(R.string.please_insert_true_content), ShadowToast.getTextOfLatestToast());
		type(form, R.id.real_name_person_number, "330106199304011234");
		// Month 5 is June in Calendar's zero-based months, and five years ahead keeps the expiry
		// in the future. The screen shows "-6-30" while the store keeps the zero-padded "-06-30".
		int year = Calendar.getInstance().get(Calendar.YEAR) + 5;
		pickDate(form.findViewById(R.id.ll_data), year, 5, 30);
		assertEquals(year + "-6-30", text(form, R.id.real_name_person_number_end_time));
		// The address text itself opens the address list as a picker.
		click(form.findViewById(R.id.real_name_contact_address));
		Intent toList = shadowOf(form).peekNextStartedActivity();
		PersonAddressListActivity list = follow(form, PersonAddressListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.person_addresslist_list);
		waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		rows.performItemClick(null, 1, 0);
		// The picker's result is not delivered automatically, so it is handed to the form with the
		// intent that started the list.
		shadowOf(form).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("文一路100号", text(form, R.id.real_name_contact_address));

		// Two photos, one deleted and another added: the shown ones are sent.
		addPhoto(form, R.id.recyclerview_picture, 0xffff0000);
		addPhoto(form, R.id.recyclerview_picture, 0xff00ff00);
		RecyclerView rv = strip(form, R.id.recyclerview_picture);
		// The last child is the add tile, and with two photos shown it refuses a third with a
		// toast.
		click(rv.getChildAt(rv.getAdapter().getItemCount() - 1).findViewById(R.id.pic_to_upload));
		assertEquals("最多只能添加两张", ShadowToast.getTextOfLatestToast());
		// Child 0 holds the newest photo, the green one, so deleting it leaves red and then adds
		// blue.
		click(rv.getChildAt(0).findViewById(R.id.node));
		addPhoto(form, R.id.recyclerview_picture, 0xff0000ff);
		String red, blue;
		synchronized (st) {
			// The third-last and last attachment keys are red and blue only if the table keeps its
			// insertion order of red, green, blue.
			java.util.List<String> ids = new java.util.ArrayList<>(st.table("attachment").keySet());
			red = ids.get(ids.size() - 3);
			blue = ids.get(ids.size() - 1);
		}
		click(form.findViewById(R.id.submit_regist));
		waitFor("submitted", form::isFinishing);
		// The form's result code is passed back, and the entry screen finishes on it.
		shadowOf(entry).receiveResult(toForm, shadowOf(form).getResultCode(), null);
		assertTrue(entry.isFinishing());
		JsonObject f = row("petFoster", "USER_ID", "8");
		assertEquals("1", Json.s(f, "STATE"));
		assertEquals("周杰", Json.s(f, "REAL_NAME"));
		assertEquals(year + "-06-30", Json.s(f, "EXPIRY_DATE"));
		assertEquals("文一路100号", Json.s(f, "HOME_ADDRESS"));
		// The shown photos are sent newest first, so the stored image list is blue then red.
		assertEquals(blue + "," + red, Json.s(f, "ID_CARD_IMAGE"));

		// Under review: no button.
		shadowOf(main).getNextStartedActivity();
		openFosterEntry(main);
		MyPetFosterActivity review = follow(main, MyPetFosterActivity.class);
		assertEquals("您的信息还在审核中，我们会尽快完成审核", text(review, R.id.tv1));
		// STATE 1 means the application is under review, and then the apply button is hidden.
		assertEquals(View.INVISIBLE, review.findViewById(R.id.register_pet_foster_button).getVisibility());

		// Refused: the form comes back filled and is sent with changePetFosterInfo.
		synchronized (st) {
			FosterApi.review(st, "8", false);
		}
		openFosterEntry(main);
		MyPetFosterActivity refused = follow(main, MyPetFosterActivity.class);
		assertEquals("验证失败", text(refused, R.id.tv1));
		click(refused.findViewById(R.id.register_pet_foster_button));
		RealNameRegisterActivity again = follow(refused, RealNameRegisterActivity.class);
		// The refused application comes back filled in; three items in the photo strip are the two
		// photos plus the add tile.
		waitFor("the refused application", () -> text(again, R.id.real_name_person_number).equals("330106199304011234")
				&& strip(again, R.id.recyclerview_picture).getAdapter().getItemCount() == 3);
		assertEquals(year + "-06-30", text(again, R.id.real_name_person_number_end_time));
		type(again, R.id.real_name_person_number, "33010619930401123X");
		click(again.findViewById(R.id.submit_regist));
		waitFor("changed", again::isFinishing);
		f = row("petFoster", "USER_ID", "8");
		// Resending through the edit path puts the application back under review with the new ID
		// number. The photos are compared as a set, since their order is not checked.
		assertEquals("1", Json.s(f, "STATE"));
		assertEquals("33010619930401123X", Json.s(f, "ID_CARD_NO"));
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(blue, red)), new java.util.HashSet<>(Json.ids(f, "ID_CARD_IMAGE")));

		// Approved: the entry opens the family's shop.
		synchronized (st) {
			FosterApi.review(st, "8", true);
		}
		// Once approved, the entry's intent targets the shop directly, and the user's USER_TYPE
		// becomes 1.
		assertEquals(MainPetHotelActivity.class.getName(), openFosterEntry(main).getComponent().getClassName());
		assertEquals("1", Json.s(row("user", "ID", "8"), "USER_TYPE"));
	}
}
