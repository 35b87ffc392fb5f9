/*
 * Exercises the fostering tab's map and the family and pet-centre pages it leads to. The map shows
 * place markers for families or centres near the location, a name search whose result replaces
 * them, and a place search that moves the search centre. openTab fills the fields main, tab and
 * map, so the marker and panel helpers work only after it runs. Markers are told apart by z-index:
 * places are 0 and up, the searched place's own marker is -1, and a name-search result is -2. Each
 * page is identified by its fosterhotelid extra, which assertPage checks and page builds for
 * direct starts.
 */
package com.pelvelin.pethotel.fosterfamliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.FirstActivity;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.fragment.JYMainFragment;
import com.pelvelin.pethotel.medical.MedicalMapLocationSearchActivity;
import com.pelvelin.pethotel.medical.medialbean.MedicalLocationBean;
import com.pelvelin.pethotel.petFoster.PetFosterSearchActivity;

import com.pelvelin.pethotel.hotel.HotelPLActivity;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.pet.MyLovePetActivity;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The fostering tab: families and pet centres near the location, by name, or near a searched place. */
public class FosterFindTest extends AppTestBase {

	/**
	 * Set by openTab and read by the helpers; each test using the map calls openTab first.
	 */
	private MainActivity main;
	private View tab;
	/**
	 * The map's markers, marker click listener and info window are read as plain fields.
	 */
	private BaiduMap map;

	private void openTab() {
		main = follow(start(FirstActivity.class), MainActivity.class);
		click(main.findViewById(R.id.main_tab_petjy_llt));
		// The tab's view is found by fragment type, since the manager holds other fragments too;
		// with no match tab stays null and the next line fails.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof JYMainFragment) tab = f.getView();
		map = ((MapView) tab.findViewById(R.id.bmapView)).getMap();
	}

	/** The names on the place markers (z-index 0 and up), once the nearby answer is in. */
	private List<String> places() {
		// Waits for more than one marker; a single marker is not taken as the nearby answer.
		waitFor("the markers", () -> map.markers.size() > 1);
		List<String> names = new ArrayList<>();
		for (Marker m : map.markers)
			if (m.getZIndex() >= 0) names.add(((MedicalLocationBean) m.getExtraInfo().get("bean")).getNAME());
		return names;
	}

	private Marker marker(String name) {
		for (Marker m : map.markers)
			if (m.getZIndex() >= 0 && name.equals(((MedicalLocationBean) m.getExtraInfo().get("bean")).getNAME())) return m;
		// An AssertionError reports a missing marker as a test failure.
		throw new AssertionError("no marker " + name);
	}

