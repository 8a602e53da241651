package com.zennetor.android.library.activities.tablet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.shared.HomePageActivity;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.enumerator.PdHideOption;
import com.zennetor.android.library.helpers.ProductHelper;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.prefs.HSNPrefsUrl;
import com.zennetor.android.library.intents.ProdZoomIntentHlpr;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.widgets.product.altimages.AltImgZoomFlipperWithVideoWidget;
import com.zennetor.android.tablet.TestServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabletProductDetailActTest {
	/**
	 * Base URL returned by TestServer.start, used to build absolute links such as the Goto target.
	 */
	private String _base;
	/**
	 * Detail activity for product 1001 that every link in the tests is clicked on.
	 */
	private Activity _page;

	@Before
	public void setUp() throws Exception {
		_base = TestServer.start();
		Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ProductWidget product = new ProductWidget();
		product.setIdentity(1001);
		// The hide option and taxonomy reach the loaded page URL as "hide=share&taxonomy=jewelry",
		// which the first test checks.
		ProductHelper.goToProduct(home, product, null, new PdHideOption[] {PdHideOption.share}, "jewelry");
		// goToProduct only records a started intent on home; next turns it into a set-up activity
		// so its WebView exists.
		_page = next(home).setup().get();
	}

	@Test
	public void productPageFromGridGotoAndWebViewLinks() throws Exception {
		String url = shadowOf(find(_page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		assertTrue(url, url.contains("/product/1001?hide=share&taxonomy=jewelry"));
		// The "\A" delimiter makes Scanner return the whole response as one token, so the page
		// text is fetched from the test server and searched.
		assertTrue(new Scanner(new URL(url).openStream()).useDelimiter("\\A").next().contains("Sterling Silver Heart Pendant"));

		// The Goto target is a full URL, encoded so that its slashes stay inside one path segment;
		// the detail screen it starts reads product 1002 from it.
		click("hsn://HSNWebView.Goto/x/" + URLEncoder.encode(_base + "/m/product/1002", "UTF-8"));
		assertEquals(1002, new WebViewIntentHelper(next(_page).getIntent()).getWebPID());
		// PushUrl carries a relative path with its slashes encoded as %2F, from which the started
		// screen reads product 1003.
		click("hsn://HSNWebView.PushUrl/%2Fm%2Fproduct%2F1003");
		assertEquals(1003, new WebViewIntentHelper(next(_page).getIntent()).getWebPID());
	}

	@Test
	public void zoomByWebPidAndByImageList() throws Exception {
		click("hsn://HSNWebView.ProductZoom/1001");
		shows(zoom(), 2);
		// The Image link lists three image names joined by an encoded comma (%2C), so the zoom
		// shows one page per name.
		click("hsn://HSNWebView.Image/x/1001_a.jpg%2C1002_a.jpg%2C1003_b.jpg");
		shows(zoom(), 3);
	}

	@Test
	public void zoomErrors() throws Exception {
		click("hsn://HSNWebView.ProductZoom/9999");
		Activity act = zoom();
		assertEquals(act.getString(R.string.product_detail_error), shadowOf(dialog()).getMessage());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the OK button's click handler finish the activity before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());

		// Binding to port 0 and then closing the socket gives a local port that nothing listens
		// on, so the zoom's API call fails and the "Connection Problem" dialog appears.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		HSNPrefsUrl.setHSNApiUrl("http://127.0.0.1:" + closed.getLocalPort() + "/api");
		click("hsn://HSNWebView.ProductZoom/1001");
		zoom();
		assertEquals("Connection Problem", shadowOf(dialog()).getTitle());
	}

	@Test
	public void noImagesLeaveZoomEmptyAndPidBelowOneTakesList() throws Exception {
		// This path answers /product/1001 with JSON that has no Images.
		HSNPrefsUrl.setHSNApiUrl(_base + "/browse/catalog/onair");
		click("hsn://HSNWebView.ProductZoom/1001");
		Activity noImages = next(_page).setup().get();
		// A PID of 0 makes the zoom take the intent's image list, so exactly one page loads even
		// though the PID detail had no images.
		listZoom(0);
		assertEquals(0, flipper(noImages).getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void leavingCancelsPendingDetail() throws Exception {
		click("hsn://HSNWebView.ProductZoom/1001");
		// The zoom activity is paused before its product detail can load; the later list zoom
		// proves the paused activity's flipper never fills.
		Activity left = next(_page).create().start().resume().pause().get();
		listZoom(-1);
		assertEquals(0, flipper(left).getChildCount());
	}

	/** A zoom with a PID of 0 or less shows the intent's image list; its image loads after the detail asked before. */
	private void listZoom(int webPID) throws Exception {
		Intent list = new Intent();
		// Both helpers wrap the same Intent, so the PID and the image list end up as extras on
		// that one intent.
		new ProdZoomIntentHlpr(list).setWebPID(webPID);
		new ProdZoomIntentHlpr(list).setImageList("1001_a.jpg");
		LinkHlpr.processLink(_page, LinkType.ProductZoomLink, false, list);
		shows(next(_page).setup().get(), 1);
	}

	/** A variant opens its image; an image size link shows nothing and later zooms load that size. */
	@Test
	public void variantAndImageSize() throws Exception {
		click("hsn://HSNWebView.PDVariant/1001_b.jpg");
		shows(zoom(), 1);
		click("hsn://HSNWebView.ChangeImageSize/icn500");
		// The image size link starts a detail activity that is already finishing once set up, so
		// nothing is shown.
		assertTrue(next(_page).setup().get().isFinishing());
		List<String> paths = new CopyOnWriteArrayList<String>();
		// Port 0 picks a free port; the handler records each requested path and answers 404 with
		// no body (length -1), so only the request paths matter.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/", ex -> {
			paths.add(ex.getRequestURI().getPath());
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		images.start();
		HSNPrefsUrl.setImageServerUrl("http://127.0.0.1:" + images.getAddress().getPort());
		click("hsn://HSNWebView.ProductZoom/1001");
		zoom();
		// Two requests are expected, one per image of product 1001, each under the icn500 size
		// prefix set two links before.
		assertTrue(TestServer.waitFor(() -> paths.size() == 2));
		assertTrue(paths.containsAll(Arrays.asList("/icn500/1001_a.jpg", "/icn500/1001_b.jpg")));
		images.stop(0);
	}

	/**
	 * Returns an unstarted controller so that each caller chooses how far to run the lifecycle; it
	 * fails if the next started activity is not a detail screen.
	 */
	private ActivityController<TabletProductDetailAct> next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(TabletProductDetailAct.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TabletProductDetailAct.class, intent);
	}

	private void click(String link) {
		WebView web = find(_page.getWindow().getDecorView(), WebView.class);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
	}

	private Activity zoom() throws Exception {
		// Capturing the current dialog lets the poll tell that a new one appeared by comparing
		// references.
		final Dialog before = ShadowDialog.getLatestDialog();
		final Activity act = next(_page).setup().get();
		// The waitFor result is ignored here; callers assert on the dialog or the flipper
		// afterwards.
		TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != before || flipper(act).getChildCount() > 0;
			}
		});
		return act;
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Waits until the zoom shows n pages, each with its image from the image server. */
	private static void shows(Activity act, final int n) throws Exception {
		final AltImgZoomFlipperWithVideoWidget flipper = flipper(act);
		assertTrue(TestServer.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The page count must equal n exactly, and every child, cast to ImageView, must
				// already hold a drawable.
				boolean loaded = flipper.getChildCount() == n;
				for (int i = 0; i < flipper.getChildCount(); i++) {
					loaded &= ((ImageView) flipper.getChildAt(i)).getDrawable() != null;
				}
				return loaded;
			}
		}));
	}

	private static AltImgZoomFlipperWithVideoWidget flipper(Activity act) {
		return find(act.getWindow().getDecorView(), AltImgZoomFlipperWithVideoWidget.class);
	}

	/**
	 * Depth-first search that checks the view itself before its children and returns the first
	 * match in that order, or null when none matches.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
