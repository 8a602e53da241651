/*
 * Feeds the page layout screen a missing layout JSON, then one cut off inside its cell list, and
 * checks each time that the fragment tagged pagelayout shows no text. Afterwards the hit list kept
 * by HomePageLayoutFragmentTest must be unchanged, and nothing may be logged under the tag checked
 * last.
 */
package com.zennetor.android.library.activities.fragments;

import static org.junit.Assert.*;

import android.content.Intent;

import com.zennetor.android.library.activities.shared.PageLayoutActivity;
import com.zennetor.android.library.intents.PageLayoutIntentHelper;
import com.zennetor.android.tablet.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PageLayoutFragmentTest {

	@Test
	public void missingOrMalformedJsonShowsAndRecordsNothing() throws Exception {
		TestServer.start();
		// The count is taken before the loop, so the final check compares against whatever was
		// already recorded rather than against zero.
		int hits = HomePageLayoutFragmentTest.hits().size();
		// The null case covers an absent extra; the second string opens an array that never
		// closes, so parsing it cannot succeed.
		for (String json : new String[] { null, "{\"Layout\":{\"Cells\":[" }) {
			Intent i = new Intent();
			new PageLayoutIntentHelper(i).setPageLayoutJSON(json);
			PageLayoutActivity act = Robolectric.buildActivity(PageLayoutActivity.class, i).setup().get();
			// The fragment is looked up by its tag, so renaming the tag in the activity turns this
			// line into a null pointer failure.
			assertEquals(0, TestServer.texts(act.getFragmentManager().findFragmentByTag("pagelayout").getView()).size());
		}
		assertEquals(hits, HomePageLayoutFragmentTest.hits().size());
		assertTrue(ShadowLog.getLogsForTag("CoreMetrics").isEmpty());
	}
}
