/*
 * Drives the account screens end to end under Robolectric against the in-process stub backend:
 * login and logout, registration with an SMS code, password reset, and password and phone changes.
 * Each test reads or seeds the backend through BackendServer.store(), always synchronized on that
 * store, and checks results both in the UI (toasts, dialogs, started activities) and in the
 * backend, through stored passwords and direct service calls. Codes are never guessed: the test
 * reads the one the server recorded for the phone. Started activities and services do not run by
 * themselves, so the tests follow intents and forward results by hand.
 */
package com.pelvelin.pethotel.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.personcenter.settings.PersonSettingsMainActivity;
import com.pelvelin.pethotel.personcenter.settings.UpdataPassWordActivity;
import com.pelvelin.pethotel.personcenter.settings.UpdataPersonPhoneActivity;
import com.pelvelin.pethotel.service.RegisterGetCodeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiError;
import stubserver.BackendServer;
import stubserver.Store;

/** Accounts: log in and out, register with an SMS code, reset a forgotten password, change password and phone. */
public class AccountTest extends AppTestBase {
	/**
	 * A phone that no seeded user owns, used for registration and as the target of the phone
	 * change.
	 */
	private static final String NEW_PHONE = "13912345678";

	/** The app's password rule wants letters and digits: gives the account such a password. */
	static void usePassword(String phone, String password) {
		// Every helper here locks the store object itself before reading or writing, so test-side
		// access takes the same lock on each call.
		Store st = BackendServer.store();
		synchronized (st) {
			st.userByPhone(phone).addProperty("PASSWORD", password);
		}
	}

	/**
	 * Reads the PASSWORD property of the user found by phone, so a test can check what the server
	 * stored after a register, reset or change.
	 */
	static String storedPassword(String phone) {
		Store st = BackendServer.store();
		synchronized (st) {
			return st.userByPhone(phone).get("PASSWORD").getAsString();
		}
	}

	/** The code the server sent to the phone (the SMS the user reads). */
	static String sms(String phone) {
		// Returns null when no code was recorded for the phone; the tests rely on that to prove a
		// refused request sent nothing.
		Store st = BackendServer.store();
		synchronized (st) {
			return st.lastCode(phone);
		}
	}

