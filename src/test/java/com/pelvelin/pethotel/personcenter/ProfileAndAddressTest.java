/*
 * Covers the profile editors, the address book with its region picker, and the "Me" tab, under
 * Robolectric against the stub backend. Each test acts through the screens, forwards activity
 * results by hand where one screen returns data to another, and then checks the backend rows for
 * user "1" through the store, synchronized on it as each helper here does. Async loads are awaited
 * with waitFor before their results are read. The Me-tab test seeds foster orders first so its
 * badge counts are fixed before the app asks for them.
 */
package com.pelvelin.pethotel.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.hotel.order.PersonAllOrderActivity;
import com.pelvelin.pethotel.personcenter.myaskandanswer.MyAskAnswerActivity;
import com.pelvelin.pethotel.personcenter.settings.AddNewPersonAddressActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonChooseAddressActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonInfoActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonSettingsMainActivity;
import com.pelvelin.pethotel.personcenter.settings.UpdataUserNameActivity;
import com.pelvelin.pethotel.personcenter.settings.UpdataUserNikeName;
import com.pelvelin.pethotel.pet.MyLovePetActivity;
import com.pelvelin.pethotel.petFoster.MainPetHotelActivity;
import com.pelvelin.pethotel.petFoster.MyPetFosterActivity;
import com.pelvelin.pethotel.petdoctor.DoctorHomeActi;
import com.pelvelin.pethotel.petdoctor.RegisterPersonalDoctorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** The profile and its editors, the addresses and the region picker, and the "Me" tab. */
public class ProfileAndAddressTest extends AppTestBase {

	/**
	 * Reads one field of user "1" as a string, under the store's lock.
	 */
	static String user(String field) {
		Store st = BackendServer.store();
		synchronized (st) {
			return Json.s(st.user("1"), field);
		}
	}

	static List<JsonObject> addresses() {
		// Address rows whose USER_ID is "1", in the order the assertions below index them.
		return rows("userAddress", "USER_ID", "1");
	}

	/** Clicks the row of a region list that shows the given name. */
	static void clickRow(ListView list, String name) {
		// Region lists fill after a load, so this waits until the adapter exists and holds the
		// named row before clicking it.
		waitFor("row " + name, () -> adapter(list) != null && find(adapter(list), list, name) != null);
		click(find(adapter(list), list, name));
	}

