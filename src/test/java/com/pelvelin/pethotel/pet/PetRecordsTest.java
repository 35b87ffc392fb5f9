/*
 * Checks the certificate and health-record screens reached from a pet's form, reading the stub
 * backend's store after each save. form opens the owner's pet list and follows a row to that pet's
 * form. attachments counts the store's attachment rows, to show that a kept photo is not uploaded
 * again. Child screens finish with a result that the test passes back with receiveResult, using
 * the intent peeked before follow took it.
 */
package com.pelvelin.pethotel.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** A pet's certificate and its health-check records, reached from the pet's form. */
public class PetRecordsTest extends AppTestBase {

	/** The form of the owner's pet at the given row of "My pets". */
	static PetAddNewPetActivity form(int position) {
		// Waits for exactly two rows, so callers must be logged in as the owner; position 0 is 旺财
		// and 1 is 咪咪.
		MyLovePetActivity list = start(MyLovePetActivity.class);
		ListView pets = (ListView) list.findViewById(R.id.mypet_love_pet_list);
		waitFor("my pets", () -> count(pets) == 2);
		pets.performItemClick(row(pets, position), position, position);
		return follow(list, PetAddNewPetActivity.class);
	}

	static int attachments() {
		Store st = BackendServer.store();
		synchronized (st) {
			// Read under the store's lock, like every other store access in these tests.
			return st.table("attachment").size();
		}
	}

