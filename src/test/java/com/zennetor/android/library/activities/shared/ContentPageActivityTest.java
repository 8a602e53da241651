/*
 * Opens the content page activity for a named refinement and waits, because the page arrives from
 * the stub server, until its heading text shows. Tapping one of its entries must then start the
 * web view activity at that entry's article URL.
 */
package com.zennetor.android.library.activities.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zennetor.android.library.activities.fragments.HomePageLayoutFragmentTest;
import com.zennetor.android.library.intents.*;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest {

	@Test
	public void showsTheNamedContentPageAndOpensItsLinks() throws Exception {
		TestServer.start();
		Intent i = new Intent();
		new PageLayoutIntentHelper(i).setRefinement("About");
		ContentPageActivity act = Robolectric.buildActivity(ContentPageActivity.class, i).setup().get();
		final View content = act.findViewById(android.R.id.content);
		// waitFor returns false on time-out, so a page that never loads fails here rather than in
		// the later checks.
		assertTrue(TestServer.waitFor(() -> TestServer.texts(content).contains("About Acme Market")));
		assertTrue(TestServer.texts(content).contains("Shipping and Returns"));
		// tap returns false when no view with that text is found.
		assertTrue(HomePageLayoutFragmentTest.tap(content, "Customer Service"));
		i = shadowOf(act).getNextStartedActivity();
		assertEquals(WebViewAct.class.getName(), i.getComponent().getClassName());
		assertTrue(new WebViewIntentHelper(i).getUrl().endsWith("/m/article/customer-service"));
	}
}
