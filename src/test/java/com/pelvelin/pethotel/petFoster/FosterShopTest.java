/*
 * Covers the foster family (user 2) editing its shop settings and switching the shop open and
 * closed. Each setting editor is opened from the settings screen, filled in, and its result handed
 * back by hand. The home photos are edited in a grid and saved on their own, and the head photo,
 * Alipay account, certificate rule, address, map point and services are saved together. The
 * helpers read the stored services, find a service row, and ask the map search whether the shop
 * shows inside a fixed area.
 */
package com.pelvelin.pethotel.petFoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.map.ChooseAddressMapActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonAddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** The family runs its shop: settings and their editors, home photos, services, open and closed. */
public class FosterShopTest extends AppTestBase {

	/** The family's services as system item id -> price. */
	static Map<String, String> services() {
		// Collecting into a TreeMap sorts by service item id as text, so toString gives a stable
		// order such as {1=130, 2=90, 3=60, 5=40}.
		Store st = BackendServer.store();
		Map<String, String> m = new TreeMap<>();
		synchronized (st) {
			for (JsonObject i : st.findBy("fosterServiceItem", "OWNER_ID", "2")) m.put(Json.s(i, "SERVICE_ITEM_ID"), Json.s(i, "PRICE"));
		}
		return m;
	}

	static View serviceRow(Activity a, int index) {
		// Rows are children of the ll3 container in screen order, and a row's index is not the
		// same as its service item id.
		return ((ViewGroup) a.findViewById(R.id.ll3)).getChildAt(index);
	}

