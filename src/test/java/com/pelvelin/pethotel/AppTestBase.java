package com.pelvelin.pethotel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvelin.pethotel.data.UserData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Runs the app's own screens under Robolectric against the in-process backend replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	public static final String OWNER_PHONE = "13800000001";
	public static final String FAMILY_PHONE = "13800000002";
	public static final String DOCTOR_PHONE = "13800000003";
	public static final String PASSWORD = "pet123456";

	@BeforeClass
	public static void startServer() {
		BackendServer.start();
	}

	@Before
	public void freshStore() throws ReflectiveOperationException {
		BackendServer.reset();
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
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		return controller.get();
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
				JsonElement e = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				return e.getAsJsonObject();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
