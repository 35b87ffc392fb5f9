/*
 * Covers the pet-medicine Q&A flow: the paged feed and its breed filter, a thread where answers
 * are posted and adopted, the owner's own questions and answers, and asking a question with a pet
 * and pictures. Each test keeps the feed in an ActivityController so it can pause and resume it;
 * resuming reloads the feed from its first page. Answers and adoptions are checked on screen and
 * in BackendServer.store(), which is read only while locked on it. The helpers at the end open a
 * thread, pull up the adoption popup, add pictures, read the latest dialog and pick the last
 * stored row, and HospitalTest reuses last and latestMessage.
 */
package com.pelvelin.pethotel.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.message.MessageActivity;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.personcenter.myaskandanswer.MyAskAnswerActivity;
import com.pelvelin.pethotel.pet.ChoosePetTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApiError;
import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** Pet medicine: the Q&A feed and threads, my questions and answers, asking. */
public class MedicalQaTest extends AppTestBase {

	@Test
	public void feedPagesAndFiltersAThreadTakesAnAnswerAndMyListsShowBoth() {
		Store st = BackendServer.store();
		addNineQuestions();
		logIn(OWNER_PHONE);
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_goto_pet_medical_llt));
		// A controller, not a bare activity, so the feed can be paused and resumed to make it
		// reload.
		ActivityController<MedicalMainActivity> feedC = controller(main, MedicalMainActivity.class);
		MedicalMainActivity feed = feedC.get();
		ListView lv = (ListView) feed.findViewById(R.id.medical_main_list);
		// The feed pages ten at a time; clicking the footer appends the second page, giving
		// thirteen rows.
		waitFor("page 1", () -> rows(lv) == 10);
		assertEquals("旺财问题9", text(row(lv, 0), R.id.item_medical_list_context_tv));
		assertEquals("李医生您好，咪咪打完疫苗后有点发烧，正常吗？", text(row(lv, 9), R.id.item_medical_list_context_tv));
		click(footer(lv));
		waitFor("page 2 appended", () -> rows(lv) == 13);
		assertEquals("柯基换季掉毛很严重，需要补充什么营养吗？", text(row(lv, 10), R.id.item_medical_list_context_tv));
		// An unanswered question shows the waiting text where the answerer's name would be.
		assertEquals(feed.getString(R.string.wait_huifu), text(row(lv, 10), R.id.item_medical_list_name_tv));
		assertEquals("李明哲(医生)" + feed.getString(R.string.anwer), text(row(lv, 12), R.id.item_medical_list_name_tv));

		// Someone else's question (page 2, under the refresh header): read it and answer it.
		lv.performItemClick(row(lv, 10), 11, 0);
		// The feed is paused while the thread is open, so its later resume triggers the reload.
		feedC.pause();
		MedicalAskAnswerActivity thread = follow(feed, MedicalAskAnswerActivity.class);
		assertEquals("3", thread.getIntent().getStringExtra("askId"));
		ListView answers = (ListView) thread.findViewById(R.id.medical_askanswer_list);
		waitFor("the question", () -> answers.getHeaderViewsCount() == 2);
		// The thread's second header holds the question itself.
		View head = ((HeaderViewListAdapter) answers.getAdapter()).getView(1, null, answers);
		assertEquals("柯基换季掉毛很严重，需要补充什么营养吗？", text(head, R.id.item_medical_askanwer_context_tv));
		assertEquals(0, rows(answers));
		answer(thread, "多梳毛，补充卵磷脂");
		waitFor("the answer shown", () -> rows(answers) == 1);
		assertEquals("多梳毛，补充卵磷脂", text(row(answers, 0), R.id.item_medical_askanwer_context_tv));
		// A successful answer clears the input box.
		assertEquals("", ((EditText) thread.findViewById(R.id.medical_askanswer_et)).getText().toString());
		synchronized (st) {
			JsonObject a = last(st.findBy("consultAnswer", "ASK_ID", "3"));
			assertEquals("1", Json.s(a, "USER_ID"));
			assertEquals("多梳毛，补充卵磷脂", Json.s(a, "CONTENT"));
			// Answering sets the question's STATUS to "1".
			assertEquals("1", Json.s(st.row("consultAsk", "3"), "STATUS"));
		}

		// Back on the feed (page 1 again, paging on), filter by a hot cat breed: only that breed's question, once.
		thread.finish();
		feedC.resume();
		waitFor("page 1 again", () -> rows(lv) == 10);
		click(feed.findViewById(R.id.medical_title_right_btn));
		// Peeking keeps the start intent so the chosen type can be handed back to the feed with
		// it.
		Intent toTypes = shadowOf(feed).peekNextStartedActivity();
		ChoosePetTypeActivity types = follow(feed, ChoosePetTypeActivity.class);
		waitFor("the pet types", () -> types.findViewById(R.id.pet_choose_pettype_parentypte_hot_pet_gridview) != null);
		click(types.findViewById(R.id.pet_choose_pettype_cat_tv));
		GridView hot = (GridView) types.findViewById(R.id.pet_choose_pettype_parentypte_hot_pet_gridview);
		// hotItems builds the grid's items into a layout that byText can search.
		click(byText(hotItems(hot), "英国短毛猫"));
		assertTrue(types.isFinishing());
		// The result is delivered between pause and resume, as when the chooser returns, and the
		// resume then reloads the feed with the filter.
		feedC.pause();
		shadowOf(feed).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		feedC.resume();
		waitFor("the filtered feed", () -> rows(lv) == 1);
		// Waiting a further 300 ms and counting again checks that the filtered question appears
		// once and is not appended by a second load.
		settle(300);
		assertEquals(1, rows(lv));
		assertEquals("李医生您好，咪咪打完疫苗后有点发烧，正常吗？", text(row(lv, 0), R.id.item_medical_list_context_tv));

		// "Me" tab, my questions and answers: my eleven questions page 10 + 1; my answer to question 3.
		click(main.findViewById(R.id.main_tab_my_llt));
		click(main.findViewById(R.id.person_main_mywd_llt));
		MyAskAnswerActivity mine = follow(main, MyAskAnswerActivity.class);
		ListView asks = (ListView) mine.findViewById(R.id.myaskanswer_list);
		waitFor("my questions", () -> rows(asks) == 10);
		// The owner's eleven questions fill a first page of ten, and the footer adds the eleventh.
		click(footer(asks));
		waitFor("my questions, page 2 appended", () -> rows(asks) == 11);
		assertEquals("旺财这两天食欲不好，精神也差，需要去医院吗？", text(row(asks, 10), R.id.item_medical_list_context_tv));
		click(mine.findViewById(R.id.myaskanswer_ianswer_tv));
		ListView answered = (ListView) mine.findViewById(R.id.person_wcyd_list);
		waitFor("my answers", () -> rows(answered) == 1);
		assertEquals("柯基换季掉毛很严重，需要补充什么营养吗？", text(row(answered, 0), R.id.item_wcyd_zhuti_tv));
		assertEquals("多梳毛，补充卵磷脂", text(row(answered, 0), R.id.item_wcyd_ianswer_tv));
		// Row 0 sits at position 1, after the list's header.
		answered.performItemClick(row(answered, 0), 1, 0);
		assertEquals("3", follow(mine, MedicalAskAnswerActivity.class).getIntent().getStringExtra("askId"));
	}

	@Test
	public void onlyTheAskerAdoptsAndOnlyOnceAndAnswersNeedALogin() {
		// Logged out, an answer is refused and the text stays for a retry.
		MedicalAskAnswerActivity thread = openThread("1");
		answer(thread, "试试看");
		String failed = thread.getString(R.string.failed);
		waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().contains(failed));
		assertEquals("试试看", ((EditText) thread.findViewById(R.id.medical_askanswer_et)).getText().toString());
		synchronized (BackendServer.store()) {
			// The refused answer stored nothing: question 1 still has its two answers.
			assertEquals(2, BackendServer.store().findBy("consultAnswer", "ASK_ID", "1").size());
		}

		// Another user sees the answers but is offered no adoption.
		logIn(FAMILY_PHONE);
		// Only the asker is offered adoption, so another user's long press opens no popup.
		assertNull(adoptPopup(openThread("1"), 0));

		// The asker adopts the doctor's answer.
		logIn(OWNER_PHONE);
		MedicalAskAnswerActivity own = openThread("1");
		PopupWindow pop = adoptPopup(own, 0);
		// Clicking the popup's content adopts the answer and closes the popup.
		click(pop.getContentView());
		ListView answers = (ListView) own.findViewById(R.id.medical_askanswer_list);
		waitFor("the adoption", () -> text(row(answers, 0), R.id.item_medical_askanwer_name_tv).equals("医生(采纳)"));
		assertEquals(own.getString(R.string.caina_succeed), ShadowToast.getTextOfLatestToast());
		assertFalse(pop.isShowing());
		synchronized (BackendServer.store()) {
			assertEquals("采纳", Json.s(BackendServer.store().row("consultAnswer", "1"), "ANSWER_TYPE"));
			assertEquals("1", Json.s(BackendServer.store().row("consultAsk", "1"), "ADOPTED_ANSWER_ID"));
		}
		// Once an answer is adopted, long-pressing it offers nothing more.
		assertNull(adoptPopup(own, 0));
		// Only once: the thread opened again offers nothing, and the server refuses a second adoption or another user's.
		assertNull(adoptPopup(openThread("1"), 0));
		// logIn returns the user's token, which the direct API calls pass as USER_TOKEN.
		assertEquals(ApiError.BAD_STATE, call("PetService", "PetConsultAnswer", "adoptPetConsultAnswer", "USER_TOKEN", logIn(OWNER_PHONE),
				"ID", "2").get("errorCode").getAsInt());
		assertEquals(ApiError.NOT_YOURS, call("PetService", "PetConsultAnswer", "adoptPetConsultAnswer", "USER_TOKEN", logIn(FAMILY_PHONE),
				"ID", "1").get("errorCode").getAsInt());
	}

	@Test
	public void askingNeedsALoginThenSendsPetTextAndPicturesAndTheAnswerArrivesAsAMessage() {
		ActivityController<MedicalMainActivity> feedC = Robolectric.buildActivity(MedicalMainActivity.class).setup();
		MedicalMainActivity feed = feedC.get();
		click(feed.findViewById(R.id.medical_main_ask_btn));
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(feed.getString(R.string.please_login_first), shadowOf(gate).getMessage().toString());
		// The login gate starts nothing until its positive button is pressed, which opens
		// LoginActivity.
		assertNull(shadowOf(feed).peekNextStartedActivity());
		click(gate.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

		logIn(OWNER_PHONE);
		click(feed.findViewById(R.id.medical_main_ask_btn));
		feedC.pause();
		MedicalCreateAskActivity ask = follow(feed, MedicalCreateAskActivity.class);
		LinearLayout pets = (LinearLayout) ask.findViewById(R.id.medical_ask_pet_llt);
		waitFor("my two pets and the add tile", () -> pets.getChildCount() == 3);
		// Each empty field is refused in turn: no pet first, then no text.
		click(ask.findViewById(R.id.medical_ask_ok_btn));
		assertEquals(ask.getString(R.string.please_choose_pet), latestMessage());
		// The second pet tile gives PET_ID "2".
		click(pets.getChildAt(1));
		click(ask.findViewById(R.id.medical_ask_ok_btn));
		assertEquals(ask.getString(R.string.insert_ask_info), latestMessage());
		((EditText) ask.findViewById(R.id.medical_ask_et)).setText("咪咪总是打喷嚏，要紧吗？");
		// The two colours give two different pictures, each growing the grid by one.
		addPicture(ask, 0xff3366cc);
		addPicture(ask, 0xffcc6633);
		click(ask.findViewById(R.id.medical_ask_ok_btn));
		waitFor("the question sent", () -> ask.getString(R.string.create_medicalask_succeed).equals(latestMessage()));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(ask.isFinishing());
		Store st = BackendServer.store();
		String askId;
		synchronized (st) {
			JsonObject q = last(st.findBy("consultAsk", "USER_ID", "1"));
			askId = Json.s(q, "ID");
			assertEquals("2", Json.s(q, "PET_ID"));
			assertEquals("咪咪总是打喷嚏，要紧吗？", Json.s(q, "DESCRIPTION"));
			// An open question has an empty ASK_FROM_UID, whereas one asked from a doctor's button
			// carries that doctor's id.
			assertEquals("", Json.s(q, "ASK_FROM_UID"));
			List<String> images = Json.ids(q, "IMAGE");
			assertEquals(2, images.size());
			// Both uploaded images are stored as attachments of the asker, user 1.
			for (String id : images) assertEquals("1", Json.s(st.row("attachment", id), "USER_ID"));
		}

		// A doctor finds it at the top of the feed and answers it.
		logIn(DOCTOR_PHONE);
		feedC.resume();
		ListView lv = (ListView) feed.findViewById(R.id.medical_main_list);
		waitFor("the new question on top", () -> rows(lv) > 0
				&& "咪咪总是打喷嚏，要紧吗？".equals(text(row(lv, 0), R.id.item_medical_list_context_tv)));
		lv.performItemClick(row(lv, 0), 1, 0);
		MedicalAskAnswerActivity thread = follow(feed, MedicalAskAnswerActivity.class);
		ListView answers = (ListView) thread.findViewById(R.id.medical_askanswer_list);
		waitFor("the question", () -> answers.getHeaderViewsCount() == 2);
		answer(thread, "可能是轻微感冒，注意保暖");
		waitFor("the answer", () -> rows(answers) == 1);

		// The asker's messages (title button of any screen) hold the news and open the thread.
		logIn(OWNER_PHONE);
		// The title bar's right image opens a popup whose message entry leads to MessageActivity.
		click(thread.getRighttTitleImageView());
		click(thread.getTitleRightPop().getContentView().findViewById(R.id.pop_map_message_llt));
		MessageActivity messages = follow(thread, MessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals("李明哲 回答了您的问题：可能是轻微感冒，注意保暖", text(row(list, 0), R.id.message_list_message_tv));
		list.performItemClick(row(list, 0), 0, 0);
		MedicalAskAnswerActivity mine = follow(messages, MedicalAskAnswerActivity.class);
		// The message opens the thread of the question asked above.
		assertEquals(askId, mine.getIntent().getStringExtra("askId"));
		ListView mineAnswers = (ListView) mine.findViewById(R.id.medical_askanswer_list);
		waitFor("the doctor's answer", () -> rows(mineAnswers) == 1);
		assertEquals("可能是轻微感冒，注意保暖", text(row(mineAnswers, 0), R.id.item_medical_askanwer_context_tv));
	}

	// ---------------------------------------------------------------- helpers

	static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
		// Takes the next started intent, checks its target class and builds that activity with
		// setup, which runs it up to resumed. The controller is returned so its lifecycle can be
		// driven afterwards.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	static MedicalAskAnswerActivity openThread(String askId) {
		MedicalAskAnswerActivity t = start(MedicalAskAnswerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MedicalAskAnswerActivity.class).putExtra("askId", askId));
		ListView answers = (ListView) t.findViewById(R.id.medical_askanswer_list);
		// Waits for both headers and at least one answer, so it suits only threads that already
		// have an answer.
		waitFor("the thread", () -> answers.getHeaderViewsCount() == 2 && rows(answers) > 0);
		return t;
	}

	/** Long-presses an answer's text; the adoption popup if that opened one. */
	static PopupWindow adoptPopup(MedicalAskAnswerActivity thread, int i) {
		// Measuring and laying out the list at 480 × 800 makes it create child rows, which a list
		// that was never laid out lacks. The child index is headers + i − first visible position,
		// which with two headers and the top visible picks child 2 for answer 0. The popup present
		// before the long press is kept so an older one is not taken for a new one, and anything
		// stale or hidden gives null.
		ListView answers = (ListView) thread.findViewById(R.id.medical_askanswer_list);
		answers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		answers.layout(0, 0, 480, 800);
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View row = answers.getChildAt(answers.getHeaderViewsCount() + i - answers.getFirstVisiblePosition());
		row.findViewById(R.id.item_medical_askanwer_context_tv).performLongClick();
		settle(20);
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p != before && p.isShowing() ? p : null;
	}

	/** Adds a picture from the gallery to the question; the grid shows it. */
	static void addPicture(MedicalCreateAskActivity ask, int color) {
		GridView grid = (GridView) ask.findViewById(R.id.medical_ask_gridview);
		// The grid must grow by exactly one item.
		int before = grid.getAdapter().getCount();
		pickPicture(ask, grid, color);
		assertEquals(before + 1, grid.getAdapter().getCount());
	}

	static String latestMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null both when no dialog exists and when the latest one is no longer showing.
		return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
	}

	static View hotItems(GridView grid) {
		// Each adapter item is built fresh, with no view to recycle, into a new layout, so the
		// items can be searched whether or not the grid has laid out children.
		LinearLayout all = new LinearLayout(grid.getContext());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) all.addView(grid.getAdapter().getView(i, null, grid));
		return all;
	}

	static <T> T last(List<T> l) {
		// Returns the final element; an empty list throws IndexOutOfBoundsException and so fails
		// the test.
		return l.get(l.size() - 1);
	}
}
