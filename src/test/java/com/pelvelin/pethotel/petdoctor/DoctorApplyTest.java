/*
 * Runs the pet-doctor application end to end through the app's screens against the stub backend
 * store, and after each send checks the stored petDoctor row. Small helpers wrap the repeated
 * moves: openEntry waits for the Me tab's doctor entry to start a screen, result runs a child
 * screen and feeds its result back to the form, edit and departments are built on result, and
 * submit sends the form. The one test shares a single store and MainActivity throughout, so its
 * steps must keep their order: each DoctorApi.review changes what the next openEntry opens.
 */
package com.pelvelin.pethotel.petdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.personcenter.settings.MyUpdataUserIdentyActivity;
import com.pelvelin.pethotel.personcenter.settings.MyUpdataUserNameActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;
import stubserver.DoctorApi;
import stubserver.Json;
import stubserver.Store;

/** A user applies to be a pet doctor from the "Me" tab, waits, is refused, applies again and is approved. */
public class DoctorApplyTest extends AppTestBase {
	/**
	 * UID must be the id the stub store gives the account logged in with APPLICANT, since the
	 * seeded address and every petDoctor lookup use it.
	 */
	static final String APPLICANT = "13800000008", UID = "8";

	/** The "Me" tab's doctor entry: waits for the screen it opens and starts it. */
	static <T extends Activity> T openEntry(MainActivity main, Class<T> expected) {
		click(main.findViewById(R.id.person_main_doctoer_llt));
		// The entry starts no screen at once, so this polls for a started intent before follow
		// takes it.
		waitFor("the doctor entry's answer", () -> shadowOf(main).peekNextStartedActivity() != null);
		return follow(main, expected);
	}

