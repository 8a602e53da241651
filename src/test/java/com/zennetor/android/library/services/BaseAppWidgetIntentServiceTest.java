/*
 * Drives each widget's render service by hand: add creates a widget through the shadow
 * AppWidgetManager and returns the service intent its provider starts, run builds that service,
 * handles the intent and applies the RemoteViews it builds into _view, and tap clicks a view in
 * _view and returns the intent that click sends, which can be passed to run again. serve points
 * the browse API at a local server whose single instance is shared by all tests, so that a test
 * can set the feed body.
 */
package com.zennetor.android.library.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennetor.android.library.R;
import com.zennetor.android.library.enumerator.VideoType;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.intents.VideoIntentHelper;
import com.zennetor.android.library.intents.WidgetServiceIntentHelper;
import com.zennetor.android.library.widgets.appwidget.*;
import com.zennetor.android.tablet.TestServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three home-screen widgets, each added through its provider, which starts its render service. */
@RunWith(RobolectricTestRunner.class)
public class BaseAppWidgetIntentServiceTest {
	/**
	 * Created once on the first serve call and never stopped; later calls only change _body.
	 */
	private static HttpServer _feed;
	/**
	 * Read at each request, so changing it changes the next response without restarting the
	 * server.
	 */
	private static String _body;
	private final Application _app = RuntimeEnvironment.getApplication();
	private String _base;
	/**
	 * Views applied by the last run, which text, tap and slot1 look up by id.
	 */
	private View _view;

	@Before
	public void setUp() throws Exception {
		_base = TestServer.start();
	}

	// Adds a widget of the provider; returns the service intent its update starts.
	private Intent add(Class<? extends AppWidgetProvider> provider) {
		// The message layout is the layout given to the created widget.
		shadowOf(AppWidgetManager.getInstance(_app)).createWidget(provider, R.layout.appwidget_message_layout);
		return shadowOf(_app).getNextStartedService();
	}