	private String text(int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	/** Taps the marker, checks the bottom panel and opens the page it offers. */
	private Intent openFromMarker(Marker m, String name, String good) {
		// Calls the map's listener directly, as a marker tap would.
		map.markerClickListener.onMarkerClick(m);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.jymap_bottom_rlt).getVisibility());
		assertEquals(name, text(R.id.sjmc));
		// The panel shows the good-review count after a fixed label.
		assertEquals("好评数：" + good, text(R.id.hp));
		click(tab.findViewById(R.id.ckxq));
		// The details button queues the page's intent, which the caller checks.
		return shadowOf(main).getNextStartedActivity();
	}

	private static void assertPage(Intent page, Class<?> screen, String id) {
		assertEquals(screen.getName(), page.getComponent().getClassName());
		assertEquals(id, page.getStringExtra("fosterhotelid"));
	}

	@Test
	public void findsOpenFamiliesAndCentresNearbyByNameAndNearASearchedPlace() throws Exception {
		openTab();
		// Around the fix (Hangzhou, +-2 degrees): the four open families; 阳光宠物屋 is closed and not on the map.
		List<String> families = places();
		assertEquals(4, families.size());
		assertTrue(families.containsAll(java.util.Arrays.asList("张阿姨的寄养家", "快乐狗窝", "喵星人之家", "海派萌宠家")));
		assertFalse(families.contains("阳光宠物屋"));
		// The panel shows a good-review count of 1, and the page opens for user id 2.
		assertPage(openFromMarker(marker("张阿姨的寄养家"), "张阿姨的寄养家", "1"), FostreFamliyMainActivity.class, "2");

		// The pet centre tab: organisations of type 2 only.
		click(tab.findViewById(R.id.medical_main_hospital_tv));
		// Switching tabs hides the bottom panel until a marker is tapped again.
		assertEquals(View.GONE, tab.findViewById(R.id.jymap_bottom_rlt).getVisibility());
		List<String> centres = places();
		assertEquals(3, centres.size());
		assertTrue(centres.contains("杭州宠物寄养中心"));
		// The centre shows a review count of 0 and opens PetCenterActivity for id 31.
		assertPage(openFromMarker(marker("杭州宠物寄养中心"), "杭州宠物寄养中心", "0"), PetCenterActivity.class, "31");

		// By name, back on the family tab: the chosen result becomes the one marker.
		click(tab.findViewById(R.id.medical_main_ask_tv));
		// Waits for the family markers to come back after the tab switch, before searching.
		places();
		click(tab.findViewById(R.id.medical_title_right_btn));
		// The intent is peeked, not removed: follow opens the search from it, and it is used again
		// below to deliver the search result.
		Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertTrue(asked.getBooleanExtra("state", false));
		final PetFosterSearchActivity search = follow(main, PetFosterSearchActivity.class);
		EditText name = (EditText) search.findViewById(R.id.medical_search_et);
		name.setText("狗窝");
		// The search runs on the keyboard's search action, after the text is set.
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final ListView found = (ListView) search.findViewById(R.id.medical_search_list);
		waitFor("the names", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		found.performItemClick(null, 0, 0);
		assertTrue(search.isFinishing());
		// The finished screen's result intent is handed back to main under the request main
		// started.
		shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals(1, map.markers.size());
		// The name result is the only marker, with z-index -2.
		assertEquals(-2, map.markers.get(0).getZIndex());
		assertEquals("快乐狗窝", text(R.id.sjmc));
		click(tab.findViewById(R.id.ckxq));
		assertPage(shadowOf(main).getNextStartedActivity(), FostreFamliyMainActivity.class, "4");

		// Near a searched place (off Shanghai): its own marker's window opens the place search.
		click(tab.findViewById(R.id.medical_main_hospital_tv));
		places();
		// Taps the searched place's own marker, the one with z-index -1, which opens its info
		// window.
		for (Marker m : map.markers) if (m.getZIndex() == -1) map.markerClickListener.onMarkerClick(m);
		// InfoWindow keeps its view in a private field, read here by reflection so the window's
		// content can be clicked.
		java.lang.reflect.Field window = InfoWindow.class.getDeclaredField("view");
		window.setAccessible(true);
		click((View) window.get(map.infoWindow));
		Intent place = shadowOf(main).peekNextStartedActivityForResult().intent;
		MedicalMapLocationSearchActivity where = follow(main, MedicalMapLocationSearchActivity.class);
		// Sets location.latitude and location.longitude for the place search; setProperty returns
		// each earlier value so it can be restored.
		String lat = System.setProperty("location.latitude", "30.72"), lng = System.setProperty("location.longitude", "122.45");
		try {
			((EditText) where.findViewById(R.id.medical_search_et)).setText("嵊泗");
			final ListView poi = (ListView) where.findViewById(R.id.medical_search_list);
			waitFor("the place", () -> poi.getAdapter() != null && poi.getAdapter().getCount() == 1);
			poi.performItemClick(null, 0, 0);
		} finally {
			// Restores both properties even if the wait fails, clearing any that had no earlier
			// value.
			for (String[] p : new String[][]{{"location.latitude", lat}, {"location.longitude", lng}})
				if (p[1] == null) System.clearProperty(p[0]); else System.setProperty(p[0], p[1]);
		}
		shadowOf(main).receiveResult(place, Activity.RESULT_OK, shadowOf(where).getResultIntent());
		// Around the new place only one pet centre is found.
		assertEquals(java.util.Arrays.asList("上海宠物托管中心"), places());
		// The tapped marker wins over the earlier name search.
		assertPage(openFromMarker(marker("上海宠物托管中心"), "上海宠物托管中心", "0"), PetCenterActivity.class, "33");
		// Only the tapped marker's page starts; the name search's family is not opened as well.
		assertNull(shadowOf(main).getNextStartedActivity());
		// The family tab then searches around the same place.
		click(tab.findViewById(R.id.medical_main_ask_tv));
		// Around the same place the family tab finds only one family.
		assertEquals(java.util.Arrays.asList("海派萌宠家"), places());
	}

	/**
	 * Builds the intent these pages read, with the id under fosterhotelid, as assertPage checks
	 * for intents the app itself sends.
	 */
	private static Intent page(Class<? extends Activity> screen, String id) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fosterhotelid", id);
	}

	@Test
	public void aPageWhoseProfileDidNotLoadOpensNoReviews() {
		// Both pages open for an id of 999 that no shown data defines.
		FostreFamliyMainActivity shop = start(FostreFamliyMainActivity.class, page(FostreFamliyMainActivity.class, "999"));
		PetCenterActivity centre = start(PetCenterActivity.class, page(PetCenterActivity.class, "999"));
		// Gives both pages time to finish trying to load before their buttons are used.
		settle(1000);
		click(shop.findViewById(R.id.l1));
		assertNull(shadowOf(shop).getNextStartedActivity());
		// seePL is called directly with a null view, as the centre's review button would call it.
		centre.seePL(null);
		assertNull(shadowOf(centre).getNextStartedActivity());
	}

	@Test
	public void aFamilysPageShowsItsShopAndOpensReviewsOwnPetsAndThePhotoBook() {
		final FostreFamliyMainActivity shop = start(FostreFamliyMainActivity.class, page(FostreFamliyMainActivity.class, "2"));
		final ListView services = (ListView) shop.findViewById(R.id.foster_famliy_main_service_listview);
		// Four service rows show the page's data has arrived before the texts are read.
		waitFor("the services", () -> rows(services) == 4);
		assertEquals("张阿姨的寄养家", text(shop, R.id.nick_name));
		assertEquals("杭州市西湖区保俶路 36 号", text(shop, R.id.address_descripe));
		// The counts in brackets are the number of pets in each group.
		assertEquals("(1)", text(shop, R.id.feed_number)); // 豆豆
		assertEquals("(2)", text(shop, R.id.care_number)); // 旺财 and 咪咪, fostered in paid orders
		assertEquals("(1)", text(shop, R.id.comment_number));
		// The family's photo pager has two pages.
		assertEquals(2, ((ViewPager) shop.findViewById(R.id.family_viewpager)).getAdapter().getCount());
		assertEquals("大型犬/天", text(row(services, 0), R.id.jyfu_service_name));
		assertEquals("120", text(row(services, 0), R.id.jyfu_service_peice));
		assertEquals("猫/天", text(row(services, 3), R.id.jyfu_service_name));

		click(shop.findViewById(R.id.l1));
		HotelPLActivity reviews = follow(shop, HotelPLActivity.class);
		final ListView list = (ListView) reviews.findViewById(R.id.hotel_pl_list);
		waitFor("the reviews", () -> rows(list) == 1);
		// The reviews screen is told which kind of page it came from.
		assertEquals("jy_famliy", reviews.getIntent().getStringExtra("laiyuan"));
		// A pull to refresh shows the review once, and stops.
		((me.maxwin.view.XListView) list).startRefresh();
		settle(500);
		assertEquals(1, rows(list));
		// The list's refreshing state is read by field name and must be false once the refresh
		// ends.
		assertFalse((Boolean) state(list, "refreshing"));

		click(shop.findViewById(R.id.foster_famliy_main_ownpet_llt));
		MyLovePetActivity own = follow(shop, MyLovePetActivity.class);
		final ListView pets = (ListView) own.findViewById(R.id.mypet_love_pet_list);
		waitFor("its pets", () -> rows(pets) == 1);
		assertEquals("豆豆", text(row(pets, 0), R.id.item_mypet_list_petname_tv));

		click(shop.findViewById(R.id.foster_famliy_main_zggd_llt));
		JYOrderSeePhotoBookActivity book = follow(shop, JYOrderSeePhotoBookActivity.class);
		// Both fostered pets are passed as one comma-joined list, pet 2 first.
		assertEquals("2,1", book.getIntent().getStringExtra("petids"));
		final android.widget.GridView grid = (android.widget.GridView) book.findViewById(R.id.jyorder_seephoto_gridview);
		waitFor("the diaries", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 0, 0);
		Intent diary = shadowOf(book).getNextStartedActivity();
		assertEquals(TimelineActivityNoUpLoadActivity.class.getName(), diary.getComponent().getClassName());
		// A diary's photos by day: 咪咪's order (pet 2) from 2025-06-01, 旺财's (pet 1) from 2025-05-01.
		String day = "2".equals(diary.getStringExtra("petid")) ? "2025-06-01" : "2025-05-01";
		// allpic is JSON keyed by day, and its first key must be that order's start day.
		assertTrue(diary.getStringExtra("allpic").startsWith("{\"" + day + "\":[{"));

		click(shop.findViewById(R.id.make_call));
		// The call button first asks for confirmation; only the positive button starts the dial
		// intent.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		// The dial intent carries a tel: URI with the family's phone number.
		assertEquals("tel:13800000002", shadowOf(shop).getNextStartedActivity().getDataString());
	}

	@Test
	public void aPetCentresPageShowsTheOrganisationsOwnFieldsAndBooksThroughTheFosterForm() {
		final PetCenterActivity centre = start(PetCenterActivity.class, page(PetCenterActivity.class, "31"));
		final ListView services = (ListView) centre.findViewById(R.id.pet_center_serice_list);
		// Two service rows show the centre's data is in.
		waitFor("the services", () -> rows(services) == 2);
		assertEquals("杭州宠物寄养中心", text(centre, R.id.nicke_name));
		assertEquals("上城区庆春路 120 号", text(centre, R.id.address_descripe));
		assertEquals("已打疫苗，无传染病，需健康证", text(centre, R.id.accepet_condition));
		assertEquals("专业寄养中心，每天发送宠物照片", text(centre, R.id.center_js));
		assertEquals("中型犬/天", text(row(services, 0), R.id.jyfu_service_name));
		// The photo-book count is awaited on its own, since it fills in after the services.
		waitFor("the photo-book count", () -> "(0)".equals(text(centre, R.id.feed_number)));
		// Nothing fostered yet: the photo book stays shut.
		centre.zggd(null);
		assertNull(shadowOf(centre).getNextStartedActivity());
		click(centre.findViewById(R.id.pet_center_calltofoster_tv));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		assertEquals("tel:0571-88112233", shadowOf(centre).getNextStartedActivity().getDataString());
		// Booking opens GetOrderActivity with the centre's id under fosterid, not under
		// fosterhotelid.
		click(centre.findViewById(R.id.my_poster));
		Intent book = shadowOf(centre).getNextStartedActivity();
		assertEquals(GetOrderActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("31", book.getStringExtra("fosterid"));
	}
}
