/*
 * Shows a page of products below a header row of filter and sort buttons and breadcrumbs, and
 * subclasses supply the product view itself. The views are built once in onCreateView: attachViews
 * calls the subclass hook inflateProductView. Content is filled when the activity is created or
 * when the host passes on a new intent. Both paths read the page layout stored against the
 * activity's intent and render its GRID cells through populateProductView. They then load the
 * filter groups, either from a search response already stored on the intent or from a
 * SearchResponseLoader. Any refinement change made from the menus or breadcrumbs records a metrics
 * link and opens SearchableAct with the new intent instead of re-rendering here.
 */
package com.zennetor.android.library.activities.shared.productgrid;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.fragments.BaseFragment;
import com.zennetor.android.library.activities.shared.SearchableAct;
import com.zennetor.android.library.adapters.products.ProductGridBaseAdapter;
import com.zennetor.android.library.constants.ids.LoaderIds;
import com.zennetor.android.library.enumerator.PdHideOption;
import com.zennetor.android.library.enumerator.SortType;
import com.zennetor.android.library.helpers.CoreMetricsHlpr;
import com.zennetor.android.library.helpers.LessmanHelper;
import com.zennetor.android.library.helpers.ProductHelper;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.asyncloaders.SearchResponseLoader;
import com.zennetor.android.library.helpers.favs.HSNFavs;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.helpers.refinement.HSNRefinement;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.interfaces.BaseActListener;
import com.zennetor.android.library.models.pagelayout.Cell;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.models.pagelayout.Widget;
import com.zennetor.android.library.models.products.Products;
import com.zennetor.android.library.models.refinements.NavGroup;
import com.zennetor.android.library.widgets.breadcrumbs.BreadcrumbsView2;
import com.zennetor.android.library.widgets.navigation.HSNFilterMenuWidget2;
import com.zennetor.android.library.widgets.navigation.HSNMenuItem;
import com.zennetor.android.library.widgets.navigation.HSNSortMenuWidget2;
import com.zennetor.android.library.widgets.product.ProductsLoadingWidget;
import com.zennetor.android.library.widgets.text.SansTextView;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ProductGridBaseFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Products> {

	private static final String LOG_TAG = ProductGridBaseFragment.class.getSimpleName();
	private static final int MDPI_NO_RESULTS_TEXT_SIZE = 30;
	private static final String NO_RESULTS_TEXT_MESSAGE = "No items found.";
	/**
	 * These ids let the RelativeLayout rules refer to views: HEADER_ID anchors the divider,
	 * product view and empty text BELOW the header, and REFINE_ID and SORT_ID chain the sort
	 * button and breadcrumbs RIGHT_OF each other.
	 */
	private static final int HEADER_ID = 1;
	private static final int SORT_ID = 2;
	private static final int VIEW_STYLE_ID = 3;
	private static final int REFINE_ID = 4;

	// Variables
	protected ProductGridBaseAdapter productGridAdapter = null;
	private BaseActListener baseActListener;

	/**
	 * Both header buttons start GONE. displayMenus shows them after a layout renders, showLoading
	 * hides them again, and updateNavigation also hides the filter button when there are no filter
	 * groups.
	 */
	HSNMenuItem _refineItem = null;
	HSNMenuItem _sortItem = null;

	private HSNSortMenuWidget2 _sortWidget = null;
	private HSNFilterMenuWidget2 _refineWidget = null;
	private ProductsLoadingWidget _productsLoadingWidget = null;
	/**
	 * Filter groups from the latest search response, handed to the filter widget through the
	 * listener's getNavGroups; null until navigation has loaded.
	 */
	private ArrayList<NavGroup> _navGroups = null;
	private SearchResponseLoader _searchResponseLoader = null;

	/**
	 * Read once in onCreate, which runs before onCreateView, so it is set before it scales the
	 * margins, empty text and loading widget built in attachViews.
	 */
	private float _screenSizeMultiplier;
	private RelativeLayout _menuHeader = null;
	private RelativeLayout _row2Header = null;
	private SansTextView _emptyText = null;
	private View _listChildView = null;

	/**
	 * The host activity calls setIntent before this, so the widgets and populateGrid all see the
	 * new intent. Returning true tells the host to clear its search view.
	 */
	protected boolean onNewIntent() {
		showLoading();
		_refineWidget.updateMenuForIntent();
		_sortWidget.updateMenuForIntent();
		populateGrid(false);
		return true;
	}

	/**
	 * Only the two menu buttons are hidden; displayMenus makes them visible again once a new
	 * layout has rendered.
	 */
	private void showLoading() {
		_refineItem.setVisibility(View.GONE);
		_sortItem.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			baseActListener = (BaseActListener) activity;
		} catch(ClassCastException e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_screenSizeMultiplier = HSNResHlpr.getAppScreenSizeMultipler2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// fragment_blank supplies the FrameLayout mainlayout, and the whole screen built by
		// attachViews goes inside it.
		View rootView = inflater.inflate(R.layout.fragment_blank, container, false);
		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.mainlayout);
		frameLayout.addView(this.attachViews());
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onCreateView has already built the views, so the grid can now be filled from the layout
		// stored on the intent.
		populateGrid(false);
	}

	/**
	 * The screen is a RelativeLayout: a header (menu row plus a hidden second row) at the top,
	 * then a 1-pixel divider, then the product view and the empty text placed in the same spot
	 * below the header, and the loading widget at the bottom centre. The menu must be inflated
	 * before the grid because the header ids it sets are used by the later rules.
	 */
	protected RelativeLayout attachViews() {
		RelativeLayout mainLayout = new RelativeLayout(getActivity());
		mainLayout.setBackgroundColor(-3487030);

		// Header...
		LinearLayout header = new LinearLayout(getActivity());
		header.setOrientation(LinearLayout.VERTICAL);
		header.setBackgroundColor(-1052689);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// An id is required because RelativeLayout.BELOW rules find the header by HEADER_ID.
		header.setId(HEADER_ID);
		mainLayout.addView(header, relParams);

		_menuHeader = new RelativeLayout(getActivity());
		_menuHeader.setBackgroundColor(-13421773);
		header.addView(_menuHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		_row2Header = new RelativeLayout(getActivity());
		_row2Header.setVisibility(View.GONE);
		header.addView(_row2Header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		inflateRefinementMenu(_menuHeader);

		ImageView image = new ImageView(getActivity());
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		image.setBackgroundColor(Color.WHITE);
		dividerParams.addRule(RelativeLayout.BELOW, HEADER_ID);
		mainLayout.addView(image, dividerParams);

		inflateGridView(mainLayout);
		inflateBackgroundLoadingView(mainLayout);
		return mainLayout;
	}

	/**
	 * Nothing is drawn unless isNewRefinement is false and the intent carries a stored layout.
	 * With no layout, any earlier grid stays on screen while the menus stay hidden.
	 */
	private void populateGrid(boolean isNewRefinement) {
		PageLayout pageLayoutResponse = HSNRefinement.getPageLayoutResponse(getActivity().getIntent());
		if(!isNewRefinement && pageLayoutResponse != null) {
			handlePageLayoutResponse(pageLayoutResponse);
			loadNavigation();
		}
	}

	/**
	 * The filter groups come from the search response stored against the intent, else from the
	 * search response loader, which stores its response.
	 */
	private void loadNavigation() {
		Products searchResponse = HSNRefinement.getSearchResponse(getActivity().getIntent());
		if(searchResponse != null) {
			updateNavigation(searchResponse, searchResponse.getNavGroups());
		} else {
			// restartLoader discards any earlier loader under this id, so after a new intent the
			// search runs again for the current intent instead of returning the old result.
			getLoaderManager().restartLoader(LoaderIds.SEARCH_RESPONSE_LOADER_ID, null, this);
		}
	}

	@Override
	public Loader<Products> onCreateLoader(int id, Bundle args) {
		// id and args are ignored. The loader is built from the activity's intent at the moment of
		// creation, which after onNewIntent is the new one.
		_searchResponseLoader = new SearchResponseLoader(getActivity(), getActivity().getIntent());
		return _searchResponseLoader;
	}

	@Override
	public void onLoadFinished(Loader<Products> loader, Products products) {
		// A failed search leaves the filter item as it is.
		if(products != null) {
			// Storing the response on the intent lets a later loadNavigation for the same intent
			// skip the loader. A sort change removes it again in onRefinementChange.
			HSNRefinement.addSearchResponse(products, getActivity().getIntent());
			updateNavigation(products, products.getNavGroups());
		}
	}

	@Override
	public void onLoaderReset(Loader<Products> loader) {

	}

	private void inflateGridView(RelativeLayout mainLayout) {
		// This is the subclass hook and is called only here, during onCreateView. The view it
		// returns must be the one populateProductView fills later.
		_listChildView = inflateProductView();
		_listChildView.setBackgroundColor(-5801016);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A margin of 2 layout units is scaled by the screen multiplier and applied to both the
		// product view and the empty text, so the two overlap exactly.
		int margins = HSNResHlpr.getScreenSizeLayoutDimenInt(2, _screenSizeMultiplier);
		relParams.setMargins(margins, margins, margins, margins);
		relParams.addRule(RelativeLayout.BELOW, HEADER_ID);
		mainLayout.addView(_listChildView, relParams);

		// Empty text...
		_emptyText = new SansTextView(getActivity(), false, _screenSizeMultiplier);
		_emptyText.setTextSize(MDPI_NO_RESULTS_TEXT_SIZE);
		_emptyText.setText(NO_RESULTS_TEXT_MESSAGE);
		_emptyText.setVisibility(View.GONE);
		_emptyText.setBackgroundColor(Color.WHITE);
		_emptyText.setTextColor(-10791338);
		_emptyText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.setMargins(margins, margins, margins, margins);
		relParams.addRule(RelativeLayout.BELOW, HEADER_ID);
		mainLayout.addView(_emptyText, relParams);
	}

	private void inflateBackgroundLoadingView(RelativeLayout mainLayout) {
		_productsLoadingWidget = new ProductsLoadingWidget(getActivity(), _screenSizeMultiplier);
		_productsLoadingWidget.setVisibility(View.GONE);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(_productsLoadingWidget, relParams);
	}

	/**
	 * Builds the menu row: filter at the left, sort to its right, breadcrumbs to the right of
	 * sort. Each of the three gets its own listener instance, but all three behave the same
	 * because they read fragment state.
	 */
	private void inflateRefinementMenu(RelativeLayout menuHeader) {
		_refineItem = new HSNMenuItem(getActivity(), "FILTER", false);
		_refineItem.setId(REFINE_ID);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		_refineItem.setVisibility(View.GONE);
		menuHeader.addView(_refineItem, relParams);
		_refineWidget = new HSNFilterMenuWidget2(getActivity(), _refineItem, getRefinementChangeListener());

		_sortItem = new HSNMenuItem(getActivity(), "SORT", true);
		_sortItem.setId(SORT_ID);
		_sortItem.setHeaderTextPrefix("SORT");
		relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relParams.addRule(RelativeLayout.RIGHT_OF, REFINE_ID);
		_sortItem.setVisibility(View.GONE);
		menuHeader.addView(_sortItem, relParams);
		_sortWidget = new HSNSortMenuWidget2(getActivity(), _sortItem, getRefinementChangeListener());
		relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relParams.addRule(RelativeLayout.RIGHT_OF, SORT_ID);
		menuHeader.addView(new BreadcrumbsView2(getActivity(), getRefinementChangeListener()), relParams);
	}

	/**
	 * Bridges the menu widgets and breadcrumbs to this fragment. getIntent always returns the
	 * activity's current intent, so after onNewIntent the widgets see the new one.
	 */
	private BreadcrumbsView2.Listener getRefinementChangeListener() {
		return new BreadcrumbsView2.Listener() {

			@Override
			public void onRefinementChange(Intent newRefinementIntent) {
				showLoading();
				RefinementIntentHelper oldHlp = new RefinementIntentHelper(getIntent());
				RefinementIntentHelper newHlp = new RefinementIntentHelper(newRefinementIntent);
				SortType newSort = newHlp.getSort();
				// A different sort counts as a sort change: the cached search response is dropped
				// from the current intent, the page is reset to 1, and the link is recorded as
				// GridSort-_-<new sort name>-_-NA. Any other change is recorded as a filter change
				// from the new intent.
				if(oldHlp.getSort() != newSort) {
					// Sort was changed
					HSNRefinement.removeSearchResponse(getIntent());
					oldHlp.setSort(newSort);
					oldHlp.setCurrentPageNumber(1);
					recordCoreMetricsManualLink(oldHlp, false);
				} else {
					recordCoreMetricsManualLink(newHlp, true);
				}
				// The grid only shows a stored layout, so the new refinement's results open in search.
				newRefinementIntent.setClass(getActivity(), SearchableAct.class);
				startActivity(newRefinementIntent);

			}

			@Override
			public ArrayList<NavGroup> getNavGroups() {
				// This may return null if navigation has not loaded yet.
				return _navGroups;
			}

			@Override
			public void onFavsClick() {
				RefinementIntentHelper hlp = new RefinementIntentHelper(getIntent());
				HSNFavs.addRemoveSearch2(hlp.getRefinement(), hlp.getSearchTermValue(), hlp.getSort());
			}

			@Override
			public Intent getIntent() {
				return getActivity().getIntent();
			}
		};
	}

	/**
	 * Opens the product at the clicked position. An IndexOutOfBoundsException, for example a
	 * position past the adapter's end, is logged instead of crashing.
	 */
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					ProductWidget productWidget = productGridAdapter.getItem(position);
					ProductHelper.goToProduct(getActivity(), productWidget, null, getPdHideOptions(), null);
				} catch(IndexOutOfBoundsException ex) {
					HSNLog.logErrorMessage2(LOG_TAG, ex);
				}

			}
		};
	}

	/**
	 * Cell types are compared after toUpperCase, so "grid" and "Grid" both match. Only GRID cells
	 * with a widget and a non-null product list render. Each one replaces the adapter, so with
	 * several GRID cells the last one is what stays shown.
	 */
	private void handlePageLayoutResponse(PageLayout pageLayoutResponse) {
		for(Cell cell : pageLayoutResponse.getLayout().getCells()) {
			switch(cell.getType().toUpperCase()) {
			case "GRID":
				if(cell.getWidget() != null && cell.getWidget().getProductWidgets() != null) {
					processProductWidgets(cell.getWidget(), pageLayoutResponse.getLayout().getTaxonomyName());
				}
				break;
			}
		}
	}

	private void processProductWidgets(Widget widget, String taxonomy) {
		// Both branches set the colour, so a re-render after the flag changes replaces the earlier
		// colour.
		if(LessmanHelper.getInstance().isLessman()) {
			_menuHeader.setBackgroundColor(-16696721);
		} else {
			_menuHeader.setBackgroundColor(-13421773);
		}
		int productCount = widget.getTotalProductCount();
		displayMenus(taxonomy, productCount);
		populateProductView(widget.getProductWidgets());
		// The empty text depends only on the list, not the total count: a widget with 0 products
		// in its list shows "No items found." in the grid's spot.
		_emptyText.setVisibility(widget.getProductWidgets().isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Both buttons hide when the taxonomy name contains "RECENTLY AIRED" in any letter case; for
	 * example "Recently Aired Today" gives GONE, and any other name shows both. windowTitle must
	 * be non-null.
	 */
	private void displayMenus(String windowTitle, int productCount) {
		int vis = View.VISIBLE;

		if(windowTitle.toUpperCase().contains("RECENTLY AIRED")) {
			vis = View.GONE;
		}
		_refineItem.setVisibility(vis);
		_sortItem.setVisibility(vis);
	}

	/**
	 * This only hides the filter button when the group list is empty and never shows it;
	 * visibility otherwise comes from displayMenus. navGroups must be non-null because size() is
	 * called on it.
	 */
	private void updateNavigation(Products products, ArrayList<NavGroup> navGroups) {
		_navGroups = navGroups;
		if(_navGroups.size() == 0) {
			_refineItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Back goes first to the filter widget and reaches the sort widget only if the filter did not
	 * handle it. The method always returns true, and the host activity ignores the result and
	 * continues with its own back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(_refineWidget != null && _refineWidget.handleBack()) {

			} else if(_sortWidget != null && _sortWidget.handleBack()) {

			}
		}
		return true;
	}

	/**
	 * Nothing is recorded unless the intent has a referrer. pi falls back to the store id and cg
	 * to the refinement's string form; String.format gives "null" for a null refinement. For a
	 * filter with filter1 "Color" and an empty filter2, the criteria is "GridFilter-_-Color-_-NA".
	 */
	private void recordCoreMetricsManualLink(RefinementIntentHelper refinementIntentHelper, Boolean isFilter) {
		String referrer = refinementIntentHelper.getReferrer();
		if(referrer != null) {
			String pi = refinementIntentHelper.getCoreMetricsPi();
			if(GenHlpr.isStringEmpty(pi)) {
				pi = refinementIntentHelper.getStoreId();
			}
			String cg = refinementIntentHelper.getCoreMetricsCg();
			if(GenHlpr.isStringEmpty(cg)) {
				cg = String.format("%s", refinementIntentHelper.getRefinement());
			}

			String criteria;
			if(isFilter) {
				criteria = String.format("GridFilter-_-%s-_-%s", refinementIntentHelper.getFilter1(),
						refinementIntentHelper.getFilter2().isEmpty() ? "NA" : refinementIntentHelper.getFilter2());
			} else {
				criteria = String.format("GridSort-_-%s-_-NA", refinementIntentHelper.getSort().name());
			}
			// The same criteria string is appended to both the cm_sp and the cm_re parameters.
			CoreMetricsHlpr.recordCoreMetricsManualLink(getActivity(), pi, cg, "http://store.example", "http://store.example", "?cm_sp=" + criteria, "&cm_re=" + criteria);
		}
	}

	private String getCoreMetricsPi(String taxonomy) {
		ArrayList<String> attributes = new ArrayList<String>();
		ArrayList<String> categories = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();

		if(categories.size() > 0) {
			sb.append(TextUtils.join("|", categories.toArray()));
		}

		if(attributes.size() > 0) {
			sb.append("|");
			Collections.sort(attributes);
			sb.append(TextUtils.join("|", attributes.toArray()));
		}

		return sb.toString();
	}

	/**
	 * A new array is built on each call and passed to ProductHelper.goToProduct for every clicked
	 * product.
	 */
	private PdHideOption[] getPdHideOptions() {
		return new PdHideOption[] { PdHideOption.share, PdHideOption.more, PdHideOption.expanddesc };
	}

	/* Abstract methods */

	protected abstract View inflateProductView();

	/**
	 * Called for each rendered GRID cell with its non-null product list. The implementation is
	 * expected to set productGridAdapter, which item clicks read.
	 */
	protected abstract void populateProductView(ArrayList<ProductWidget> products);
}