	// Runs the intent's service on it and applies the views it builds (time moves on, as between taps).
	private void run(Intent intent) throws Exception {
		// Moves the main looper's clock on by a second before each run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		BaseAppWidgetIntentService s = (BaseAppWidgetIntentService) Robolectric.buildService(
				Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent).create().get();
		// onHandleIntent is called directly, so the rendering runs synchronously on the test
		// thread.
		s.onHandleIntent(intent);
		// The built RemoteViews are applied into a fresh FrameLayout parent, giving real views to
		// click and read.
		_view = s.getUpdatedRemoteViews(new WidgetServiceIntentHelper(intent)).apply(_app, new FrameLayout(_app));
	}

	private String text(int id) {
		return ((TextView) _view.findViewById(id)).getText().toString();
	}

	// Taps the view; returns the service or activity intent sent.
	private Intent tap(int id, boolean service) {
		_view.findViewById(id).performClick();
		return service ? shadowOf(_app).getNextStartedService() : shadowOf(_app).getNextStartedActivity();
	}

	private int slot1() {
		// WebPID of the first product slot on the shown page, 0 when the extra is missing.
		return tap(R.id.appwidget_last15items_layout_roa_product1, false).getIntExtra("WebPID", 0);
	}

	// Points the browse API at a server answering every path with the body.
	private static void serve(String body) throws Exception {
		if (_feed == null) {
			_feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			_feed.createContext("/", ex -> {
				byte[] b = _body.getBytes("UTF-8");
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			});
			_feed.start();
		}
		_body = body;
		// The browse API URL is set on every call, since other tests point it elsewhere.
		HSNPrefsUrl.setBrowseApiUrl("http://127.0.0.1:" + _feed.getAddress().getPort());
	}

	@Test
	public void onAirNowShowsTheProductAndLiveTv() throws Exception {
		TestServer.launch();
		run(add(OnAirNowAppWidgetProvider.class));
		// The update scheduled an alarm whose intent has the on-air-now action.
		assertEquals("HSN_ALARM_OAN", shadowOf(shadowOf(_app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation).getSavedIntent().getAction());
		assertEquals("Vitamin C Brightening Serum", text(R.id.appwidget_onairnow_layout_item_name));
		assertEquals("HSN Price", text(R.id.appwidget_onairnow_layout_item_price_label));
		assertEquals("$24.95", text(R.id.appwidget_onairnow_layout_item_price));
		assertNotNull(((ImageView) _view.findViewById(R.id.appwidget_onairnow_layout_item_image)).getDrawable());
		Intent product = tap(R.id.appwidget_onairnow_layout_item_name, false);
		assertEquals(1005, product.getIntExtra("WebPID", 0));
		Intent video = tap(R.id.appwidget_onairnow_layout_oan_live_tv, false);
		assertTrue(video.getComponent().getClassName().endsWith(".TabletWatchViewActNew"));
		// The live TV button opens the watch screen with the live HLS type.
		assertEquals(VideoType.HSNLiveHLS, new VideoIntentHelper(video).getVideoType());
	}

	@Test
	public void recentlyOnAirShowsThreeAndTheProgramGuide() throws Exception {
		run(add(RecentlyOnAirAppWidgetProvider.class));
		// The default feed's first page holds products 1001 to 1003.
		assertEquals(1001, slot1());
		assertEquals(1002, tap(R.id.appwidget_last15items_layout_roa_product2, false).getIntExtra("WebPID", 0));
		assertEquals(1003, tap(R.id.appwidget_last15items_layout_roa_product3, false).getIntExtra("WebPID", 0));
		assertNotNull(((ImageView) _view.findViewById(R.id.appwidget_last15items_layout_roa_product3)).getDrawable());
		assertTrue(tap(R.id.appwidget_last15items_layout_roa_program_guide, false).getComponent().getClassName().endsWith(".TabletProgGuideAct"));
		serve("[{\"WebPID\":1},{\"WebPID\":2}]");
		run(add(RecentlyOnAirAppWidgetProvider.class));
		// A feed of only two items gives the loading message instead of products.
		assertEquals(_app.getString(R.string.appwidget_loading), text(R.id.appwidget_message_layout_text));
	}

	@Test
	public void recentlyOnAirPagesWrapAroundBothWays() throws Exception {
		run(add(RecentlyOnAirAppWidgetProvider.class));
		// Both taps come from page one, so running firstBack and firstNext later checks each
		// direction from the first page.
		Intent firstBack = tap(R.id.appwidget_last15items_layout_prev, true);
		Intent firstNext = tap(R.id.appwidget_last15items_layout_next, true);
		run(firstBack);
		assertEquals(1014, slot1()); // last page of 15: items 13 to 15
		Intent lastBack = tap(R.id.appwidget_last15items_layout_prev, true);
		Intent lastNext = tap(R.id.appwidget_last15items_layout_next, true);
		// Next from the first page shows the second page, starting at 1004.
		run(firstNext);
		assertEquals(1004, slot1());
		run(lastBack);
		assertEquals(1011, slot1());
		// Next from the last page wraps round to the first page.
		run(lastNext);
		assertEquals(1001, slot1());
	}

	@Test
	public void recentlyOnAirShowsTheLastShortPage() throws Exception {
		// Fourteen items on pages of three give five pages, the last holding two items.
		serve("[{WebPID:1},{WebPID:2},{WebPID:3},{WebPID:4},{WebPID:5},{WebPID:6},{WebPID:7},{WebPID:8},{WebPID:9},{WebPID:10},{WebPID:11},{WebPID:12},{WebPID:13},{WebPID:14}]");
		run(add(RecentlyOnAirAppWidgetProvider.class));
		// Four next taps from page one reach page five.
		for (int page = 2; page <= 5; page++) {
			run(tap(R.id.appwidget_last15items_layout_next, true));
		}
		assertEquals(13, slot1()); // items 13 and 14
	}

	@Test
	public void todaysSpecialShowsTheSpecialOrLoads() throws Exception {
		run(add(TodaysSpecialAppWidgetProvider.class));
		assertEquals("Today's Special", text(R.id.appwidget_todaysspecial_layout_title));
		assertEquals("10-Inch Android Tablet", text(R.id.appwidget_todaysspecial_layout_item_name));
		assertEquals("Today's Price: ", text(R.id.appwidget_todaysspecial_layout_today_price));
		assertEquals("$149.95", text(R.id.appwidget_todaysspecial_layout_in_dollars));
		assertNotNull(((ImageView) _view.findViewById(R.id.appwidget_todaysspecial_layout_item_image)).getDrawable());
		assertEquals(1008, tap(R.id.appwidget_todaysspecial_layout_item_name, false).getIntExtra("WebPID", 0));
		// The intent is added before serve changes the feed, and then run against each new body in
		// turn.
		Intent intent = add(TodaysSpecialAppWidgetProvider.class);
		// With TdoFL true and ProductTsName "Deal", the title becomes "Today's Deal".
		serve("{\"ProductTsName\":\"Deal\",\"TdoFL\":true,\"Tier1\":{\"Price\":5}}");
		run(intent);
		assertEquals("Today's Deal", text(R.id.appwidget_todaysspecial_layout_title));
		// An empty object yields the loading message, and the HSN_ALARM_TS broadcast is sent.
		serve("{}");
		run(intent);
		assertEquals(_app.getString(R.string.appwidget_loading), text(R.id.appwidget_message_layout_text));
		assertEquals("HSN_ALARM_TS", shadowOf(_app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void priceRangeOnlyWhenMinIsSetAndDiffers() throws Exception {
		Intent intent = add(OnAirNowAppWidgetProvider.class);
		// A minimum and maximum that are both set and differ show as a range instead of the price.
		serve("{\"ProductName\":\"P\",\"Tier1\":{\"Price\":5,\"MinPrice\":10,\"MaxPrice\":20}}");
		run(intent);
		assertEquals("$10.00 - $20.00", text(R.id.appwidget_onairnow_layout_item_price));
		// With a minimum of 0 only the plain price is shown.
		serve("{\"ProductName\":\"P\",\"Tier1\":{\"Price\":5,\"MinPrice\":0,\"MaxPrice\":20}}");
		run(intent);
		assertEquals("$5.00", text(R.id.appwidget_onairnow_layout_item_price));
	}

	@Test
	public void errorViewRetriesOnTap() throws Exception {
		// The "/none" path makes each widget's feed fail, so each shows its title with the error
		// text.
		HSNPrefsUrl.setBrowseApiUrl(_base + "/none");
		Class<?>[] providers = {OnAirNowAppWidgetProvider.class, RecentlyOnAirAppWidgetProvider.class, TodaysSpecialAppWidgetProvider.class};
		String[] titles = {"On Air Now", "Recently On Air", "Today's Special"};
		for (int i = 0; i < 3; i++) {
			run(add(providers[i].asSubclass(AppWidgetProvider.class)));
			assertEquals(titles[i], text(R.id.appwidget_message_layout_title));
			assertEquals(_app.getString(R.string.appwidget_error), text(R.id.appwidget_message_layout_text));
		}
		// Tapping the message layout of the last widget added, today's special, sends a retry
		// intent to its service.
		Intent retry = tap(R.id.appwidget_message_layout, true);
		HSNPrefsUrl.setBrowseApiUrl(_base + "/browse");
		// The retry runs after the browse URL is restored, so the special's product is now shown.
		run(retry);
		assertEquals("10-Inch Android Tablet", text(R.id.appwidget_todaysspecial_layout_item_name));
	}
}
