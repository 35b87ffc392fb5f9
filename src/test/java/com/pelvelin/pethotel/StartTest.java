/*
 * Checks how the app launches. With its preferences cleared, FirstActivity shows a three-page
 * guide, and the last page starts MainActivity. Otherwise FirstActivity finishes at once and
 * MainActivity opens, where tab buttons move the fragment pager and the person tab requires a
 * login.
 */
package com.pelvelin.pethotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the guide on a first launch, then MainActivity and its four tabs. */
public class StartTest extends AppTestBase {

	@Test
	public void firstLaunchShowsTheGuideAndItsLastPageOpensMain() {
		// Clearing the preferences makes this a first launch; commit writes them before the
		// activity starts.
		RootActivity.getSp(RuntimeEnvironment.getApplication()).edit().clear().commit();
		FirstActivity first = start(FirstActivity.class);
		ViewPager guide = (ViewPager) first.findViewById(R.id.first_viewpager);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(3, guide.getAdapter().getCount());
		// Nothing is started while the guide is showing.
		assertEquals(null, shadowOf(first).getNextStartedActivity());
		// Jumps to the third page without animation; settle lets the pager lay out that page
		// before its last child is clicked.
		guide.setCurrentItem(2, false);
		settle(50);
		View lastPage = guide.getChildAt(guide.getChildCount() - 1);
		click(lastPage);
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(first.isFinishing());
	}

	@Test
	public void laterLaunchGoesStraightToMainWhoseTabsSwitchThePager() {
		FirstActivity first = start(FirstActivity.class);
		// The preferences are not cleared here, so FirstActivity finishes straight away.
		assertTrue(first.isFinishing());
		MainActivity main = follow(first, MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_fragment_viewpager);
		// Pages are 0 home, 1 hotel, 2 fostering, 3 person, matching the tab buttons clicked
		// below.
		assertEquals(0, pager.getCurrentItem());
		click(main.findViewById(R.id.main_tab_pethotel_llt));
		assertEquals(1, pager.getCurrentItem());
		click(main.findViewById(R.id.main_tab_petjy_llt));
		assertEquals(2, pager.getCurrentItem());
		click(main.findViewById(R.id.main_tab_main_llt));
		assertEquals(0, pager.getCurrentItem());
		// The person tab needs a login: logged out it opens LoginActivity and the page stays.
		click(main.findViewById(R.id.main_tab_my_llt));
		assertEquals(0, pager.getCurrentItem());
		assertEquals(com.pelvelin.pethotel.personcenter.LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// After logIn the same tab click moves the pager instead.
		logIn(OWNER_PHONE);
		click(main.findViewById(R.id.main_tab_my_llt));
		assertEquals(3, pager.getCurrentItem());
	}
}
