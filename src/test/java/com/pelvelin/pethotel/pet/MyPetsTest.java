/*
 * Drives the pet screens end to end against the stub backend: each test logs in as the owner,
 * clicks and types as a user would, then reads the backend's store to check what was saved.
 * Screens get results back only when the test feeds them in. So each step that opens a child
 * screen peeks its intent, follows it, lets the child finish, and passes the child's result code
 * and intent back to the parent with receiveResult. Every store read or write takes the store's
 * lock, and the edit helper is also used by PetRecordsTest.
 */
package com.pelvelin.pethotel.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderInfoActivity;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** My pets: the list, a pet's form with its editors and the breed picker (create, edit, delete), and a pet's page. */
public class MyPetsTest extends AppTestBase {

	/** The texts of an adapter view's rows. */
	static List<String> names(AdapterView<?> list) {
		// Each row is either a TextView itself or a group whose first child is the TextView; any
		// other row shape fails with a ClassCastException. For the rabbit tab this yields letters
		// and breeds interleaved, such as A, 安哥拉兔, C, 垂耳兔.
		List<String> out = new ArrayList<>();
		for (int i = 0; i < count(list); i++) {
			View r = row(list, i);
			out.add(r instanceof TextView ? ((TextView) r).getText().toString()
					: ((TextView) ((ViewGroup) r).getChildAt(0)).getText().toString());
		}
		return out;
	}

