package com.zennetor.android.library.activities.tablet;

import android.app.Fragment;
import android.os.Bundle;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.activities.fragments.ProductZoomImageFragment;
import com.zennetor.android.library.activities.fragments.WebViewDisplayFragment;
import com.zennetor.android.library.enumerator.LinkType;
import com.zennetor.android.library.intents.BaseIntentHelper;
import com.zennetor.android.library.intents.ProdZoomIntentHlpr;
import com.zennetor.android.library.widgets.product.altimages.AltImgZoomFlipperWithVideoWidget;

/**
 * Product detail on tablets: the product page (WebViewDisplayFragment), or for zoom and variant
 * links the product images (ProductZoomImageFragment). An image size link only changes the zoom's
 * default size, and closes.
 */
public class TabletProductDetailAct extends BaseActivity {

	private static final String FRAGMENT_PRODUCT = "product";

	@Override
	protected void attachViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (new BaseIntentHelper(getIntent()).getLinkType() == LinkType.ChangeImageSize) {
			AltImgZoomFlipperWithVideoWidget.setDefaultImageSize(this, new ProdZoomIntentHlpr(getIntent()).getChangeImageSize());
			finish();
			return;
		}

		setContentView(R.layout.nav_drawer);
		// After recreation the FragmentManager restores the fragment by its tag.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, getProductFragment(), FRAGMENT_PRODUCT).commit();
		}
	}

	private Fragment getProductFragment() {
		// No link type (null) opens the product page.
		LinkType linkType = new BaseIntentHelper(getIntent()).getLinkType();
		if (linkType == LinkType.ProductZoomLink || linkType == LinkType.PDVariantLink) {
			return ProductZoomImageFragment.newInstance();
		}
		return WebViewDisplayFragment.newInstance();
	}

	/**
	 * Back steps through the product page's history first.
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getFragmentManager().findFragmentByTag(FRAGMENT_PRODUCT);
		if (!(fragment instanceof WebViewDisplayFragment) || !((WebViewDisplayFragment) fragment).goBack()) {
			super.onBackPressed();
		}
	}
}