	/** Opens a row's editor (or picker), lets it do its part and hands its result back to the form. */
	static <T extends Activity> T result(Activity form, int rowId, Class<T> screen, java.util.function.Consumer<T> work) {
		click(form.findViewById(rowId));
		// The request intent is peeked before follow so that receiveResult gets the same intent
		// the form started, which is how Robolectric finds the request code.
		Intent to = shadowOf(form).peekNextStartedActivity();
		T s = follow(form, screen);
		work.accept(s);
		// The child must have finished itself; otherwise its result code and intent are not final.
		assertTrue(s.isFinishing());
		shadowOf(form).receiveResult(to, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		return s;
	}

	static void edit(Activity form, int rowId, Class<? extends Activity> editor, String value) {
		// Every editor used here shares the same text field and confirm button ids, so one helper
		// serves them all.
		result(form, rowId, editor, e -> {
			((EditText) e.findViewById(R.id.updata_petname_et)).setText(value);
			click(e.findViewById(R.id.title_right_btn));
		});
	}

	/** Picks the departments at the given rows; the form shows them. */
	static void departments(Activity form, int... rows) {
		result(form, R.id.select_class, DoctorProfileActivity.class, p -> {
			ListView list = (ListView) p.findViewById(R.id.doc_category_list);
			// Seven departments must be loaded before a row is clicked; clicking earlier would hit
			// an empty or missing adapter.
			waitFor("the departments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
			// Each row view is built fresh from the adapter and clicked directly, so the click
			// reaches the row's own listener, not the list's item listener.
			for (int r : rows) list.getAdapter().getView(r, null, list).performClick();
			click(p.findViewById(R.id.title_right_btn));
		});
	}

	static void submit(Activity form) {
		click(form.findViewById(R.id.btn_receive_agree));
		click(form.findViewById(R.id.submit_regist_2));
		// The form finishing is the sign that the send went through; the petDoctor row is read
		// only after this.
		waitFor("the application sent", form::isFinishing);
	}

	@Test
	public void applyWaitIsRefusedApplyAgainAndApprovedOpensTheDoctorHome() {
		Store st = BackendServer.store();
		synchronized (st) {
			// The address picker below expects three addresses and takes position 1, which must
			// show this row's detail address.
			st.insert("userAddress", Json.obj("USER_ID", UID, "PROVINCE_ID", "330000", "CITY_ID", "330100", "DISTRICT_ID", "330106",
					"CONTACT", "周杰", "PHONE", APPLICANT, "DETAIL_ADDRESS", "文一路100号", "IS_DEFAULT", "false"));
		}
		logIn(APPLICANT);
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_my_llt));
		RegisterPersonalDoctorActivity status = openEntry(main, RegisterPersonalDoctorActivity.class);
		// Gives the status screen time to load its prompt before the text is read.
		settle(300);
		assertEquals("点击申请，立刻认证", text(status, R.id.DocWanNenTISHI));
		click(status.findViewById(R.id.regist_pet_foster_button));
		DoctorRealNameRegisterActivity form = follow(status, DoctorRealNameRegisterActivity.class);
		assertEquals(APPLICANT, text(form, R.id.tv_phone));
		click(form.findViewById(R.id.submit_regist_2));
		// An empty form is not sent: it shows this toast and stays open.
		assertEquals(form.getString(R.string.please_insert_true_content), ShadowToast.getTextOfLatestToast());

		// The ID number first: the name's result must leave it as it is.
		edit(form, R.id.rl_id_num, MyUpdataUserIdentyActivity.class, "330106199304011234");
		edit(form, R.id.rl_real_name, MyUpdataUserNameActivity.class, "周杰");
		assertEquals("周杰", text(form, R.id.ShowDocRealName));
		assertEquals("330106199304011234", text(form, R.id.real_name_person_number));
		// The month is zero-based, so month 5 is shown as 6: 2031, 5, 30 gives "2031.6.30" and is
		// stored as "2031-06-30".
		pickDate(form.findViewById(R.id.rel_data), 2031, 5, 30);
		assertEquals("2031.6.30", text(form, R.id.IdCardQiSHITxtv));
		addPhoto(form, R.id.recyclerview_picture_idcard, 0xffff0000);
		addPhoto(form, R.id.recyclerview_picture_idcard, 0xff00ff00);
		addPhoto(form, R.id.recyclerview_picture_doctor_id, 0xff0000ff);
		String cardA, cardB, quali;
		synchronized (st) {
			// The three newest attachment keys are read as the three photos just added, in upload
			// order: two ID card photos, then one qualification photo.
			List<String> ids = new java.util.ArrayList<>(st.table("attachment").keySet());
			cardA = ids.get(ids.size() - 3);
			cardB = ids.get(ids.size() - 2);
			quali = ids.get(ids.size() - 1);
		}
		edit(form, R.id.doctor_zc_rl, DoctorZcActivity.class, "兽医师");
		edit(form, R.id.jzdw_rl, workAtActivityActivity.class, "西湖宠物医院");
		departments(form, 0, 2);
		// Rows 0 and 2 are shown by name and stored by id (row plus one), giving "1,3".
		assertEquals("内科,皮肤科", text(form, R.id.tv_class));
		result(form, R.id.lxdz_rl, PersonAddressListActivity.class, list -> {
			ListView rows = (ListView) list.findViewById(R.id.person_addresslist_list);
			waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
			rows.performItemClick(null, 1, 0);
		});
		assertEquals("文一路100号", text(form, R.id.tv_address));
		submit(form);
		JsonObject d = row("petDoctor", "USER_ID", UID);
		assertEquals("1", Json.s(d, "STATE"));
		assertEquals("周杰", Json.s(d, "REAL_NAME"));
		assertEquals("330106199304011234", Json.s(d, "ID_CARD_NO"));
		assertEquals("2031-06-30", Json.s(d, "EXPIRY_DATE"));
		assertEquals(cardA + "," + cardB, Json.s(d, "ID_CARD_IMAGE"));
		assertEquals(quali, Json.s(d, "QUALIFICATION_IMAGE"));
		assertEquals("1,3", Json.s(d, "GOOD_AT_CATEGORY"));
		assertEquals("兽医师", Json.s(d, "POSITIONAL_TITLE"));
		assertEquals("西湖宠物医院", Json.s(d, "INAUGURATION_UNIT"));
		assertEquals("文一路100号", Json.s(d, "HOME_ADDRESS"));
		assertEquals("1", Json.s(d, "IS_RECEIVE_CONSULT_MSG")); // the box is ticked

		// Pending: the date it was sent, and no button.
		RegisterPersonalDoctorActivity pending = openEntry(main, RegisterPersonalDoctorActivity.class);
		// The pending screen loads asynchronously; it is ready once its prompt contains the row's
		// CREATE_TIME.
		waitFor("the pending state", () -> text(pending, R.id.DocWanNenTISHI).contains(Json.s(d, "CREATE_TIME")));
		assertEquals(View.INVISIBLE, pending.findViewById(R.id.regist_pet_foster_button).getVisibility());

		// Refused: re-apply opens the filled form, which is sent with changePetDoctor.
		synchronized (st) {
			// The review changes the stored row directly, so the next openEntry sees the refusal.
			DoctorApi.review(st, UID, false);
		}
		RegisterPersonalDoctorActivity refused = openEntry(main, RegisterPersonalDoctorActivity.class);
		waitFor("the refused state", () -> text(refused, R.id.regist_pet_foster_button).equals("重新认证"));
		assertTrue(text(refused, R.id.DocWanNenTISHI).startsWith("你的申请未通过审核"));
		click(refused.findViewById(R.id.regist_pet_foster_button));
		DoctorRealNameRegisterActivity again = follow(refused, DoctorRealNameRegisterActivity.class);
		waitFor("the refused application", () -> text(again, R.id.ShowDocRealName).equals("周杰"));
		assertEquals("330106199304011234", text(again, R.id.real_name_person_number));
		assertEquals("兽医师", text(again, R.id.et_profession_input));
		assertEquals("西湖宠物医院", text(again, R.id.et_work_input));
		RecyclerView cards = strip(again, R.id.recyclerview_picture_idcard);
		// Each strip holds one item more than its photos: two ID card photos give 3, one
		// qualification photo gives 2.
		assertEquals(3, cards.getAdapter().getItemCount());
		assertEquals(2, strip(again, R.id.recyclerview_picture_doctor_id).getAdapter().getItemCount());
		// The second card photo (shown first) deleted and another one added: the shown ones are sent.
		click(cards.getChildAt(0).findViewById(R.id.node));
		addPhoto(again, R.id.recyclerview_picture_idcard, 0xffffff00);
		String cardC;
		synchronized (st) {
			List<String> ids = new java.util.ArrayList<>(st.table("attachment").keySet());
			cardC = ids.get(ids.size() - 1);
		}
		edit(again, R.id.doctor_zc_rl, DoctorZcActivity.class, "主治兽医师");
		departments(again, 1);
		// Clicking btn_receive clears the box ticked in the first round, so the re-sent row stores
		// "0".
		click(again.findViewById(R.id.btn_receive));
		submit(again);
		JsonObject changed = row("petDoctor", "USER_ID", UID);
		assertEquals("1", Json.s(changed, "STATE"));
		assertEquals("主治兽医师", Json.s(changed, "POSITIONAL_TITLE"));
		assertEquals("2", Json.s(changed, "GOOD_AT_CATEGORY"));
		assertEquals(quali, Json.s(changed, "QUALIFICATION_IMAGE"));
		// cardB was deleted and cardC added, so the list is cardA then cardC; the untouched
		// qualification photo is kept.
		assertEquals(cardA + "," + cardC, Json.s(changed, "ID_CARD_IMAGE"));
		assertEquals("0", Json.s(changed, "IS_RECEIVE_CONSULT_MSG"));

		// Approved: the entry opens the doctor home.
		synchronized (st) {
			DoctorApi.review(st, UID, true);
		}
		openEntry(main, DoctorHomeActi.class);
	}
}