	/**
	 * Compares only the latest toast, so an older toast with the same text does not satisfy the
	 * wait.
	 */
	static void waitForToast(String text) {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String userOf(String token) {
		// Resolves a login token to a user id by asking getUserInfo and taking ID from the first
		// element of its data array.
		return call("UserService", "User", "getUserInfo", "USER_TOKEN", token).getAsJsonArray("data")
				.get(0).getAsJsonObject().get("ID").getAsString();
	}

	@Test
	public void logInShowsBothErrorsThenLogsInAndSettingsLogOut() {
		// Login needs a known password, so it is set on the owner account before the screen
		// starts.
		usePassword(OWNER_PHONE, "pet123");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phonenumber_et, "13899999999");
		type(login, R.id.login_password_et, "pet123");
		click(login.findViewById(R.id.login_login_btn));
		waitFor("not registered (30032)", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog notRegistered = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(login.getString(R.string.error_no_user), shadowOf(notRegistered).getMessage().toString());
		// The positive button of the not-registered dialog must lead to registration.
		click(notRegistered.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		type(login, R.id.login_phonenumber_et, OWNER_PHONE);
		type(login, R.id.login_password_et, "pet999");
		click(login.findViewById(R.id.login_login_btn));
		waitForToast(login.getString(R.string.user_or_pass_error));
		// A wrong password leaves the app logged out.
		assertFalse(UserData.isLogin(login));

		type(login, R.id.login_password_et, "pet123");
		click(login.findViewById(R.id.login_login_btn));
		waitFor("login", login::isFinishing);
		// Logging in finishes the screen before the profile arrives, so the stored user id is
		// awaited separately.
		waitFor("the profile read after login", () -> "1".equals(UserData.getUserid(login)));
		assertEquals("1", userOf(UserData.getLogin_token(login)));

		PersonSettingsMainActivity settings = start(PersonSettingsMainActivity.class);
		// Logout clears the login, closes settings and reopens the login screen.
		click(settings.findViewById(R.id.person_settings_outlogin_btn));
		assertFalse(UserData.isLogin(settings));
		assertTrue(settings.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerWithTheSmsCodeCountsDownAndLogsTheNewUserIn() {
		LoginActivity login = start(LoginActivity.class);
		click(login.getRighttTitleButton());
		// The intent is peeked, not consumed, so it can be reused to restart registration and
		// later to return its result to login.
		Intent toRegister = shadowOf(login).peekNextStartedActivity();
		RegisterActivity reg = follow(login, RegisterActivity.class);

		click(reg.findViewById(R.id.register_xieyi_tv));
		RegisterXYActivity xy = follow(reg, RegisterXYActivity.class);
		assertEquals(reg.getString(R.string.fuwuxieyi), xy.getTitleTextView().getText().toString());
		// The agreement screen loads a bundled asset page into its WebView.
		assertEquals("file:///android_asset/a.html", shadowOf((WebView) xy.findViewById(R.id.register_webview)).getLastLoadedUrl());

		// An already registered phone is refused before any code is sent.
		type(reg, R.id.register_phonenumber_et, OWNER_PHONE);
		click(reg.findViewById(R.id.register_yanzheng_btn));
		waitFor("already registered", reg::isFinishing);
		assertEquals(reg.getString(R.string.register_user_exists), ShadowToast.getTextOfLatestToast());
		assertNull(sms(OWNER_PHONE));

		// The refusal finished the first registration screen, so a fresh one is started from the
		// same intent.
		reg = start(RegisterActivity.class, toRegister);
		Button getCode = (Button) reg.findViewById(R.id.register_yanzheng_btn);
		type(reg, R.id.register_phonenumber_et, NEW_PHONE);
		click(getCode);
		// reg is reassigned above, so lambdas capture this effectively final copy.
		RegisterActivity r = reg;
		waitFor("the code's answer", () -> !"".equals(state(r, "token")));
		Intent service = shadowOf(reg).getNextStartedService();
		assertEquals(RegisterGetCodeService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records started services, so the countdown service is created by hand
		// from the recorded intent; the finally block destroys it even when an assertion fails.
		ServiceController<RegisterGetCodeService> countdown = Robolectric.buildService(RegisterGetCodeService.class, service).create();
		try {
			// The button text must be the sent label followed by a count whose first digit is 5.
			waitFor("the countdown", () -> getCode.getText().toString().startsWith(r.getString(R.string.sended) + "(5"));
			assertFalse(getCode.isEnabled());

			type(reg, R.id.register_pass_et, "pet123");
			// The typed code always differs from the real one: if the SMS holds 000000 the test
			// types 111111, otherwise 000000.
			type(reg, R.id.register_yanzheng_et, "000000".equals(sms(NEW_PHONE)) ? "111111" : "000000");
			click(reg.findViewById(R.id.register_register_btn));
			// The code goes to the phone alone, so the server is the one to refuse a wrong one.
			waitFor("the server's refusal", () -> r.getString(R.string.error_yanzheng).equals(ShadowToast.getTextOfLatestToast()));

			type(reg, R.id.register_yanzheng_et, sms(NEW_PHONE));
			click(reg.findViewById(R.id.register_register_btn));
			waitFor("register and login", r::isFinishing);
		} finally {
			countdown.destroy();
		}
		// Registration ends with RESULT_OK and logs the new user in, as the token lookup below
		// confirms.
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("pet123", storedPassword(NEW_PHONE));
		// The code's answer holds the token alone.
		assertEquals(1, call("UserService", "User", "sendSecurityCode", "PHONE", NEW_PHONE).getAsJsonArray("data").size());
		assertEquals(NEW_PHONE, call("UserService", "User", "getUserInfo", "USER_TOKEN", UserData.getLogin_token(reg))
				.getAsJsonArray("data").get(0).getAsJsonObject().get("PHONE").getAsString());
		// Hands the registration result back to login by hand; login closes on success.
		shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		LoginActivity login = start(LoginActivity.class);
		click(login.findViewById(R.id.login_forgetpass_btn));
		ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
		type(forget, R.id.forget_pass_username_et, OWNER_PHONE);
		click(forget.findViewById(R.id.forget_pass_code_btn));
		// Here the reset screen's token only has to be non-null, unlike registration's non-empty
		// check.
		waitFor("the code's answer", () -> state(forget, "token") != null);
		assertEquals(RegisterGetCodeService.class.getName(), shadowOf(forget).getNextStartedService().getComponent().getClassName());
		String code = sms(OWNER_PHONE);
		// A wrong code is refused by the server when the new password is sent.
		type(forget, R.id.forget_pass_code_et, "000000".equals(code) ? "111111" : "000000");
		click(forget.findViewById(R.id.forget_pass_next_btn));
		// The next step opens even with a wrong code, because the code is checked only when the
		// new password is sent.
		ForgetPassTwoActivity wrong = follow(forget, ForgetPassTwoActivity.class);
		type(wrong, R.id.forget_two_pass_et, "new888a");
		type(wrong, R.id.forget_two_pass_agin_et, "new888a");
		click(wrong.findViewById(R.id.forget_two_ok_btn));
		waitFor("the server's refusal", () -> wrong.getString(R.string.error_yanzheng).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());
		// Back on the first screen, the real code is entered and the flow goes on to a second
		// reset screen.
		type(forget, R.id.forget_pass_code_et, code);
		click(forget.findViewById(R.id.forget_pass_next_btn));
		Intent toTwo = shadowOf(forget).peekNextStartedActivity();
		ForgetPassTwoActivity two = follow(forget, ForgetPassTwoActivity.class);
		type(two, R.id.forget_two_pass_et, "new888a");
		// Mismatched confirmation is refused on the spot with no server call, so no wait is needed
		// before the check.
		type(two, R.id.forget_two_pass_agin_et, "new889a");
		click(two.findViewById(R.id.forget_two_ok_btn));
		assertFalse(two.isFinishing());
		type(two, R.id.forget_two_pass_agin_et, "new888a");
		click(two.findViewById(R.id.forget_two_ok_btn));
		waitFor("reset", two::isFinishing);
		assertEquals(two.getString(R.string.pass_reset_succeed), ShadowToast.getTextOfLatestToast());
		assertEquals("new888a", storedPassword(OWNER_PHONE));
		// Forwards the reset screen's result code to the first screen, which then closes too.
		shadowOf(forget).receiveResult(toTwo, shadowOf(two).getResultCode(), null);
		assertTrue(forget.isFinishing());
		// The code was used up: the same one cannot reset again.
		assertEquals(ApiError.WRONG_CODE, call("UserService", "User", "resetPassword", "PHONE", OWNER_PHONE, "SECURITY_TOKEN",
				(String) state(forget, "token"), "SECURITY_CODE", code, "PASSWORD", "x1y2z3")
				.get("errorCode").getAsInt());
	}

	@Test
	public void changePasswordRefusesAWrongOldOneThenAsksToLogInAgain() {
		// The old token is kept so the test can show it stops working after the change.
		String oldToken = logIn(OWNER_PHONE);
		// Set after logIn so the old password the screen checks is known.
		usePassword(OWNER_PHONE, "pet123");
		PersonSettingsMainActivity settings = start(PersonSettingsMainActivity.class);
		click(settings.findViewById(R.id.person_settins_updatapass_rlt));
		UpdataPassWordActivity change = follow(settings, UpdataPassWordActivity.class);
		type(change, R.id.person_updatapass_oldpass_et, "pet999");
		type(change, R.id.person_updatapass_newpass_et, "new888a");
		type(change, R.id.person_updatapass_newpass_agin_et, "new888a");
		click(change.findViewById(R.id.person_updatapass_ok_btn));
		// The failure toast is built from four string resources joined in this order.
		waitForToast(change.getString(R.string.updata_pass) + change.getString(R.string.failed)
				+ change.getString(R.string.old_pass) + change.getString(R.string.error));
		assertEquals("pet123", storedPassword(OWNER_PHONE));

		type(change, R.id.person_updatapass_oldpass_et, "pet123");
		click(change.findViewById(R.id.person_updatapass_ok_btn));
		waitFor("changed", change::isFinishing);
		assertEquals(change.getString(R.string.updatapass_succeed), ShadowToast.getTextOfLatestToast());
		assertEquals("new888a", storedPassword(OWNER_PHONE));
		// A successful change also logs the user out locally and revokes the old token on the
		// server.
		assertFalse(UserData.isLogin(change));
		assertEquals(ApiError.NOT_LOGGED_IN, call("UserService", "User", "getUserInfo", "USER_TOKEN", oldToken).get("errorCode").getAsInt());

		// The change screen opens the login screen itself.
		LoginActivity login = follow(change, LoginActivity.class);
		// Back without logging in keeps the login screen open and shows a prompt.
		login.onBackPressed();
		assertFalse(login.isFinishing());
		assertEquals(login.getString(R.string.please_login_first), ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_phonenumber_et, OWNER_PHONE);
		type(login, R.id.login_password_et, "new888a");
		click(login.findViewById(R.id.login_login_btn));
		waitFor("login with the new password", login::isFinishing);
		assertEquals("1", userOf(UserData.getLogin_token(login)));
	}

	@Test
	public void changePhoneWithTheSmsCodeSentToTheNewNumber() {
		logIn(OWNER_PHONE);
		PersonSettingsMainActivity settings = start(PersonSettingsMainActivity.class);
		click(settings.findViewById(R.id.person_settins_updataphone_rlt));
		UpdataPersonPhoneActivity change = follow(settings, UpdataPersonPhoneActivity.class);
		Button getCode = (Button) change.findViewById(R.id.updatapersonphone_code_btn);
		type(change, R.id.updatapersonphone_username_et, FAMILY_PHONE);
		click(getCode);
		// FAMILY_PHONE already belongs to an account, so no code is sent to it.
		waitForToast(change.getString(R.string.user_had_band));
		assertNull(sms(FAMILY_PHONE));

		type(change, R.id.updatapersonphone_username_et, NEW_PHONE);
		click(getCode);
		waitFor("the code's answer", () -> state(change, "token") != null);
		assertFalse(getCode.isEnabled());
		assertEquals(RegisterGetCodeService.class.getName(), shadowOf(change).getNextStartedService().getComponent().getClassName());
		// The server checks the code (30030).
		type(change, R.id.updatapersonphone_code_et, "000000".equals(sms(NEW_PHONE)) ? "111111" : "000000");
		click(change.findViewById(R.id.updatapersonphone_ok_btn));
		waitForToast(change.getString(R.string.error_yanzheng));
		// After the wrong code the account still has its old phone.
		assertEquals(OWNER_PHONE, call("UserService", "User", "getUserInfo", "USER_TOKEN", UserData.getLogin_token(change))
				.getAsJsonArray("data").get(0).getAsJsonObject().get("PHONE").getAsString());

		type(change, R.id.updatapersonphone_code_et, sms(NEW_PHONE));
		click(change.findViewById(R.id.updatapersonphone_ok_btn));
		waitFor("changed", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(change.getString(R.string.updata_succeed), shadowOf(done).getMessage().toString());
		assertEquals(NEW_PHONE, call("UserService", "User", "getUserInfo", "USER_TOKEN", UserData.getLogin_token(change))
				.getAsJsonArray("data").get(0).getAsJsonObject().get("PHONE").getAsString());
		click(done.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(change.isFinishing());
		// The new phone now logs in with the unchanged base-class password.
		assertEquals(1, call("UserService", "User", "login", "PHONE", NEW_PHONE, "PASSWORD", PASSWORD).getAsJsonArray("data").size());
	}
}