	/**
	 * Builds each row afresh through getView with no recycled view and compares its
	 * item_address_tv text exactly; it returns the first match, or null when no row has the name
	 * or the adapter is empty.
	 */
	static View find(Adapter a, ViewGroup parent, String name) {
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, parent);
			if (name.equals(((TextView) row.findViewById(R.id.item_address_tv)).getText().toString())) return row;
		}
		return null;
	}

	@Test
	public void profileEditorsSaveEveryFieldAndTheHeadPhotoIsUploaded() throws Exception {
		logIn(OWNER_PHONE);
		PersonSettingsMainActivity settings = start(PersonSettingsMainActivity.class);
		click(settings.findViewById(R.id.person_settins_grxx_rlt));
		Intent toInfo = shadowOf(settings).peekNextStartedActivity();
		PersonInfoActivity info = follow(settings, PersonInfoActivity.class);
		// Waits on the nickname because the profile fills in after a load; the other fields are
		// read once it has arrived.
		waitFor("the profile", () -> text(info, R.id.personinfo_nicheng_tv).equals("小明"));
		assertEquals("王小明", text(info, R.id.personinfo_name_tv));
		assertEquals(info.getString(R.string.man), text(info, R.id.personinfo_sex_tv));
		assertEquals("1990-05-12", text(info, R.id.personinfo_csrq_tv));
		assertEquals(OWNER_PHONE, text(info, R.id.personinfo_phone_tv));

		click(info.findViewById(R.id.person_info_nicheng_rlt));
		Intent toNick = shadowOf(info).peekNextStartedActivity();
		UpdataUserNikeName nick = follow(info, UpdataUserNikeName.class);
		assertEquals("小明", nick.editText.getText().toString());
		nick.editText.setText("旺财爸爸");
		click(nick.getRighttTitleButton());
		waitFor("nickname saved", nick::isFinishing);
		// Robolectric does not route results between activities, so the editor's result code and
		// intent are handed back to the info screen by hand.
		shadowOf(info).receiveResult(toNick, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		assertEquals("旺财爸爸", text(info, R.id.personinfo_nicheng_tv));
		assertEquals("旺财爸爸", user("NICK_NAME"));

		click(info.findViewById(R.id.person_info_name_rlt));
		Intent toName = shadowOf(info).peekNextStartedActivity();
		UpdataUserNameActivity name = follow(info, UpdataUserNameActivity.class);
		name.editText.setText("Wang");
		click(name.getRighttTitleButton());
		// A Latin name fails the format check before any request, so the toast is already there.
		assertEquals(name.getString(R.string.error_format_true_name), ShadowToast.getTextOfLatestToast());
		name.editText.setText("王大明");
		click(name.getRighttTitleButton());
		waitFor("name saved", name::isFinishing);
		shadowOf(info).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
		assertEquals("王大明", text(info, R.id.personinfo_name_tv));
		assertEquals("王大明", user("NAME"));
		// Saving the name leaves the earlier nickname in place.
		assertEquals("旺财爸爸", user("NICK_NAME"));

		click(info.findViewById(R.id.person_info_sex_rlt));
		click(option(ShadowDialog.getLatestDialog(), info.getString(R.string.woman)));
		// Picking the woman option stores SEX as "0".
		waitFor("sex saved", () -> "0".equals(user("SEX")));

		// The month passed as 2 is stored as 3, in line with Android's zero-based months, and
		// neither part is zero-padded: 1991, 2, 3 becomes "1991-3-3".
		pickDate(info.findViewById(R.id.person_info_csrq_rlt), 1991, 2, 3);
		waitFor("birthday saved", () -> "1991-3-3".equals(user("BIRTHDAY")));

		// Head: from the gallery, cropped, uploaded, then the profile is saved with the new picture.
		File picked = new File(info.getCacheDir(), "picked.png");
		// A real PNG is written to the cache so the gallery result points at an existing file.
		Bitmap square = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		square.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(picked)) {
			square.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(info.findViewById(R.id.person_info_head_rlt));
		click(option(ShadowDialog.getLatestDialog(), "从相册选择"));
		// Choosing the gallery option fires an ACTION_PICK intent, which is consumed here.
		Intent gallery = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(info).getNextStartedActivity();
		// The picked file's URI is passed on to the crop step.
		assertEquals(Uri.fromFile(picked), crop.getData());
		// The crop result carries the bitmap in the "data" extra, which starts the upload.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
		// The head is saved once HEAD_PORTRAIT no longer holds "60"; its new value is an
		// attachment id owned by user "1".
		waitFor("head saved", () -> !"60".equals(user("HEAD_PORTRAIT")));
		String head = user("HEAD_PORTRAIT");
		Store st = BackendServer.store();
		synchronized (st) {
			assertEquals("1", Json.s(st.att(head), "USER_ID"));
		}
		// The save that stores the new head leaves every earlier edit intact.
		assertEquals("王大明", user("NAME"));
		assertEquals("0", user("SEX"));
		assertEquals("1991-3-3", user("BIRTHDAY"));
		assertEquals("旺财爸爸", user("NICK_NAME"));

		// getUserInfo shows it all back.
		PersonInfoActivity again = start(PersonInfoActivity.class, toInfo);
		waitFor("the profile again", () -> text(again, R.id.personinfo_nicheng_tv).equals("旺财爸爸"));
		assertEquals("王大明", text(again, R.id.personinfo_name_tv));
		assertEquals(again.getString(R.string.woman), text(again, R.id.personinfo_sex_tv));
		assertEquals("1991-3-3", text(again, R.id.personinfo_csrq_tv));
		String url;
		synchronized (st) {
			url = st.url(head);
		}
		// The new head counts as shown once the image loader's disk cache holds its URL.
		waitFor("the new head shown", () -> ImageLoader.getInstance().getDiskCache().get(url) != null);
	}

	@Test
	public void addressesAreCreatedEditedDeletedMadeDefaultAndPicked() {
		logIn(OWNER_PHONE);
		Intent toList = new Intent(RuntimeEnvironment.getApplication(), PersonAddressListActivity.class);
		// The controller is kept so the list can be paused and resumed below, which makes it
		// reload.
		ActivityController<PersonAddressListActivity> controller = Robolectric.buildActivity(PersonAddressListActivity.class, toList).setup();
		PersonAddressListActivity list = controller.get();
		ListView rowsView = (ListView) list.findViewById(R.id.person_addresslist_list);
		waitFor("the list", () -> rows(rowsView) == 1);
		// The stored default address detail starts as the seeded one, spaces included.
		assertEquals("文三路 90 号 2 幢 301 室", RootActivity.getSp(list).getString("MORENADDRESS", null));

		// A new address, made the default, in a region chosen level by level.
		click(list.findViewById(R.id.person_addresslist_addnew_btn));
		AddNewPersonAddressActivity add = follow(list, AddNewPersonAddressActivity.class);
		type(add, R.id.person_addnewaddress_name_et, "李四");
		type(add, R.id.person_addnewaddress_phone_et, "13911112222");
		type(add, R.id.person_addnewaddress_addressinfo_et, "文一路100号");
		click(add.findViewById(R.id.person_addnewaddress_chooseaddress_btn));
		Intent toChoose = shadowOf(add).peekNextStartedActivity();
		PersonChooseAddressActivity choose = follow(add, PersonChooseAddressActivity.class);
		ListView regions = (ListView) choose.findViewById(R.id.person_chooseaddress_list);
		clickRow(regions, "浙江省");
		clickRow(regions, "杭州市");
		clickRow(regions, "滨江区");
		// Picking the third level closes the region picker.
		assertTrue(choose.isFinishing());
		shadowOf(add).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertTrue(text(add, R.id.person_addnewaddress_chooseaddress_btn).endsWith("浙江省,杭州市,滨江区"));
		click(add.findViewById(R.id.person_addnewaddress_settodefault_rlt));
		click(add.findViewById(R.id.person_addnewaddress_save_btn));
		waitFor("created", add::isFinishing);
		assertEquals(add.getString(R.string.creat_succeed), ShadowToast.getTextOfLatestToast());
		List<JsonObject> saved = addresses();
		assertEquals(2, saved.size());
		// The new address is the second row; making it the default clears the flag on the first.
		JsonObject created = saved.get(1);
		assertEquals("330108", Json.s(created, "DISTRICT_ID"));
		assertEquals("李四", Json.s(created, "CONTACT"));
		assertEquals("true", Json.s(created, "IS_DEFAULT"));
		assertEquals("false", Json.s(saved.get(0), "IS_DEFAULT"));

		// Pausing and resuming reloads the list and rewrites the stored default detail.
		controller.pause().resume();
		waitFor("the new default kept", () -> "文一路100号".equals(RootActivity.getSp(list).getString("MORENADDRESS", null)));
		assertEquals(2, rows(rowsView));

		// Edit the old one: its region is named from the divisions, its detail must be letters and digits only.
		rowsView.performItemClick(null, 1, 0);
		AddNewPersonAddressActivity edit = follow(list, AddNewPersonAddressActivity.class);
		waitFor("region names", () -> text(edit, R.id.person_addnewaddress_chooseaddress_btn).endsWith("浙江省,杭州市,西湖区"));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.person_addnewaddress_delete_address_btn).getVisibility());
		// The seeded detail contains spaces, so saving it unchanged breaks the letters-and-digits
		// rule.
		click(edit.findViewById(R.id.person_addnewaddress_save_btn));
		assertEquals(edit.getString(R.string.error_format_detail_address), ShadowToast.getTextOfLatestToast());
		type(edit, R.id.person_addnewaddress_addressinfo_et, "文三路90号");
		click(edit.findViewById(R.id.person_addnewaddress_save_btn));
		waitFor("updated", edit::isFinishing);
		// Position 1 opened the older address, which is the first stored row.
		assertEquals("文三路90号", Json.s(addresses().get(0), "DETAIL_ADDRESS"));

		// Delete it.
		controller.pause().resume();
		// Waits for the reloaded list to show the edited detail before opening that row again.
		waitFor("the list again", () -> "文三路90号".equals(((TextView) row(rowsView, 0)
				.findViewById(R.id.item_personaddresslist_address_tv)).getText().toString()));
		rowsView.performItemClick(null, 1, 0);
		AddNewPersonAddressActivity delete = follow(list, AddNewPersonAddressActivity.class);
		click(delete.findViewById(R.id.person_addnewaddress_delete_address_btn));
		waitFor("deleted", delete::isFinishing);
		assertEquals(1, addresses().size());
		// After the delete the remaining address is still the default.
		assertEquals("true", Json.s(addresses().get(0), "IS_DEFAULT"));

		// Picker mode: the chosen address goes back to the caller.
		PersonAddressListActivity picker = start(PersonAddressListActivity.class,
				new Intent(toList).putExtra("forAddress", "realNameActivity"));
		ListView pickRows = (ListView) picker.findViewById(R.id.person_addresslist_list);
		waitFor("the picker list", () -> rows(pickRows) == 1);
		pickRows.performItemClick(null, 1, 0);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("文一路100号", shadowOf(picker).getResultIntent().getStringExtra("address"));
	}

	@Test
	public void meTabShowsTheUserAndOrderBadgesAndOpensItsEntries() {
		Store st = BackendServer.store();
		synchronized (st) {
			// User "1"'s foster orders are replaced with one unpaid and one awaiting review, so
			// the badge counts are fixed.
			st.table("fosterOrder").values().removeIf(o -> "1".equals(Json.s(o, "USER_ID")));
			st.insert("fosterOrder", Json.obj("USER_ID", "1", "ORDER_USER_ID", "2", "STATUS", "0"));
			st.insert("fosterOrder", Json.obj("USER_ID", "1", "ORDER_USER_ID", "2", "STATUS", "3"));
		}
		logIn(OWNER_PHONE);
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_my_llt));
		// The "Me" tab is page 3 of the main pager.
		assertEquals(3, ((ViewPager) main.findViewById(R.id.main_fragment_viewpager)).getCurrentItem());
		waitFor("the nickname", () -> main.findViewById(R.id.person_main_name_tv) != null
				&& "小明".equals(text(main, R.id.person_main_name_tv)));
		// Hotel order 1 awaits a review (3); the foster orders are unpaid (0) and awaiting a review (3).
		waitFor("the badges", () -> main.findViewById(R.id.person_main_dfk_number_tv).getVisibility() == View.VISIBLE);
		assertEquals("1", text(main, R.id.person_main_dfk_number_tv));
		assertEquals(View.GONE, main.findViewById(R.id.person_main_jxz_numbertv).getVisibility());
		// Two awaiting review: the hotel order plus the foster order with status 3.
		assertEquals("2", text(main, R.id.person_main_dpj_numbertv));
		String head;
		synchronized (st) {
			head = st.url(Json.s(st.user("1"), "HEAD_PORTRAIT"));
		}
		waitFor("the head photo", () -> ImageLoader.getInstance().getDiskCache().get(head) != null);

		int[] entries = {R.id.person_main_myorder_llt, R.id.person_main_dfk_rlt, R.id.person_main_clz_rlt,
				R.id.person_main_dpj_rlt};
		// Each order entry opens the order list on the tab matching its place: 0, 1, 2, 3.
		for (int i = 0; i < entries.length; i++) {
			click(main.findViewById(entries[i]));
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(PersonAllOrderActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(i, next.getIntExtra("item", -1));
		}
		Object[][] opens = {{R.id.person_main_mylovepet_llt, MyLovePetActivity.class},
				{R.id.person_main_mywd_llt, MyAskAnswerActivity.class},
				{R.id.person_main_settings_llt, PersonSettingsMainActivity.class},
				// No foster family and no vet record: the application screens.
				{R.id.person_main_jyjt_tv_llt, MyPetFosterActivity.class},
				{R.id.person_main_doctoer_llt, RegisterPersonalDoctorActivity.class}};
		for (Object[] o : opens) {
			click(main.findViewById((Integer) o[0]));
			// Some entries decide their target only after a server reply, so the intent is peeked
			// until it appears; the next line consumes it so the following entry sees only its
			// own.
			waitFor(((Class<?>) o[1]).getSimpleName(), () -> {
				Intent next = shadowOf(main).peekNextStartedActivity();
				return next != null && next.getComponent().getClassName().equals(((Class<?>) o[1]).getName());
			});
			shadowOf(main).getNextStartedActivity();
		}
		// An approved family and an approved vet open their own screens.
		logIn(FAMILY_PHONE);
		click(main.findViewById(R.id.person_main_jyjt_tv_llt));
		waitFor("the family's shop", () -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(MainPetHotelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		logIn(DOCTOR_PHONE);
		click(main.findViewById(R.id.person_main_doctoer_llt));
		waitFor("the vet's home", () -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(DoctorHomeActi.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
