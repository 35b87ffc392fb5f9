/*
 * Exercises an approved doctor's screens with the account logged in as DOCTOR_PHONE. The first
 * test adds nine questions, pages the unanswered list on the doctor home, answers one question in
 * its thread, and checks that it leaves the unanswered tab and appears first under the answered
 * tab. The second test accepts a hospital's invitation from the message list, checks the
 * hospital's stored doctor ids and its info page, and then checks that a second accept changes
 * nothing. Both tests read the stub backend store under synchronized blocks on it.
 */
package com.pelvelin.pethotel.petdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvelin.pethotel.AppTestBase;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;
import com.pelvelin.pethotel.medical.MedicalInfoActivity;
import com.pelvelin.pethotel.medical.medialbean.MedicalSearchResultBean;
import com.pelvelin.pethotel.message.MessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;
import stubserver.Json;
import stubserver.Store;

/** The approved doctor's home with its two tabs and an answer, and a hospital's invitation. */
public class DoctorHomeTest extends AppTestBase {

	/** The home's own header (row 0 is the list's refresh header). */
	static View header(ListView lv) {
		// The home's header lives inside the list, so it is rebuilt from the adapter each time it
		// is read.
		return lv.getAdapter().getView(1, null, lv);
	}

	static void loadMore(ListView lv) {
		// Clicking the footer asks for the next page.
		click(footer(lv));
	}

