/*
 * Drives the app under Robolectric from a cleared first launch through the guide pages, home,
 * hotel details, the hotel and foster tabs, login, the person tab and the message list, saving a
 * PNG of each screen. Starting and following activities, clicking and waiting on the main looper
 * come from AppTestBase. Before most snaps a step waits for its screen's data to arrive. The shots
 * counter numbers the files in the order the steps run.
 */
package com.pelvelin.pethotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.message.MessageActivity;
import com.pelvelin.pethotel.personcenter.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (not a test): runs the app from its first launch against the backend replacement
 * and saves each screen it shows as target/screens/NN-name.png.
 * mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTestBase {
	/**
	 * Incremented before each save, so the first screen is 01.
	 */
	private int shots;

	private void snap(Activity activity, String name) throws Exception {
		settle(800); // pictures arrive from the server
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // scrolls and fades end
		View root = activity.getWindow().getDecorView();
		// 1080x1920 is the pixel size of the configured 360x640dp screen at xxhdpi, density 3.
		int w = 1080, h = 1920;
		// The decor view is measured and laid out with exact specs so that it draws at full size.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// %02d pads to two digits: the third shot, named home, becomes 03-home.png.
		File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
		// Creates target/screens on the first save; on later saves mkdirs just returns false.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + file.getAbsolutePath());
	}

	@Test
	public void start() throws Exception {
		RootActivity.getSp(RuntimeEnvironment.getApplication()).edit().clear().commit(); // first launch
		FirstActivity first = start(FirstActivity.class);
		ViewPager guide = (ViewPager) first.findViewById(R.id.first_viewpager);
		// Shows the three guide pages; setCurrentItem without smooth scrolling switches at once.
		for (int page = 0; page < 3; page++) {
			guide.setCurrentItem(page, false);
			snap(first, "guide-" + (page + 1));
		}
		// Clicks the guide's last child view; the Intent FirstActivity starts gets its own
		// controller so the main screen can be paused and resumed later.
		click(guide.getChildAt(guide.getChildCount() - 1));
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup();
		MainActivity main = controller.get();
		AdapterView<?> hotels = (AdapterView<?>) main.findViewById(R.id.main_tjhotel_list);
		// An adapter on the list means the first answer has been applied.
		waitFor("the home tab", () -> hotels.getAdapter() != null);
		snap(main, "home");

		// Taps row 0 with no row view passed.
		hotels.performItemClick(null, 0, 0);
		HotelInfoActivity hotel = follow(main, HotelInfoActivity.class);
		waitFor("the hotel", () -> ((TextView) hotel.findViewById(R.id.hotel_info_address_tv)).length() > 0);
		snap(hotel, "hotel");

		click(main.findViewById(R.id.main_tab_pethotel_llt));
		AdapterView<?> cities = (AdapterView<?>) main.findViewById(R.id.hotel_main_listview);
		waitFor("the hot cities", () -> cities.getAdapter() != null);
		snap(main, "hotel-tab");
		click(main.findViewById(R.id.main_tab_petjy_llt));
		// The foster tab is saved without waiting for data.
		snap(main, "foster-tab");

		click(main.findViewById(R.id.main_tab_my_llt)); // logged out: the login screen
		LoginActivity login = follow(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phonenumber_et)).setText(OWNER_PHONE);
		((EditText) login.findViewById(R.id.login_password_et)).setText(PASSWORD);
		snap(login, "login");
		click(login.findViewById(R.id.login_login_btn));
		waitFor("the login", login::isFinishing);
		TextView name = (TextView) main.findViewById(R.id.person_main_name_tv);
		// Keeps the logged-out name text so that the wait below can spot the profile reload by any
		// change.
		String loggedOut = name.getText().toString();
		controller.pause().resume(); // back on the main screen, which reloads the profile
		click(main.findViewById(R.id.main_tab_my_llt));
		waitFor("the person tab", () -> !name.getText().toString().equals(loggedOut));
		snap(main, "person-tab");

		// The title image opens a popup, and its message entry starts MessageActivity.
		click(main.findViewById(R.id.person_title_right_img));
		click(main.getTitleRightPop().getContentView().findViewById(R.id.pop_map_message_llt));
		MessageActivity messages = follow(main, MessageActivity.class);
		AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.message_listview);
		waitFor("the messages", () -> list.getAdapter() != null);
		snap(messages, "messages");
	}
}