	/** Runs the pending frames, so that the shown views are laid out. */
	static void layOut() {
		// Idling the main looper for 100 ms runs the messages and frames due in that window, so
		// layout passes and posted work finish before views are measured or looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Walks up from v through each parent to the root and returns true once group is among its
	 * ancestors, false for a detached view or one outside group. The pet page uses it to see which
	 * list currently carries the page's header.
	 */
	static boolean holds(ViewGroup group, View v) {
		for (ViewParent p = v.getParent(); p != null; p = p.getParent()) if (p == group) return true;
		return false;
	}

	/** The hot breeds' grid, shown in the list's header once the breeds are in. */
	static GridView hotGrid(Activity types) {
		// The grid lives in the list's header and is looked up afresh on each poll, since it may
		// not be attached until the breeds load and a layout pass runs; the wait ends only when
		// the grid exists and has at least one cell.
		int id = R.id.pet_choose_pettype_parentypte_hot_pet_gridview;
		waitFor("the hot breeds", () -> {
			layOut();
			return types.findViewById(id) != null && count((GridView) types.findViewById(id)) > 0;
		});
		return (GridView) types.findViewById(id);
	}

	static Bitmap picture(int color) {
		// A 60 by 60 ARGB bitmap of one solid colour, put into result intents under the data extra
		// that the camera and crop results carry.
		Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Opens the one-field editor from the form, types the value and hands the result back. */
	static void edit(RootActivity form, int rowId, String value) {
		// Works for any row that opens UpdataPetNameActivity, including a health record's
		// institution row. The intent is peeked rather than taken because follow consumes it, and
		// receiveResult needs that same intent to match the result to its request.
		click(form.findViewById(rowId));
		Intent to = shadowOf(form).peekNextStartedActivity();
		UpdataPetNameActivity editor = follow(form, UpdataPetNameActivity.class);
		((EditText) editor.findViewById(R.id.updata_petname_et)).setText(value);
		click(editor.getRighttTitleButton());
		assertTrue(editor.isFinishing());
		// The editor's result code and intent are what carry the typed value back into the form's
		// row.
		shadowOf(form).receiveResult(to, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/**
	 * Creates a pet with every field set, checks the saved row, edits its name and breed, then
	 * deletes it, reloading the list between steps.
	 */
	@Test
	public void petsAreAddedWithHeadAndBreedThenEditedAndDeleted() {
		logIn(OWNER_PHONE);
		ActivityController<MyLovePetActivity> listing = Robolectric.buildActivity(MyLovePetActivity.class).setup();
		MyLovePetActivity list = listing.get();
		ListView pets = (ListView) list.findViewById(R.id.mypet_love_pet_list);
		// The owner starts with two pets; each row shows the pet's name and breed.
		waitFor("my pets", () -> count(pets) == 2);
		assertEquals("旺财", text(row(pets, 0), R.id.item_mypet_list_petname_tv));
		assertEquals("金毛", text(row(pets, 0), R.id.item_mypet_list_pettype_tv));
		assertEquals("咪咪", text(row(pets, 1), R.id.item_mypet_list_petname_tv));

		click(list.findViewById(R.id.mypet_love_pet_add_pet_btn));
		PetAddNewPetActivity form = follow(list, PetAddNewPetActivity.class);
		// A new form hides the delete button; it shows only when an existing pet is opened, as
		// checked later.
		assertEquals(View.GONE, form.findViewById(R.id.pet_addnew_delete_petinfo_btn).getVisibility());

		// Head: a camera shot, then the crop.
		click(form.findViewById(R.id.pet_addnew_head_llt));
		// getNextStartedActivity takes the camera intent off the queue, so the crop intent started
		// after the camera result is the next one read.
		click(option(ShadowDialog.getLatestDialog(), "拍照"));
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The same solid picture comes back from both the camera and the crop under the data
		// extra.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(0xff884422)));
		Intent crop = shadowOf(form).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture(0xff884422)));

		edit(form, R.id.pet_addnew_name_llt, "小白");
		edit(form, R.id.pet_addnew_tz_llt, "3");
		click(form.findViewById(R.id.pet_addnew_sex_llt));
		// The woman button shows the princess label and is later stored as SEX 0.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.pop_choose_sex_woman_btn));
		assertEquals(form.getString(R.string.princess), text(form.getWindow().getDecorView(), R.id.pet_addnew_sex_tv));

		// Breed: the rabbit tab, its hot grid and its pinyin list.
		click(form.findViewById(R.id.pet_addnew_pz_llt));
		// Peeked before follow consumes it, so the picker's result can be matched to this request.
		Intent toType = shadowOf(form).peekNextStartedActivity();
		ChoosePetTypeActivity types = follow(form, ChoosePetTypeActivity.class);
		ListView breeds = (ListView) types.findViewById(R.id.choose_petttpe_listview);
		waitFor("the breeds", () -> count(breeds) > 0);
		// The rabbit tab reloads the list; rows interleave letter headers with breeds ordered by
		// pinyin.
		click(types.findViewById(R.id.pet_choose_pettype_tu_tv));
		assertEquals(Arrays.asList("A", "安哥拉兔", "C", "垂耳兔", "H", "荷兰侏儒兔", "S", "狮子兔"), names(breeds));
		GridView hot = hotGrid(types);
		assertEquals(Arrays.asList("垂耳兔", "荷兰侏儒兔"), names(hot));
		// The letter index jumps to its section.
		types.onWindowFocusChanged(true);
		View index = types.findViewById(R.id.choose_pettype_fastsearch_llt);
		assertEquals(27, ((ViewGroup) index).getChildCount());
		// getHeight() / 27 is integer division, so the cell height is truncated; times 8.5 puts
		// the touch about halfway down the cell at index 8, and the centre letter should then read
		// H.
		float y = index.getHeight() / 27 * 8.5f;
		index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("H", text(types.getWindow().getDecorView(), R.id.choose_petttpe_center_zm_tv));
		// Search within the tab, then pick from the list.
		EditText search = (EditText) types.findViewById(R.id.pet_choose_pettype_search_et);
		search.setText("侏儒");
		// The search runs on the editor action and stays within the rabbit tab; only the matching
		// breed and its letter remain, which puts the breed at row 1.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(Arrays.asList("H", "荷兰侏儒兔"), names(breeds));
		// Tapping the name text of the breed row picks it and finishes the picker.
		click(row(breeds, 1).findViewById(R.id.item_address_tv));
		assertTrue(types.isFinishing());
		shadowOf(form).receiveResult(toType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("荷兰侏儒兔", text(form.getWindow().getDecorView(), R.id.pet_addnew_pz_tv));

		// pickDate takes a zero-based month: 2023, 4, 6 is shown as 2023-5-6 and stored as
		// 2023-05-06.
		pickDate(form.findViewById(R.id.pet_addnew_csrq_llt), 2023, 4, 6);
		// The vaccination row reuses the sex popup: its man button means yes and is stored as
		// IS_PROPHYLACTIC 1.
		click(form.findViewById(R.id.pet_addnew_sfjy_llt));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.pop_choose_sex_man_btn));
		// This first save is expected to stop on the empty intro.
		click(form.getRighttTitleButton());
		// The new head is uploaded first, then the form is checked: the intro is missing.
		waitFor("the intro asked for", () -> form.getString(R.string.please_inset_pet_info).equals(ShadowToast.getTextOfLatestToast()));
		((EditText) form.findViewById(R.id.pet_addnew_petintruoduce_et)).setText("爱吃胡萝卜");
		// The second save, with the intro filled in, creates the pet and finishes the form.
		click(form.getRighttTitleButton());
		waitFor("created", form::isFinishing);
		assertEquals(form.getString(R.string.creat_succeed), ShadowToast.getTextOfLatestToast());
		// The owner's pets are the rows with MASTER_ID 1; the new pet is expected at index 2,
		// after the two that were there.
		List<JsonObject> mine = rows("pet", "MASTER_ID", "1");
		assertEquals(3, mine.size());
		JsonObject pet = mine.get(2);
		assertEquals("小白", Json.s(pet, "NAME"));
		assertEquals("0", Json.s(pet, "SEX"));
		// The rabbit breed picked from the list is saved by its type id, 41.
		assertEquals("41", Json.s(pet, "PET_TYPE_ID"));
		assertEquals("2023-05-06", Json.s(pet, "BIRTHDAY"));
		assertEquals("3", Json.s(pet, "WEIGHT"));
		assertEquals("1", Json.s(pet, "IS_PROPHYLACTIC"));
		assertEquals("爱吃胡萝卜", Json.s(pet, "DESCRIPTION"));
		// The head is saved as an attachment id whose attachment row belongs to user 1, the owner
		// who is logged in.
		String head = Json.s(pet, "HEAD_PORTRAIT");
		Store st = BackendServer.store();
		synchronized (st) {
			assertEquals("1", Json.s(st.att(head), "USER_ID"));
		}

		// The list shows it; a tap opens its form, where the name and the breed (a hot one) change.
		listing.pause().resume();
		waitFor("three pets", () -> count(pets) == 3);
		assertEquals("小白", text(row(pets, 2), R.id.item_mypet_list_petname_tv));
		assertEquals("荷兰侏儒兔", text(row(pets, 2), R.id.item_mypet_list_pettype_tv));
		String url;
		synchronized (st) {
			url = st.url(head);
		}
		// The head's URL is read from the store under its lock; the head counts as shown once the
		// image loader has that URL in its disk cache.
		waitFor("its head shown", () -> ImageLoader.getInstance().getDiskCache().get(url) != null);
		// The row, its position and an id equal to the position open that pet's form.
		pets.performItemClick(row(pets, 2), 2, 2);
		PetAddNewPetActivity editing = follow(list, PetAddNewPetActivity.class);
		View shown = editing.getWindow().getDecorView();
		assertEquals(View.VISIBLE, editing.findViewById(R.id.pet_addnew_delete_petinfo_btn).getVisibility());
		assertEquals(form.getString(R.string.princess), text(shown, R.id.pet_addnew_sex_tv));
		assertEquals(form.getString(R.string.yes), text(shown, R.id.pet_addnew_sfjy_tv));
		assertEquals("2023-5-6", text(shown, R.id.pet_addnew_csrq_tv));
		assertEquals("3", text(shown, R.id.pet_addnew_tz_tv));
		assertEquals("爱吃胡萝卜", text(shown, R.id.pet_addnew_petintruoduce_et));
		// A new pet has no certificate, so the row reads not_loaded once the lookup answers.
		waitFor("no certificate yet", () -> editing.getString(R.string.not_loaded).equals(text(shown, R.id.pet_addnew_zj_tv)));
		edit(editing, R.id.pet_addnew_name_llt, "小白兔");
		click(editing.findViewById(R.id.pet_addnew_pz_llt));
		Intent toType2 = shadowOf(editing).peekNextStartedActivity();
		ChoosePetTypeActivity types2 = follow(editing, ChoosePetTypeActivity.class);
		GridView hot2 = hotGrid(types2);
		// The picker opens on the dog tab with five hot breeds; the cat tab refills the same grid
		// object with three.
		assertEquals(Arrays.asList("金毛", "拉布拉多", "哈士奇", "泰迪", "比熊"), names(hot2));
		click(types2.findViewById(R.id.pet_choose_pettype_cat_tv));
		assertEquals(Arrays.asList("英国短毛猫", "布偶猫", "中华田园猫"), names(hot2));
		// Picking the second hot cat breed finishes the picker; it is saved as type id 21.
		click(row(hot2, 1).findViewById(R.id.headview_itme_choosepettype_hotpet_tv));
		shadowOf(editing).receiveResult(toType2, shadowOf(types2).getResultCode(), shadowOf(types2).getResultIntent());
		click(editing.getRighttTitleButton());
		waitFor("updated", editing::isFinishing);
		assertEquals(form.getString(R.string.updata_succeed), ShadowToast.getTextOfLatestToast());
		pet = rows("pet", "MASTER_ID", "1").get(2);
		assertEquals("小白兔", Json.s(pet, "NAME"));
		assertEquals("21", Json.s(pet, "PET_TYPE_ID"));
		assertEquals("2023-05-06", Json.s(pet, "BIRTHDAY"));
		// No new head was picked, so the saved head keeps the same attachment id.
		assertEquals(head, Json.s(pet, "HEAD_PORTRAIT"));

		listing.pause().resume();
		// The wait also checks the name, since right after resume the list may still show the old
		// one.
		waitFor("the new name listed", () -> count(pets) == 3 && "小白兔".equals(text(row(pets, 2), R.id.item_mypet_list_petname_tv)));
		pets.performItemClick(row(pets, 2), 2, 2);
		PetAddNewPetActivity deleting = follow(list, PetAddNewPetActivity.class);
		// No confirmation click follows here; the form finishes once the backend removes the pet,
		// leaving the owner two rows.
		click(deleting.findViewById(R.id.pet_addnew_delete_petinfo_btn));
		waitFor("deleted", deleting::isFinishing);
		assertEquals(2, rows("pet", "MASTER_ID", "1").size());
		listing.pause().resume();
		waitFor("two pets again", () -> count(pets) == 2);
	}

	/**
	 * Opens a pet's page from a foster order, checks its info, photo book and reviews tabs, then
	 * opens another user's pet from that user's pet list.
	 */
	@Test
	public void petPageShowsInfoPhotoBookAndReviewsFromAnOrderAndFromAFamilysPets() {
		logIn(OWNER_PHONE);
		// The foster order with id 1 lists its pets as head views in a layout; the single head
		// opens that pet's page.
		HotelJYOrderInfoActivity order = start(HotelJYOrderInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HotelJYOrderInfoActivity.class).putExtra("orderid", "1"));
		ViewGroup heads = (ViewGroup) order.findViewById(R.id.hotel_jy_order_info_petlist_llt);
		waitFor("the order's pets", () -> heads.getChildCount() == 1);
		click(heads.getChildAt(0));
		LowPetMainActivity page = follow(order, LowPetMainActivity.class);
		View shown = page.getWindow().getDecorView();
		waitFor("the pet", () -> "旺财".equals(text(shown, R.id.pet_main_name_tv)));
		assertTrue(text(shown, R.id.pet_main_pzandage_tv).startsWith("金毛("));
		assertEquals(page.getString(R.string.jyed), text(shown, R.id.pet_main_isjy_tv));
		assertEquals(page.getString(R.string.jianjie) + "性格温顺，喜欢捡球", text(shown, R.id.pet_main_info_tv));

		// Its photo book: one foster stay, opening that stay's photos.
		ListView book = (ListView) page.findViewById(R.id.pet_main_photo_list);
		waitFor("the photo book", () -> count(book) == 1);
		View stay = row(book, 0);
		assertEquals("2025-05-01", text(stay, R.id.item_petmain_photobook_date_tv));
		assertEquals("旺财", text(stay, R.id.item_petmain_photobook_name_tv));
		// The book's only row holds one stay, so the row's second slot is INVISIBLE rather than
		// GONE, keeping its space.
		assertEquals(View.INVISIBLE, stay.findViewById(R.id.petmain_photobook_two_rlt).getVisibility());
		click(stay.findViewById(R.id.petmain_photobook_one_rlt));
		Intent toTimeline = shadowOf(page).peekNextStartedActivity();
		// The allpic extra carries the stay's photos as JSON keyed by day: one on 2025-05-01 and
		// two on 2025-05-02.
		JsonObject days = JsonParser.parseString(toTimeline.getStringExtra("allpic")).getAsJsonObject();
		assertEquals(1, days.getAsJsonArray("2025-05-01").size());
		assertEquals(2, days.getAsJsonArray("2025-05-02").size());
		TimelineActivityNoUpLoadActivity timeline = follow(page, TimelineActivityNoUpLoadActivity.class);
		waitFor("the pet on its timeline", () -> "旺财".equals(text(timeline.getWindow().getDecorView(), R.id.Name)));

		// The families' reviews of it.
		ListView reviews = (ListView) page.findViewById(R.id.pet_main_jypj_list);
		// Switching to the reviews tab hides the photo book; the page header with the pet's name
		// moves into whichever list is visible, which holds confirms for each tab.
		click(page.findViewById(R.id.pet_main_jypj_tv));
		layOut();
		assertEquals(View.VISIBLE, reviews.getVisibility());
		assertEquals(View.GONE, book.getVisibility());
		assertTrue(holds(reviews, page.findViewById(R.id.pet_main_name_tv)));
		waitFor("the review", () -> count(reviews) == 1);
		View review = row(reviews, 0);
		assertEquals("张阿姨的寄养家", text(review, R.id.item_petmain_jypj_name_tv));
		assertEquals("旺财很乖，吃饭睡觉都很规律，遛弯从不乱跑", text(review, R.id.item_petmain_jypj_content_tv));
		// The review is shown with the hp label.
		assertEquals(page.getString(R.string.hp), text(review, R.id.item_petmain_jypj_pltype_tv));
		click(page.findViewById(R.id.pet_main_pics_tv));
		layOut();
		assertEquals(View.VISIBLE, book.getVisibility());
		assertTrue(holds(book, page.findViewById(R.id.pet_main_name_tv)));

		// A family's pets open their pages.
		MyLovePetActivity theirs = start(MyLovePetActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MyLovePetActivity.class).putExtra("laiyuan", "shangjia").putExtra("userid", "2"));
		assertEquals(View.GONE, theirs.findViewById(R.id.mypet_love_pet_add_pet_btn).getVisibility());
		ListView pets = (ListView) theirs.findViewById(R.id.mypet_love_pet_list);
		waitFor("their pets", () -> count(pets) == 1);
		pets.performItemClick(row(pets, 0), 0, 0);
		LowPetMainActivity doudou = follow(theirs, LowPetMainActivity.class);
		waitFor("their pet", () -> "豆豆".equals(text(doudou.getWindow().getDecorView(), R.id.pet_main_name_tv)));
		ListView none = (ListView) doudou.findViewById(R.id.pet_main_jypj_list);
		// The other user's pet has no reviews, so its review list stays empty.
		waitFor("no reviews", () -> count(none) == 0);
	}

	/**
	 * Shows that deleting is refused while the pet's foster order is open and allowed once that
	 * order's status changes.
	 */
	@Test
	public void aPetInAFosterStayIsNotDeleted() {
		logIn(OWNER_PHONE);
		PetAddNewPetActivity mimi = PetRecordsTest.form(1);
		click(mimi.findViewById(R.id.pet_addnew_delete_petinfo_btn));
		// settle gives the refused delete time to answer before the form is checked to still be
		// open and both pets to remain.
		settle(1500);
		assertTrue(!mimi.isFinishing());
		assertEquals(2, rows("pet", "MASTER_ID", "1").size());
		// Once the stay is over the pet can go.
		Store st = BackendServer.store();
		synchronized (st) {
			// The order's status is changed straight in the store, under the same lock as every
			// read.
			st.row("fosterOrder", "2").addProperty("STATUS", "4");
		}
		click(mimi.findViewById(R.id.pet_addnew_delete_petinfo_btn));
		waitFor("deleted", mimi::isFinishing);
		assertEquals(1, rows("pet", "MASTER_ID", "1").size());
	}
}