	static MainActivity meTab() {
		// meTab must run before any screen is started, because the login decides which account the
		// screens load.
		logIn(DOCTOR_PHONE);
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_tab_my_llt));
		return main;
	}

	@Test
	public void homeShowsTheDoctorAndPagesHisQuestionsAndAnAnswerMovesToTheAnsweredTab() {
		Store st = BackendServer.store();
		addNineQuestions();
		MainActivity main = meTab();
		click(main.findViewById(R.id.person_main_doctoer_llt));
		waitFor("the doctor entry's answer", () -> shadowOf(main).peekNextStartedActivity() != null);
		DoctorHomeActi home = follow(main, DoctorHomeActi.class);
		ListView lv = (ListView) home.findViewById(R.id.DocHomeXlist);
		// Page 1 holds ten rows: the nine new questions, then the one put to him. Row 0 is the
		// header, so the rows helper counts only questions.
		waitFor("the header and page 1", () -> text(header(lv), R.id.DocName).equals("李明哲") && rows(lv) == 10);
		assertEquals("主治兽医师", text(header(lv), R.id.ZhuZhiDoc));
		assertEquals("杭州爱宠动物医院", text(header(lv), R.id.SuoShuHosptl));
		// Unanswered, newest first: nine new ones, the one put to him; then the open one from page 2.
		assertEquals("旺财问题9", text(row(lv, 0), R.id.ShowMsg));
		assertEquals("李医生您好，咪咪打完疫苗后有点发烧，正常吗？", text(row(lv, 9), R.id.ShowMsg));
		assertEquals("英国短毛猫", text(row(lv, 9), R.id.kindtxtv));
		assertEquals("2025-06-21 20:00:00", text(row(lv, 9), R.id.MsgTime_txtv));
		loadMore(lv);
		// Page 2 adds just the one open question, taking the list from 10 to 11.
		waitFor("page 2", () -> rows(lv) == 11);
		assertEquals("柯基换季掉毛很严重，需要补充什么营养吗？", text(row(lv, 10), R.id.ShowMsg));

		// He answers the question put to him.
		click(row(lv, 9).findViewById(R.id.AnswerBtn));
		MedicalAskAnswerActivity thread = follow(home, MedicalAskAnswerActivity.class);
		// The thread opened is the question put to him, askId "4".
		assertEquals("4", thread.getIntent().getStringExtra("askId"));
		ListView answers = (ListView) thread.findViewById(R.id.medical_askanswer_list);
		// The thread is ready once both header views are attached; the answer is typed only after
		// that.
		waitFor("the thread", () -> answers.getAdapter() != null && answers.getHeaderViewsCount() == 2);
		answer(thread, "低烧一两天是正常反应，多喝水，超过 39 度请来医院。");
		waitFor("the answer shown", () -> rows(answers) == 1);
		assertEquals("低烧一两天是正常反应，多喝水，超过 39 度请来医院。", text(row(answers, 0), R.id.item_medical_askanwer_context_tv));
		synchronized (st) {
			// The stored answer carries the doctor's user id "3".
			assertEquals("3", Json.s(st.findBy("consultAnswer", "ASK_ID", "4").get(0), "USER_ID"));
		}

		// Answered tab: his latest answer first, with the question; a refresh and a look for page 2 add nothing.
		click(header(lv).findViewById(R.id.YiHuiDa_ImDoc));
		// The answered tab shows three rows, the new answer first with its question.
		waitFor("the answered tab", () -> rows(lv) == 3);
		View first = row(lv, 0);
		assertEquals("李医生您好，咪咪打完疫苗后有点发烧，正常吗？", text(first, R.id.WenTiShowMsg));
		assertEquals("低烧一两天是正常反应，多喝水，超过 39 度请来医院。", text(first, R.id.WoHuiDa));
		click(first.findViewById(R.id.ZhuiJia));
		// getNextStartedActivity consumes the intent, so a later peek does not see this one.
		assertEquals("4", shadowOf(home).getNextStartedActivity().getStringExtra("askId"));
		((me.maxwin.view.XListView) lv).startRefresh();
		settle(300);
		// A refresh reloads the same three answers and adds no duplicates.
		assertEquals(3, rows(lv));
		loadMore(lv);
		settle(300);
		assertEquals(3, rows(lv));

		// Unanswered tab again: the answered question is gone, and paging goes on from page 1.
		click(header(lv).findViewById(R.id.WeiHuiDa_ImDoc));
		// The answered question has left page 1, so the ten remaining unanswered ones fit on one
		// page, with the corgi question as row 9.
		waitFor("the unanswered tab", () -> rows(lv) == 10 && text(row(lv, 9), R.id.ShowMsg).startsWith("柯基换季"));
		loadMore(lv);
		settle(300);
		// No page 2 is left, so loading more keeps ten rows.
		assertEquals(10, rows(lv));
	}

	/** Opens the hospital's invitation from the message list. */
	static InvationDoctohospActivity invitation(MainActivity main) {
		click(main.findViewById(R.id.person_title_right_img));
		click(main.getTitleRightPop().getContentView().findViewById(R.id.pop_map_message_llt));
		MessageActivity messages = follow(main, MessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.message_listview);
		// The message list loads asynchronously; the search runs only once it has rows.
		waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int at = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text(list.getAdapter().getView(i, null, list), R.id.message_list_message_tv).equals("西湖宠物医院邀请您成为坐堂医生")) at = i;
		list.performItemClick(null, at, 0);
		return follow(messages, InvationDoctohospActivity.class);
	}

	@Test
	public void acceptingAHospitalsInvitationListsTheDoctorThereAndASecondAcceptIsRefused() {
		MainActivity main = meTab();
		InvationDoctohospActivity invite = invitation(main);
		assertEquals("西湖宠物医院", text(invite.getWindow().getDecorView(), R.id.InvationHospName));
		assertTrue(text(invite.getWindow().getDecorView(), R.id.InvationMessage).contains("该医院的医生"));
		click(invite.findViewById(R.id.AcceptInavation));
		waitFor("accepted", invite::isFinishing);
		assertEquals("接收成功", ShadowToast.getTextOfLatestToast());
		Store st = BackendServer.store();
		synchronized (st) {
			// Accepting stores the doctor's user id "3" on organization 22.
			assertEquals("3", Json.s(st.row("organization", "22"), "DOCTOR_USER_IDS"));
		}

		// The hospital's page lists him among its doctors.
		MedicalSearchResultBean hospital = new MedicalSearchResultBean();
		hospital.setID("22");
		// The info screen is opened directly with a bean holding only the hospital id, which is
		// enough for it to load its doctors.
		MedicalInfoActivity info = start(MedicalInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MedicalInfoActivity.class).putExtra("resultBean", hospital));
		ListView doctors = (ListView) info.findViewById(R.id.medical_info_doctor_info_list);
		waitFor("the hospital's doctors", () -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
		assertEquals("李明哲", text(doctors.getAdapter().getView(0, null, doctors), R.id.item_medical_doctors_name_tv));

		// Accepting again: 10037, told as already accepted; nothing changes.
		InvationDoctohospActivity again = invitation(main);
		click(again.findViewById(R.id.AcceptInavation));
		waitFor("refused", again::isFinishing);
		// The second accept is refused, and this toast is all the user sees.
		assertEquals("您已经接受邀请", ShadowToast.getTextOfLatestToast());
		synchronized (st) {
			List<String> ids = Json.ids(st.row("organization", "22"), "DOCTOR_USER_IDS");
			// The doctor's id appears once, so a second accept adds no duplicate.
			assertEquals(1, ids.size());
		}
	}
}