	/** Opens an editor from the settings, types the text, taps "done" and hands its result back. */
	static void edit(MyHotelSetingActivity settings, int row, Class<? extends Activity> editor, String value) {
		click(settings.findViewById(row));
		Intent to = shadowOf(settings).peekNextStartedActivity();
		// The editor class must extend EditTextActivity, or this cast fails.
		com.pelvelin.pethotel.EditTextActivity e = (com.pelvelin.pethotel.EditTextActivity) follow(settings, editor);
		e.editText.setText(value);
		// The right title button must finish the editor, and its result is then passed back to the
		// settings screen by hand.
		click(e.getRighttTitleButton());
		assertTrue(e.isFinishing());
		shadowOf(settings).receiveResult(to, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
	}

	static boolean listedOnMap() {
		// The search box spans longitudes 118 to 122 and latitudes 28 to 32, which contains the
		// point placed later at 30.2601, 120.1402.
		JsonArray found = call("PetService", "PetFoster", "searchPetFosterByCoordinates", "LEFT_BOTTOM_LONGITUDE", "118",
				"LEFT_BOTTOM_LATITUDE", "28", "RIGHT_TOP_LONGITUDE", "122", "RIGHT_TOP_LATITUDE", "32").getAsJsonArray("data");
		for (JsonElement e : found) if ("2".equals(Json.s(e.getAsJsonObject(), "USER_ID"))) return true;
		return false;
	}

	@Test
	public void settingsPhotosAndServicesAreSavedAndTheShopOpensAndCloses() {
		logIn(FAMILY_PHONE);
		MainPetHotelActivity shop = start(MainPetHotelActivity.class);
		waitFor("the shop", () -> text(shop, R.id.hotel_name).equals("张阿姨的寄养家") && text(shop, R.id.my_account).equals("¥356.5"));
		assertEquals(shop.getString(R.string.ztjd), text(shop, R.id.jd_state));
		click(shop.findViewById(R.id.hotel_setting));
		MyHotelSetingActivity settings = follow(shop, MyHotelSetingActivity.class);
		// The settings load asynchronously, so this waits for six service rows and the fourth row
		// switched on before reading any field.
		waitFor("the settings", () -> text(settings, R.id.edit7).equals("3") && ((ViewGroup) settings.findViewById(R.id.ll3)).getChildCount() == 6
				&& ((ToggleButton) serviceRow(settings, 3).findViewById(R.id.toggle1)).isChecked());
		assertEquals("zhangli@example.com", text(settings, R.id.zhifubao_edit));
		assertEquals(settings.getString(R.string.need), text(settings, R.id.pet_card));
		assertEquals("120", ((EditText) serviceRow(settings, 0).findViewById(R.id.edti1)).getText().toString());

		// Home photos: the stored two are shown, one is deleted and one added; saving stores the shop.
		ViewPager pager = (ViewPager) settings.findViewById(R.id.hotel_setting_viewpager);
		// The pager is measured and laid out at 480 by 300 so that its pages exist as children
		// that can be clicked.
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 300);
		edit(settings, R.id.ll_hotel_name, HotelNameSettingActivity.class, "张阿姨的家");
		click(pager.getChildAt(0));
		Intent toPhotos = shadowOf(settings).peekNextStartedActivity();
		UpLoadHotelImageActivity photos = follow(settings, UpLoadHotelImageActivity.class);
		GridView grid = (GridView) photos.findViewById(R.id.upload_hotel_image_gridview);
		// Three grid items are the two stored photos plus the add tile.
		waitFor("the stored photos", () -> grid.getAdapter().getCount() == 3);
		click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_pet_updata_zj_delete_pic_btn));
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(2, grid.getAdapter().getCount());
		// After the delete, index 1 is the add tile, and tapping it offers the gallery choice.
		click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_pet_updata_zj_img));
		click(option(ShadowDialog.getLatestDialog(), "从相册选择"));
		Intent gallery = shadowOf(photos).getNextStartedActivity();
		shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(png(0xff8844aa)));
		assertEquals(3, grid.getAdapter().getCount());
		click(photos.findViewById(R.id.upload_hotel_image_ok_btn));
		waitFor("the photos saved", photos::isFinishing);
		String pics = shadowOf(photos).getResultIntent().getStringExtra("pics");
		// The kept stored photo is 56, and the new upload follows it.
		assertTrue(pics.matches("56,\\d+"));
		assertEquals(pics, Json.s(row("petFoster", "USER_ID", "2"), "HOME_ENVIRONMENT_IMAGE"));
		// Saving the photos also stores the name typed earlier, so that save sends the whole shop.
		assertEquals("张阿姨的家", Json.s(row("petFoster", "USER_ID", "2"), "NICK_NAME"));
		shadowOf(settings).receiveResult(toPhotos, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
		waitFor("the settings again", () -> ((ToggleButton) serviceRow(settings, 0).findViewById(R.id.toggle1)).isChecked());

		// Head photo from the gallery, Alipay, no certificate needed, a new address placed on the map.
		click(settings.findViewById(R.id.ll1));
		popup(R.id.pick);
		Intent pick = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(0xff22aa22)));
		// The old head is read now, so that a change can be checked after the settings are saved.
		String oldHead = Json.s(row("petFoster", "USER_ID", "2"), "HEAD_PORTRAIT");
		edit(settings, R.id.ll_zhifubao, ZfbActivity.class, "zhangli@alipay.example");
		click(settings.findViewById(R.id.ll_pet_card));
		popup(R.id.card_no_need);
		// The not_need choice is stored as PET_CERTIFICATE 2.
		assertEquals(settings.getString(R.string.not_need), text(settings, R.id.pet_card));
		synchronized (BackendServer.store()) {
			BackendServer.store().insert("userAddress", Json.obj("USER_ID", "2", "CONTACT", "张丽", "PHONE", FAMILY_PHONE,
					"DETAIL_ADDRESS", "北山街 8 号", "IS_DEFAULT", "true"));
		}
		click(settings.findViewById(R.id.ll_address));
		Intent toList = shadowOf(settings).peekNextStartedActivity();
		PersonAddressListActivity list = follow(settings, PersonAddressListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.person_addresslist_list);
		waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		rows.performItemClick(null, 1, 0);
		shadowOf(settings).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("北山街 8 号", text(settings, R.id.tv_home_address));
		// Picking an address starts the map picker, and clicking the map sets the point that is
		// sent back.
		Intent toMap = shadowOf(settings).peekNextStartedActivity();
		ChooseAddressMapActivity map = follow(settings, ChooseAddressMapActivity.class);
		settle(100);
		((MapView) map.findViewById(R.id.bmapView)).getMap().mapClickListener.onMapClick(new LatLng(30.2601, 120.1402));
		settle(50);
		click(map.getRighttTitleButton());
		shadowOf(settings).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

		// Services: the cat is dropped, the big dog costs more, the pig is added.
		((ToggleButton) serviceRow(settings, 3).findViewById(R.id.toggle1)).setChecked(false);
		((EditText) serviceRow(settings, 0).findViewById(R.id.edti1)).setText("130");
		((ToggleButton) serviceRow(settings, 4).findViewById(R.id.toggle1)).setChecked(true);
		((EditText) serviceRow(settings, 4).findViewById(R.id.edti1)).setText("40");
		// The head upload runs in the background, and saving before its ids arrive would store the
		// old head.
		waitFor("the head uploaded", () -> state(settings, "touxiangIconIds") != null);
		click(settings.findViewById(R.id.save_setting));
		waitFor("saved", settings::isFinishing);
		JsonObject f = row("petFoster", "USER_ID", "2");
		assertEquals("zhangli@alipay.example", Json.s(f, "ALIPAY_ACCOUNT"));
		assertEquals("2", Json.s(f, "PET_CERTIFICATE"));
		assertEquals("北山街 8 号", Json.s(f, "HOME_ADDRESS"));
		assertEquals(30.2601, Double.parseDouble(Json.s(f, "LATITUDE")), 1e-6);
		assertEquals(120.1402, Double.parseDouble(Json.s(f, "LONGITUDE")), 1e-6);
		assertFalse(oldHead.equals(Json.s(f, "HEAD_PORTRAIT")));
		assertEquals(pics, Json.s(f, "HOME_ENVIRONMENT_IMAGE"));
		// Service 4 is switched off and so drops out, 1 goes from 120 to 130, and the fifth row
		// adds service 5 at 40.
		assertEquals("{1=130, 2=90, 3=60, 5=40}", services().toString());

		// Closing asks first and takes the shop off the owners' map; opening puts it back.
		assertTrue(listedOnMap());
		click(shop.findViewById(R.id.jd_state));
		// Closing asks for confirmation first; opening does not.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		waitFor("closed", () -> text(shop, R.id.jd_state).equals(shop.getString(R.string.kjd)));
		assertEquals("0", Json.s(row("petFoster", "USER_ID", "2"), "OPERATING_STATUS"));
		assertFalse(listedOnMap());
		// The shop reloads its state after closing, and the button's tap decides between closing
		// and opening from the reloaded value, so it must read "0" before the next tap.
		waitFor("the shop read again", () -> "0".equals(state(shop, "jd_state_str"))); // the button's branch follows the reload
		click(shop.findViewById(R.id.jd_state));
		waitFor("open", () -> text(shop, R.id.jd_state).equals(shop.getString(R.string.ztjd)));
		assertEquals("1", Json.s(row("petFoster", "USER_ID", "2"), "OPERATING_STATUS"));
		assertTrue(listedOnMap());
	}
}
