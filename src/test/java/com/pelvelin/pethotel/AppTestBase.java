package com.pelvelin.pethotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvelin.paystub.PaymentProvider;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** Runs the app's own screens under Robolectric against the in-process backend replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	public static final String OWNER_PHONE = "13800000001";
	public static final String FAMILY_PHONE = "13800000002";
	public static final String DOCTOR_PHONE = "13800000003";
	public static final String PASSWORD = "pet123456";

	/** A payment provider that answers paid and confirms what it took (serial TEST-id); only tests install it. */
	public static class PaidProvider extends PaymentProvider {
		@Override
		public void pay(Activity activity, String orderId, String amount, Callback callback) {
			callback.onResult(true, "TEST-" + orderId, "");
		}

		@Override
		public boolean confirm(String orderId, String serialNumber, String amount) {
			return ("TEST-" + orderId).equals(serialNumber);
		}
	}

	@BeforeClass
	public static void startServer() {
		BackendServer.start();
	}

	@Before
	public void freshStore() throws ReflectiveOperationException {
		BackendServer.reset();
		PaymentProvider.set(new PaymentProvider());
		// Each test has a new application: drop the preferences (and progress dialog) an earlier test left in statics.
		java.lang.reflect.Field sp = RootActivity.class.getDeclaredField("sp");
		sp.setAccessible(true);
		sp.set(null, null);
		com.pelvelin.pethotel.view.MyProgressDialog.DestroyDialog();
		// The guide has been seen: FirstActivity goes straight on to MainActivity.
		RootActivity.getSp(RuntimeEnvironment.getApplication()).edit().putBoolean("isfirst", false).commit();
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets pending requests finish: runs the main looper for the given time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity that the given one started last, started for real. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) fail("nothing was started from " + from.getClass().getSimpleName());
		if (!next.getComponent().getClassName().equals(expected.getName()))
			fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
		return start(expected, next);
	}

	public static void click(View view) {
		if (view == null) fail("no such view");
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the app in as the given account: the server's login answer stored as the app stores it. */
	public static String logIn(String phone) {
		JsonObject answer = call("UserService", "User", "login", "PHONE", phone, "PASSWORD", PASSWORD, "SOURCE", "0");
		String token = answer.getAsJsonArray("data").get(0).getAsString();
		UserData.setLogin_token(token, RuntimeEnvironment.getApplication());
		UserData.setPhonenum(phone, RuntimeEnvironment.getApplication());
		return token;
	}

	/** A direct call to the backend replacement, for setting up and checking what the app did. */
	public static JsonObject call(String service, String clazz, String function, String... params) {
		try {
			StringBuilder q = new StringBuilder("SERVICE_NAME=" + service + "&CLASS_INSTANCE=" + clazz + "&FUNCTION_NAME=" + function);
			for (int i = 0; i + 1 < params.length; i += 2)
				q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + "/server/app.php").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(q.toString().getBytes(StandardCharsets.UTF_8));
			try (InputStream in = c.getInputStream()) {
				return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// ---------------------------------------------------------------- views

	/** The text of the activity's TextView with the given id. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with the given id under the view. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Types the text into the activity's EditText with the given id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The list's own rows (without the header and footer views an XListView adds), or null before its first answer. */
	public static Adapter adapter(AdapterView<?> list) {
		Adapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** How many own rows the list shows, 0 before its first answer. */
	public static int rows(ListView list) {
		return adapter(list) == null ? 0 : adapter(list).getCount();
	}

	/** How many own rows the list or grid shows, -1 before its first answer (to wait for an empty one). */
	public static int count(AdapterView<?> list) {
		return adapter(list) == null ? -1 : adapter(list).getCount();
	}

	/** The view of the list's own row i, as its adapter makes it. */
	public static View row(AdapterView<?> list, int i) {
		return adapter(list).getView(i, null, list);
	}

	/** The XListView's footer (tapped: the next page). */
	public static View footer(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		return ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
	}

	/** The first TextView under v showing exactly the text, or null. */
	public static View byText(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = byText(((ViewGroup) v).getChildAt(i), s);
				if (f != null) return f;
			}
		return null;
	}

	/** The view of the shown (bottom) dialog with the given label. */
	public static View option(Dialog d, String label) {
		ArrayList<View> found = new ArrayList<>();
		d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		if (found.isEmpty()) fail("no option " + label);
		return found.get(0);
	}

	/** Clicks the latest popup's view with the given id. */
	public static void popup(int id) {
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
	}

	/** Clicks the opener, sets the date picker it shows (month from 0) and confirms. */
	public static void pickDate(View opener, int year, int month, int day) {
		click(opener);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		click(d.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** Today plus the given number of days. */
	public static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return c;
	}

	/** A screen's own state, to wait for an answer that changes nothing visible. */
	public static Object state(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	// ---------------------------------------------------------------- pictures

	/** A small PNG in the app's cache dir, as a gallery or camera would hand it back. */
	public static Uri png(int color) {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		return Uri.fromFile(f);
	}

	/** Taps a picture grid's last (add) tile, picks "from the album" and hands back a small PNG. */
	public static void pickPicture(Activity screen, GridView grid, int color) {
		click(row(grid, count(grid) - 1).findViewById(R.id.item_pet_updata_zj_img));
		click(option(ShadowDialog.getLatestDialog(), "从相册选择"));
		Intent gallery = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(png(color)));
	}

	/** The upload strip (RecyclerView) with the given id, laid out again so that its tiles exist. */
	public static RecyclerView strip(Activity a, int id) {
		RecyclerView rv = (RecyclerView) a.findViewById(id);
		settle(20);
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 800);
		return rv;
	}

	/** Taps a strip's last ("add") tile, picks a small PNG from the gallery and waits for its upload. */
	public static void addPhoto(Activity form, int stripId, int color) {
		RecyclerView rv = strip(form, stripId);
		int before = rv.getAdapter().getItemCount();
		click(rv.getChildAt(before - 1).findViewById(R.id.pic_to_upload));
		popup(R.id.pick);
		Intent gallery = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(png(color)));
		waitFor("the photo uploaded", () -> rv.getAdapter().getItemCount() == before + 1);
	}

	// ---------------------------------------------------------------- questions and answers

	/** Nine more open questions of the owner (旺财问题1..9, 1 to 9 July 2025), so that the question lists page. */
	public static void addNineQuestions() {
		Store st = BackendServer.store();
		synchronized (st) {
			for (int i = 1; i <= 9; i++)
				st.insert("consultAsk", Json.obj("USER_ID", "1", "PET_ID", "1", "PET_TYPE_ID", "10", "DESCRIPTION", "旺财问题" + i,
						"IMAGE", "", "ASK_FROM_UID", "", "ADD_TIME", "2025-07-0" + i + " 09:00:00", "STATUS", "0", "VIEWS", "0",
						"LAST_ANSWER_TIME", "", "ADOPTED_ANSWER_ID", ""));
		}
	}

	/** Types an answer into a question's thread and presses Enter, as its input expects. */
	public static void answer(MedicalAskAnswerActivity thread, String s) {
		EditText et = (EditText) thread.findViewById(R.id.medical_askanswer_et);
		et.setText(s);
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		settle(20);
	}

	// ---------------------------------------------------------------- the server's store

	/** The first row of the store whose field has the value (a copy, read under the store's lock), or null. */
	public static JsonObject row(String table, String field, String value) {
		Store st = BackendServer.store();
		synchronized (st) {
			List<JsonObject> rows = st.findBy(table, field, value);
			return rows.isEmpty() ? null : rows.get(0).deepCopy();
		}
	}

	/** The rows of the store whose field has the value, read under the store's lock. */
	public static List<JsonObject> rows(String table, String field, String value) {
		Store st = BackendServer.store();
		synchronized (st) {
			return new ArrayList<>(st.findBy(table, field, value));
		}
	}
}
