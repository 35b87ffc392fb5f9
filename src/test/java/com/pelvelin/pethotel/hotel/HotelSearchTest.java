/*
 * Tests finding hotels from the hotel tab against the stub backend: the hot-city list, city
 * search, the list screen's city drop-down, paging and refresh, sorting, the filter panel, opening
 * a hotel and its map, and keyword search combined with filters. Popups are reached through the
 * application's latest popup window. names() reads the shown hotel names in order, so each step
 * compares the whole list.
 */
package com.pelvelin.pethotel.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.map.MapLocationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.maxwin.view.XListView;

/** Pick a city, then page, refresh, sort, filter and search its hotels, and see one on the map. */
public class HotelSearchTest extends AppTestBase {

	@Test
	public void pickACityAndPageSortFilterSearchItsHotels() {
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_pethotel_llt));
		XListView cities = (XListView) main.findViewById(R.id.hotel_main_listview);
		waitFor("hot cities", () -> rows(cities) == 4);
		// Row 0 is the first hot city, showing 11 hotels, which matches the two pages checked
		// below.
		assertEquals("人间天堂，11家宠物酒店", text(row(cities, 0), R.id.item_hotel_main_address_tv));
		// The city search: one hit opens that city's hotels at once.
		click(main.findViewById(R.id.hotel_main_search_llt));
		HotelCitySearchActivity citySearch = follow(main, HotelCitySearchActivity.class);
		typeAndSearch(citySearch, R.id.hotel_search_et, "北京");
		// A city search with one hit finishes at once and opens that city's hotel list.
		assertTrue(citySearch.isFinishing());
		HotelListActivity beijing = follow(citySearch, HotelListActivity.class);
		XListView bjList = (XListView) beijing.findViewById(R.id.hotel_list_listview);
		waitFor("Beijing hotels", () -> rows(bjList) == 2);
		assertEquals("北京", ((TextView) beijing.findViewById(R.id.hotel_list_screen_address_tv)).getText().toString());
		// The city drop-down switches to Shanghai.
		click(beijing.findViewById(R.id.hotel_list_screen_address_tv));
		pickFromPop("上海");
		waitFor("Shanghai", () -> names(bjList).equals(Arrays.asList("外滩宠物精品酒店", "徐汇喵星球", "浦东汪汪乐园")));

		// Hangzhou from the hot-city list (row 0 under the refresh header): 11 hotels, 10 a page.
		cities.performItemClick(row(cities, 0), 1, 0);
		HotelListActivity list = follow(main, HotelListActivity.class);
		XListView lv = (XListView) list.findViewById(R.id.hotel_list_listview);
		waitFor("page 1", () -> rows(lv) == 10);
		assertEquals("萌宠之家宠物酒店", names(lv).get(0));
		// A load-more while offline loads nothing, and the next one still brings page 2.
		ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the load-more brings nothing and the list stays at 10. Once
		// connectivity is restored, the next load-more brings the 11th hotel.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(footer(lv));
		shadowOf(cm).setActiveNetworkInfo(online);
		assertEquals(10, rows(lv));
		click(footer(lv));
		waitFor("page 2", () -> rows(lv) == 11);
		assertEquals("毛孩子宠物酒店", names(lv).get(10));
		lv.startRefresh();
		settle(300);
		waitFor("refreshed page 1", () -> rows(lv) == 10);
		// After a refresh only page 1 remains: 10 rows, all distinct.
		assertEquals(10, names(lv).stream().distinct().count());

		// Sort: price from low to high.
		click(list.findViewById(R.id.hotel_list_screen_center_tv));
		pickFromPop("价格从低到高");
		waitFor("sorted by price", () -> rows(lv) == 10 && names(lv).get(0).equals("运河边宠物旅店"));
		List<Double> prices = new ArrayList<>();
		for (int i = 0; i < 10; i++) prices.add(Double.valueOf(text(row(lv, i), R.id.item_hotel_list_qianshu_tv)));
		List<Double> sorted = new ArrayList<>(prices);
		// sort(null) uses natural order, so the list must equal its sorted copy to be ascending by
		// price.
		sorted.sort(null);
		assertEquals(sorted, prices);

		// Filter: the luxury grade with rooms at 600-1000, and check-in on the month's last day.
		View panel = openFilter(list);
		Calendar last = Calendar.getInstance();
		// The current month's last day. One day later rolls over into the next month, and Calendar
		// also moves the year after December, so the check-out label becomes the 1st of the next
		// month.
		last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
		pickDate(panel.findViewById(R.id.hotel_list_screen_rudian_llt), last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH));
		Calendar next = (Calendar) last.clone();
		next.add(Calendar.DAY_OF_MONTH, 1);
		String nextLabel = (next.get(Calendar.MONTH) + 1) + "月" + next.get(Calendar.DAY_OF_MONTH) + "日";
		assertEquals(nextLabel, ((TextView) panel.findViewById(R.id.hotel_list_screen_lidian_date_tv)).getText().toString());
		click(byText(panel, "豪华型"));
		click(byText(panel, "¥600-1000"));
		click(panel.findViewById(R.id.hotel_list_screen_ok_btn));
		waitFor("filtered", () -> names(lv).equals(Arrays.asList("钱塘宠物会所", "森林系宠物度假村")));
		// After filtering, the list's header shows the check-out date prefixed with 离.
		assertEquals("离" + nextLabel, ((TextView) list.findViewById(R.id.hotel_screen_li_tv)).getText().toString());
		// The pet type narrows further: only the forest resort takes pigs.
		click(byText(openFilter(list), "猪"));
		click(panel.findViewById(R.id.hotel_list_screen_ok_btn));
		waitFor("pigs too", () -> names(lv).equals(Arrays.asList("森林系宠物度假村")));
		// A hotel opens with the chosen dates; its address opens the map at its place.
		row(lv, 0).performClick();
		Intent info = shadowOf(list).getNextStartedActivity();
		// The hotel opens with id 10 and the filter's check-in and check-out dates.
		assertEquals("10", info.getStringExtra("hotelid"));
		assertEquals(ymd(last), info.getStringExtra("ruzhu"));
		assertEquals(ymd(next), info.getStringExtra("lidian"));
		row(lv, 0).findViewById(R.id.item_hotel_list_address_llt).performClick();
		MapLocationActivity map = follow(list, MapLocationActivity.class);
		assertEquals(120.1290, map.getIntent().getDoubleExtra("Longitude", 0), 1e-6);
		assertEquals(30.2380, map.getIntent().getDoubleExtra("Latitude", 0), 1e-6);
		assertEquals("西湖区龙井路 9 号", ((TextView) map.findViewById(R.id.map_hotel_fulladdress_tv)).getText().toString());

		// Keyword search: no hit keeps the search open; a hit returns the keyword, which clears the filter.
		click(list.findViewById(R.id.hotel_list_title_btn));
		HotelSearchActivity search = follow(list, HotelSearchActivity.class);
		typeAndSearch(search, R.id.hotel_hotel_search_et, "海底");
		waitFor("no hit", () -> search.findViewById(R.id.hotel_hotel_search_noresult_llt).getVisibility() == View.VISIBLE);
		assertFalse(search.isFinishing());
		typeAndSearch(search, R.id.hotel_hotel_search_et, "西湖");
		waitFor("a hit", search::isFinishing);
		// The search's result code and intent are passed back to the list by hand, which then
		// lists the four hotels matching the keyword.
		shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		waitFor("keyword results", () -> names(lv).equals(Arrays.asList("萌宠之家宠物酒店", "西湖宠物公寓", "小确幸宠物酒店", "森林系宠物度假村")));
		// The filter then narrows within the keyword: a health certificate required, then the upscale grade.
		click(openFilter(list).findViewById(R.id.hotel_list_screen_needjkz_tv));
		// The certificate filter keeps 3 of the keyword's 4 hotels, and the upscale grade narrows
		// them to 2.
		click(panel.findViewById(R.id.hotel_list_screen_ok_btn));
		waitFor("certificate", () -> names(lv).equals(Arrays.asList("萌宠之家宠物酒店", "小确幸宠物酒店", "森林系宠物度假村")));
		click(byText(openFilter(list), "高档型"));
		click(panel.findViewById(R.id.hotel_list_screen_ok_btn));
		waitFor("keyword and grade", () -> names(lv).equals(Arrays.asList("萌宠之家宠物酒店", "小确幸宠物酒店")));

	}

	private static String ymd(Calendar c) {
		// Unpadded y-M-d with the month shifted from zero-based, as in the hotel intent extras.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	private static void typeAndSearch(Activity a, int id, String s) {
		EditText et = (EditText) a.findViewById(id);
		et.setText(s);
		// Triggers the search IME action as if typed. The short settle lets the search start
		// before the caller checks.
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle(50);
	}

	private static View openFilter(HotelListActivity list) {
		click(list.findViewById(R.id.hotel_list_goto_screen_llt));
		settle(50);
		// The filter panel is the content view of the newest popup window after the click.
		return latestPop().getContentView();
	}

	private static PopupWindow latestPop() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void pickFromPop(String label) {
		settle(50);
		// Options are compared to label through the adapter's items. The matched one is clicked
		// with its own view and position; a missing label fails the test.
		ListView options = (ListView) latestPop().getContentView().findViewById(R.id.pop_hotel_list_address_listview);
		for (int i = 0; i < options.getAdapter().getCount(); i++)
			if (label.equals(options.getAdapter().getItem(i))) {
				options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
				return;
			}
		throw new AssertionError("no option " + label);
	}

	private static List<String> names(ListView lv) {
		List<String> n = new ArrayList<>();
		// Reads each row's hotel name in list order for whole-list comparisons.
		for (int i = 0; i < rows(lv); i++) n.add(text(row(lv, i), R.id.item_hotel_list_name_tv));
		return n;
	}
}
