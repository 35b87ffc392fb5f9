/*
 * Searches pet hospitals on MedicalMapActivity's map and follows one to its page, where the
 * hospital is called and its doctor is asked a question. The test reads the map through the
 * markers list, the marker click listener and the info window of map.baiduMap. Markers are told
 * apart by z-index: -1 is the user's own position, -2 a hospital picked by name search, and 0 or
 * more the hospitals found around a point. The hospitals and tap helpers click the non-negative
 * markers and read the name the bottom bar then shows. Place and name searches return to the map
 * through receiveResult with the intent peeked when the search screen was started.
 */
package com.pelvelin.pethotel.medical;

import static com.pelvelin.pethotel.medical.MedicalQaTest.last;
import static com.pelvelin.pethotel.medical.MedicalQaTest.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** Pet medicine: hospitals on the map, by name or near a place, and a hospital's page. */
public class HospitalTest extends AppTestBase {

	@Test
	public void mapNameAndPlaceSearchesOpenAHospitalsPageToCallAndAskItsDoctor() {
		Store st = BackendServer.store();
		// Adds a type-0 organization in Beijing with no doctors, locked on the store; later only
		// the place search near Beijing should find it.
		synchronized (st) {
			st.insert("organization", Json.obj("NAME", "北京安安宠物医院", "ORGANIZATION_TYPE", "0", "DETAIL_ADDRESS", "朝阳区工体北路 1 号",
					"LONGITUDE", "116.4500", "LATITUDE", "39.9300", "TELEPHONE", "010-65001234", "ATTACHMENTS", "30",
					"DOCTOR_USER_IDS", "", "BUSINESS_START_TIME", "09:00", "BUSINESS_END_TIME", "18:00", "DESCRIPTION", ""));
		}
		logIn(OWNER_PHONE);
		MedicalMainActivity feed = start(MedicalMainActivity.class);
		click(feed.findViewById(R.id.medical_main_hospital_tv));
		MedicalMapActivity map = follow(feed, MedicalMapActivity.class);
		// Hospitals (type 0 only) in the box around the fix in Hangzhou, each a marker whose tap fills the bottom bar.
		waitFor("the hospitals around", () -> map.baiduMap.markers.size() == 5);
		assertEquals(Arrays.asList("杭州爱宠动物医院", "西湖宠物医院", "城西动物诊所", "上海瑞宠动物医院"), hospitals(map));
		tap(map, "杭州爱宠动物医院");
		assertEquals(View.VISIBLE, map.findViewById(R.id.medical_map_bottom_rlt).getVisibility());

		// Its page: name, hours, address, phone, description, photos, doctors; call it; ask its doctor.
		click(map.findViewById(R.id.medical_map_info_btn));
		MedicalInfoActivity info = follow(map, MedicalInfoActivity.class);
		// The page is loaded once the title bar shows the hospital's name.
		waitFor("the hospital's page", () -> "杭州爱宠动物医院".equals(info.getTitleTextView().getText().toString()));
		assertEquals("08:30~21:30", text(info, R.id.medical_info_time_tv));
		assertEquals("西湖区教工路 18 号", text(info, R.id.medical_info_address_tv));
		assertEquals("0571-88001234", text(info, R.id.medical_info_phone_tv));
		assertEquals("综合性宠物医院，内外科、皮肤科、眼科", text(info, R.id.medical_info_hospital_info_tv));
		// Two photo pages in the pager.
		assertEquals(2, ((ViewPager) info.findViewById(R.id.medical_info_viewpager)).getAdapter().getCount());
		ListView doctors = (ListView) info.findViewById(R.id.medical_info_doctor_info_list);
		assertEquals(1, rows(doctors));
		View doctor = row(doctors, 0);
		assertEquals("李明哲", text(doctor, R.id.item_medical_doctors_name_tv));
		// The doctor line is the R.string.shanchangkeshi text followed by the departments.
		assertEquals(info.getString(R.string.shanchangkeshi) + "内科、皮肤科", text(doctor, R.id.item_medical_doctors_info_tv));
		click(info.findViewById(R.id.medical_info_phone_rlt));
		// Tapping the phone row first asks for confirmation; the dial intent is started only from
		// the positive button.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88001234", dial.getDataString());
		click(doctor.findViewById(R.id.item_medical_doctors_ask_he_btn));
		MedicalCreateAskActivity ask = follow(info, MedicalCreateAskActivity.class);
		LinearLayout pets = (LinearLayout) ask.findViewById(R.id.medical_ask_pet_llt);
		// Three children: the owner's two pets plus the add tile.
		waitFor("my pets", () -> pets.getChildCount() == 3);
		// The first pet tile gives PET_ID "1".
		click(pets.getChildAt(0));
		((EditText) ask.findViewById(R.id.medical_ask_et)).setText("李医生，旺财掉毛怎么办？");
		click(ask.findViewById(R.id.medical_ask_ok_btn));
		waitFor("the question sent", () -> ask.getString(R.string.create_medicalask_succeed).equals(latestMessage()));
		synchronized (st) {
			JsonObject q = last(st.findBy("consultAsk", "USER_ID", "1"));
			// Asking through a doctor's button stores that doctor's user id "3" as ASK_FROM_UID. A
			// message of type "3" for user 3 then points back at the question.
			assertEquals("3", Json.s(q, "ASK_FROM_UID"));
			assertEquals("1", Json.s(q, "PET_ID"));
			assertEquals("", Json.s(q, "IMAGE"));
			JsonObject m = last(st.findBy("message", "USER_ID", "3"));
			assertEquals("3", Json.s(m, "TYPE"));
			assertEquals(Json.s(q, "ID"), Json.s(m.getAsJsonObject("DATA"), "QUESTION_ID"));
		}

		// Near a searched place: my marker's window opens the place search; Beijing has one hospital.
		map.baiduMap.markerClickListener.onMarkerClick(marker(map, -1));
		View window = ReflectionHelpers.getField(map.baiduMap.infoWindow, "view");
		click(window);
		Intent toPlace = shadowOf(map).peekNextStartedActivity();
		MedicalMapLocationSearchActivity place = follow(map, MedicalMapLocationSearchActivity.class);
		// These system properties are set only for the place search and cleared in the finally
		// block, so they are gone even if the search fails.
		System.setProperty("location.latitude", "39.9087");
		System.setProperty("location.longitude", "116.3975");
		try {
			((EditText) place.findViewById(R.id.medical_search_et)).setText("天安门");
			ListView places = (ListView) place.findViewById(R.id.medical_search_list);
			waitFor("the place", () -> rows(places) == 1);
			places.performItemClick(row(places, 0), 0, 0);
		} finally {
			System.clearProperty("location.latitude");
			System.clearProperty("location.longitude");
		}
		assertTrue(place.isFinishing());
		// Handing the place screen's result and intent to the map moves the search point there.
		shadowOf(map).receiveResult(toPlace, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		// Two markers: the moved own-position marker plus the one hospital near it.
		waitFor("the hospitals near the place", () -> map.baiduMap.markers.size() == 2);
		// The own-position marker now sits at the chosen place and carries its name in the
		// "address" extra.
		assertEquals(39.9087, marker(map, -1).getPosition().latitude, 1e-6);
		assertEquals("天安门", marker(map, -1).getExtraInfo().getString("address"));
		assertEquals(Arrays.asList("北京安安宠物医院"), hospitals(map));

		// By name: the search returns one hospital; the map shows it alone and its page is that hospital's.
		click(map.getRighttTitleImageView());
		Intent toSearch = shadowOf(map).peekNextStartedActivity();
		MedicalSearchActivity search = follow(map, MedicalSearchActivity.class);
		EditText et = (EditText) search.findViewById(R.id.medical_search_et);
		et.setText("西湖");
		// The search runs from the keyboard's search action, not from a button.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView found = (ListView) search.findViewById(R.id.medical_search_list);
		waitFor("the hits", () -> rows(found) == 1);
		assertEquals("西湖宠物医院", text(row(found, 0), R.id.item_hotel_config_tv));
		found.performItemClick(row(found, 0), 0, 0);
		// The result is applied synchronously, so the marker checks that follow need no wait.
		shadowOf(map).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals(1, map.baiduMap.markers.size());
		// The single marker for a name hit has z-index -2, so hospitals and tap would skip it; the
		// bottom bar is already filled without a tap.
		assertEquals(-2, map.baiduMap.markers.get(0).getZIndex());
		assertEquals("西湖宠物医院", text(map, R.id.medical_map_name_tv));
		click(map.findViewById(R.id.medical_map_info_btn));
		MedicalInfoActivity other = follow(map, MedicalInfoActivity.class);
		waitFor("the found hospital's page", () -> "西湖宠物医院".equals(other.getTitleTextView().getText().toString()));
		assertEquals("0571-88005678", text(other, R.id.medical_info_phone_tv));
		// The second hospital has no doctors, so its doctor list is empty.
		assertEquals(0, rows((ListView) other.findViewById(R.id.medical_info_doctor_info_list)));
	}

	/**
	 * Returns the first marker with exactly this z-index and fails the test if none has it.
	 */
	private static Marker marker(MedicalMapActivity map, int zIndex) {
		for (Marker m : map.baiduMap.markers) if (m.getZIndex() == zIndex) return m;
		throw new AssertionError("no marker " + zIndex);
	}

	/** Taps each hospital marker and reads the name the bottom bar shows. */
	private static List<String> hospitals(MedicalMapActivity map) {
		List<String> names = new ArrayList<>();
		// Iterates over a copy, so a click that changes the map's marker list cannot disturb the
		// loop.
		for (Marker m : new ArrayList<>(map.baiduMap.markers))
			if (m.getZIndex() >= 0) {
				map.baiduMap.markerClickListener.onMarkerClick(m);
				names.add(text(map, R.id.medical_map_name_tv));
			}
		return names;
	}

	/**
	 * Clicks hospital markers in order until the bottom bar shows this name, leaving that hospital
	 * selected. If none matches, the test fails.
	 */
	private static void tap(MedicalMapActivity map, String name) {
		for (Marker m : map.baiduMap.markers)
			if (m.getZIndex() >= 0) {
				map.baiduMap.markerClickListener.onMarkerClick(m);
				if (name.equals(text(map, R.id.medical_map_name_tv))) return;
			}
		throw new AssertionError("no hospital " + name);
	}
}