	@Test
	public void certificateIsEditedAndAddedWithDatesAndPhoto() {
		logIn(OWNER_PHONE);
		PetAddNewPetActivity wangcai = form(0);
		View shown = wangcai.getWindow().getDecorView();
		// 旺财 has a certificate, so the row reads uploaded once it loads.
		waitFor("the certificate state", () -> wangcai.getString(R.string.uploaded).equals(text(shown, R.id.pet_addnew_zj_tv)));
		click(wangcai.findViewById(R.id.pet_addnew_zj_llt));
		Intent toZj = shadowOf(wangcai).peekNextStartedActivity();
		UploadPetZJActivity zj = follow(wangcai, UploadPetZJActivity.class);
		View zjShown = zj.getWindow().getDecorView();
		// The editor opens with the saved dates and the saved photo as the grid's one cell.
		assertEquals("2025-1-10", text(zjShown, R.id.pet_updata_pet_zj_ssdate_tv));
		assertEquals("2027-1-10", text(zjShown, R.id.pet_updata_pet_zj_shixdate_tv));
		GridView grid = (GridView) zj.findViewById(R.id.pet_updata_pet_zj_gridview);
		assertEquals(1, count(grid));
		// A later start keeps the later expiry; the kept photo is not uploaded again.
		int before = attachments();
		// Month is zero-based: 2026, 1, 1 is 1 February 2026, stored as 2026-02-01, still before
		// the 2027-1-10 expiry, which stays.
		pickDate(zj.findViewById(R.id.pet_updata_pet_zj_ssdate_llt), 2026, 1, 1);
		assertEquals("2027-1-10", text(zjShown, R.id.pet_updata_pet_zj_shixdate_tv));
		click(zj.findViewById(R.id.pet_updata_zj_ok_btn));
		waitFor("updated", zj::isFinishing);
		assertEquals(zj.getString(R.string.updata_succeed), ShadowToast.getTextOfLatestToast());
		JsonObject c = rows("petCertificate", "PET_ID", "1").get(0);
		assertEquals("2026-02-01", Json.s(c, "EFFECTIVE_DATE"));
		assertEquals("2027-01-10", Json.s(c, "EXPIRY_DATE"));
		// The photo stays attachment 44 and the attachment count is unchanged.
		assertEquals("44", Json.s(c, "PET_CERTIFICATE_IMAGE"));
		assertEquals(before, attachments());
		shadowOf(wangcai).receiveResult(toZj, shadowOf(zj).getResultCode(), shadowOf(zj).getResultIntent());

		// Mimi has none: both dates and a photo are needed.
		PetAddNewPetActivity mimi = form(1);
		View mimiShown = mimi.getWindow().getDecorView();
		waitFor("no certificate", () -> mimi.getString(R.string.not_loaded).equals(text(mimiShown, R.id.pet_addnew_zj_tv)));
		click(mimi.findViewById(R.id.pet_addnew_zj_llt));
		Intent toNew = shadowOf(mimi).peekNextStartedActivity();
		UploadPetZJActivity add = follow(mimi, UploadPetZJActivity.class);
		View addShown = add.getWindow().getDecorView();
		// With no dates picked, saving stops at the expiry check first.
		click(add.findViewById(R.id.pet_updata_zj_ok_btn));
		assertEquals(add.getString(R.string.please_inset_sxdate), ShadowToast.getTextOfLatestToast());
		pickDate(add.findViewById(R.id.pet_updata_pet_zj_ssdate_llt), 2025, 5, 30);
		// Picking a start of 30 June 2025 makes the expiry field show the next day, 2025-7-1,
		// before an expiry is picked.
		assertEquals("2025-7-1", text(addShown, R.id.pet_updata_pet_zj_shixdate_tv));
		pickDate(add.findViewById(R.id.pet_updata_pet_zj_shixdate_llt), 2026, 5, 30);
		click(add.findViewById(R.id.pet_updata_zj_ok_btn));
		// With both dates set, the next check asks for a photo.
		assertEquals(add.getString(R.string.please_inset_zjpic), ShadowToast.getTextOfLatestToast());
		GridView addGrid = (GridView) add.findViewById(R.id.pet_updata_pet_zj_gridview);
		// pickPicture adds one photo, which becomes the grid's single cell.
		pickPicture(add, addGrid, 0xff2288cc);
		assertEquals(1, count(addGrid));
		click(add.findViewById(R.id.pet_updata_zj_ok_btn));
		waitFor("created", add::isFinishing);
		assertEquals(add.getString(R.string.upload_succeed), ShadowToast.getTextOfLatestToast());
		List<JsonObject> made = rows("petCertificate", "PET_ID", "2");
		assertEquals(1, made.size());
		// The picked dates are saved one month later than the arguments, 2025-06-30 and
		// 2026-06-30.
		assertEquals("2025-06-30", Json.s(made.get(0), "EFFECTIVE_DATE"));
		assertEquals("2026-06-30", Json.s(made.get(0), "EXPIRY_DATE"));
		Store st = BackendServer.store();
		synchronized (st) {
			// The new photo's attachment belongs to user 1, the logged-in owner.
			assertEquals("1", Json.s(st.att(Json.s(made.get(0), "PET_CERTIFICATE_IMAGE")), "USER_ID"));
		}
		shadowOf(mimi).receiveResult(toNew, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		// Once the result is fed back, Mimi's form shows the certificate as uploaded.
		waitFor("now uploaded", () -> mimi.getString(R.string.uploaded).equals(text(mimiShown, R.id.pet_addnew_zj_tv)));
	}

	/**
	 * Adds a health record with two photos, replaces the old record's photo, saves it again
	 * without a new photo, then deletes it.
	 */
	@Test
	public void healthRecordsAreAddedEditedWithTheirPhotosAndDeleted() {
		logIn(OWNER_PHONE);
		PetAddNewPetActivity wangcai = form(0);
		click(wangcai.findViewById(R.id.pet_addnew_tjjl_llt));
		SelectPetTJRecordActivity records = follow(wangcai, SelectPetTJRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.pet_selectpettjrecord_listview);
		waitFor("the record", () -> count(list) == 1);
		// 旺财 starts with one record; its name, date and result show in the row.
		assertEquals("杭州爱宠动物医院", text(row(list, 0), R.id.item_pettjrecord_name));
		assertEquals("2025-02-20", text(row(list, 0), R.id.item_pettjrecord_tjdate));
		assertEquals(records.getString(R.string.super_good), text(row(list, 0), R.id.item_pettjrecord_tj_result));

		// A new record with two photos.
		click(records.findViewById(R.id.pet_selectpettjrecord_addnew_btn));
		Intent toAdd = shadowOf(records).peekNextStartedActivity();
		PetAddNewTJRecordActivity add = follow(records, PetAddNewTJRecordActivity.class);
		// The institution row opens the same one-field editor, so MyPetsTest.edit drives it.
		MyPetsTest.edit(add, R.id.pet_addnewrecord_jg_rlt, "西湖宠物医院");
		// 2025, 2, 15 is 15 March with the zero-based month, saved as VISIT_TIME 2025-03-15.
		pickDate(add.findViewById(R.id.pet_addnewrecord_tj_date_llt), 2025, 2, 15);
		click(add.findViewById(R.id.pet_addnewrecord_tj_result_llt));
		// The good option is saved as MEDICAL_CONCLUSION 1.
		click(option(ShadowDialog.getLatestDialog(), add.getString(R.string.good)));
		((android.widget.EditText) add.findViewById(R.id.pet_addnewrecord_tj_other_message_et)).setText("牙结石");
		click(add.findViewById(R.id.pet_updata_zj_ok_btn));
		// Saving without a photo is refused with a toast.
		assertEquals(add.getString(R.string.please_upload_tj_pic), ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) add.findViewById(R.id.pet_addnewrecord_tj_addpic_gridview);
		pickPicture(add, grid, 0xff11aa44);
		pickPicture(add, grid, 0xff44aa11);
		// Two picked pictures bring the grid to three cells, one more than the photos, and the
		// save stores two attachments.
		assertEquals(3, count(grid));
		click(add.findViewById(R.id.pet_updata_zj_ok_btn));
		waitFor("created", add::isFinishing);
		// The store is read after a short settle, since the finished activity is the only signal
		// waited for.
		settle(300);
		List<JsonObject> saved = rows("petMedicalRecord", "PET_ID", "1");
		// The new record follows the existing one, at index 1.
		assertEquals(2, saved.size());
		JsonObject made = saved.get(1);
		assertEquals("2025-03-15", Json.s(made, "VISIT_TIME"));
		assertEquals("西湖宠物医院", Json.s(made, "PET_MEDICAL_INSTITUION"));
		assertEquals("1", Json.s(made, "MEDICAL_CONCLUSION"));
		assertEquals("牙结石", Json.s(made, "DESCRIPTION"));
		assertEquals(2, Json.ids(made, "ATTACHMENTS").size());
		shadowOf(records).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		waitFor("two records", () -> count(list) == 2);

		// The old record: its photo is deleted and a new one added to it.
		int old = "杭州爱宠动物医院".equals(text(row(list, 0), R.id.item_pettjrecord_name)) ? 0 : 1;
		click(row(list, old));
		Intent toEdit = shadowOf(records).peekNextStartedActivity();
		PetAddNewTJRecordActivity edit = follow(records, PetAddNewTJRecordActivity.class);
		assertEquals("2025-2-20", text(edit.getWindow().getDecorView(), R.id.pet_addnewrecord_tj_date_tv));
		GridView photos = (GridView) edit.findViewById(R.id.pet_addnewrecord_tj_addpic_gridview);
		// The old record shows two cells for its photo; removing that photo needs the dialog's
		// positive button.
		assertEquals(2, count(photos));
		click(row(photos, 0).findViewById(R.id.item_pet_updata_zj_delete_pic_btn));
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		pickPicture(edit, photos, 0xffcc3300);
		click(edit.findViewById(R.id.pet_updata_zj_ok_btn));
		waitFor("updated", edit::isFinishing);
		// Record 1 now has only the newly picked photo, and 44 is no longer among its attachments.
		List<String> pics = Json.ids(rows("petMedicalRecord", "ID", "1").get(0), "ATTACHMENTS");
		assertEquals(1, pics.size());
		assertTrue(!pics.contains("44"));
		shadowOf(records).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

		// Without a new photo the kept ones stay and the rest is saved.
		waitFor("the list again", () -> count(list) == 2);
		// Saving again without picking a photo keeps the same attachment list while the new
		// institution is saved.
		click(row(list, old));
		PetAddNewTJRecordActivity again = follow(records, PetAddNewTJRecordActivity.class);
		MyPetsTest.edit(again, R.id.pet_addnewrecord_jg_rlt, "城西宠物诊所");
		click(again.findViewById(R.id.pet_updata_zj_ok_btn));
		waitFor("saved", again::isFinishing);
		JsonObject kept = rows("petMedicalRecord", "ID", "1").get(0);
		assertEquals("城西宠物诊所", Json.s(kept, "PET_MEDICAL_INSTITUION"));
		assertEquals(pics, Json.ids(kept, "ATTACHMENTS"));

		// Deleted after the confirmation.
		click(row(list, old));
		PetAddNewTJRecordActivity gone = follow(records, PetAddNewTJRecordActivity.class);
		// Deleting also needs the dialog's positive button, after which only the new record
		// remains.
		click(gone.findViewById(R.id.pet_addnewrecord_tj_delete_btn));
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		waitFor("deleted", gone::isFinishing);
		assertEquals(1, rows("petMedicalRecord", "PET_ID", "1").size());
	}
}
