/*
 * Shows search results page by page in a grid. onCreate builds the views in attachViews and then
 * calls startSearch, which needs those views and the adapter. startSearch resets the list and page
 * number, and loadPage restarts the loader built from the activity's intent. onLoadFinished
 * appends each page and updates the title. The grid's scroll listener asks for the next page by
 * raising the page number on a helper over that same intent, so the loader reads the new page.
 * _isLoading, _products and _totalProductCount are shared by these steps and decide when another
 * page may load.
 */
package com.zennetor.android.library.activities.shared;

import android.app.LoaderManager;
import android.app.SearchManager;
import android.content.Intent;
import android.content.Loader;
import android.content.SearchRecentSuggestionsProvider;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.zennetor.android.library.HSNShopApp2;
import com.zennetor.android.library.R;
import com.zennetor.android.library.activities.BaseActivity;
import com.zennetor.android.library.adapters.products.ProductGridBaseAdapter;
import com.zennetor.android.library.constants.ids.LoaderIds;
import com.zennetor.android.library.enumerator.ImageRecipe;
import com.zennetor.android.library.helpers.ProductHelper;
import com.zennetor.android.library.helpers.api.GenHlpr;
import com.zennetor.android.library.helpers.asyncloaders.SearchResponseLoader;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.intents.RefinementIntentHelper;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.models.products.Products;
import com.zennetor.android.library.widgets.product.ProductsLoadingWidget;
import com.zennetor.android.library.widgets.text.SansTextView;

import java.util.ArrayList;

/**
 * Search results for the intent's search term (or an ACTION_SEARCH query), refinement or url, as a
 * grid of product tiles.
 * The next page loads when the grid is scrolled to its end. A search term (unless the intent says
 * forget) is saved as a recent search suggestion. A tap opens the product.
 */
public class SearchableAct extends BaseActivity implements LoaderManager.LoaderCallbacks<Products> {

	/**
	 * View id of the title bar, so the grid and the empty text can be placed below it.
	 */
	private static final int TITLE_ID = 1;
	private static final ImageRecipe TILE_RECIPE = ImageRecipe.icn180;

	/**
	 * Read once in attachViews and used to size every view and the adapter's tiles.
	 */
	private float _screenSizeMultiplier;
	private SansTextView _titleText;
	private SansTextView _emptyText;
	private ProductsLoadingWidget _loadingWidget;
	private ProductGridBaseAdapter _adapter;
	/**
	 * The list given to the adapter. The code adds pages to it and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<ProductWidget> _products = new ArrayList<ProductWidget>();
	/**
	 * The server's total for the whole search. The grid asks for more only while fewer than this
	 * have been loaded.
	 */
	private int _totalProductCount = 0;
	/**
	 * True from loadPage until onLoadFinished, so repeated scroll events don't start a second page
	 * load.
	 */
	private boolean _isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_drawer);
		attachViews();
		// Must come after attachViews: startSearch writes to the title, adapter and empty text.
		startSearch();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaced first, because startSearch and the loader read getIntent().
		setIntent(intent);
		getActionBarHelper().clearSearchView();
		startSearch();
	}

	@Override
	protected void attachViews() {
		_screenSizeMultiplier = HSNResHlpr.getAppScreenSizeMultipler2();
		int margins = HSNResHlpr.getScreenSizeLayoutDimenInt(5, _screenSizeMultiplier);
		RelativeLayout mainLayout = new RelativeLayout(this);
		mainLayout.setBackgroundColor(0xFFCACACA);

		_titleText = new SansTextView(this, true, _screenSizeMultiplier);
		_titleText.setId(TITLE_ID);
		_titleText.setTextSize(22);
		_titleText.setTextColor(Color.WHITE);
		_titleText.setBackgroundColor(-13421773);
		_titleText.setPadding(margins * 2, margins * 2, margins * 2, margins * 2);
		mainLayout.addView(_titleText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		GridView gridView = new GridView(this);
		// Each column is the tile image size plus 16, scaled; AUTO_FIT and STRETCH then fill the
		// width with as many columns as fit.
		gridView.setColumnWidth(HSNResHlpr.getScreenSizeLayoutDimenInt(TILE_RECIPE.getSize() + 16, _screenSizeMultiplier));
		gridView.setNumColumns(GridView.AUTO_FIT);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setHorizontalSpacing(margins);
		gridView.setVerticalSpacing(margins);
		gridView.setPadding(margins, margins, margins, margins);
		_adapter = new ProductGridBaseAdapter(this, _products, TILE_RECIPE, _screenSizeMultiplier);
		gridView.setAdapter(_adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ProductHelper.goToProduct(SearchableAct.this, _adapter.getItem(position), null, null,
						new RefinementIntentHelper(getIntent()).getRefinement());
			}
		});
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// At the end of what is loaded and more on the server: fetch the next page.
				if(!_isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
						&& _products.size() < _totalProductCount) {
					RefinementIntentHelper hlp = new RefinementIntentHelper(getIntent());
					hlp.setCurrentPageNumber(hlp.getCurrentPageNumber() + 1);
					loadPage();
				}
			}
		});
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		relParams.addRule(RelativeLayout.BELOW, TITLE_ID);
		mainLayout.addView(gridView, relParams);

		_emptyText = new SansTextView(this, false, _screenSizeMultiplier);
		_emptyText.setTextSize(30);
		_emptyText.setText("No items found.");
		_emptyText.setTextColor(-10791338);
		_emptyText.setBackgroundColor(Color.WHITE);
		_emptyText.setGravity(Gravity.CENTER);
		_emptyText.setVisibility(View.GONE);
		relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.setMargins(margins, margins, margins, margins);
		relParams.addRule(RelativeLayout.BELOW, TITLE_ID);
		mainLayout.addView(_emptyText, relParams);

		_loadingWidget = new ProductsLoadingWidget(this, _screenSizeMultiplier);
		relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(_loadingWidget, relParams);

		((FrameLayout) findViewById(R.id.content_frame)).addView(mainLayout);
	}

	/**
	 * Starts over at page 1 for the current intent.
	 */
	private void startSearch() {
		RefinementIntentHelper hlp = new RefinementIntentHelper(getIntent());
		// A query typed into the system search box arrives as SearchManager.QUERY and becomes the
		// search term.
		if(Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			hlp.setSearchTerm(getIntent().getStringExtra(SearchManager.QUERY));
		}
		String searchTerm = hlp.getSearchTermValue();
		// Only a non-empty term, and only when the intent doesn't ask to forget it, is stored as a
		// recent suggestion.
		if(!GenHlpr.isStringEmpty(searchTerm) && !hlp.getForget()) {
			new SearchRecentSuggestions(this, ((HSNShopApp2) getApplication()).getSearchSuggestionProviderAuthority2(),
					SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(searchTerm, null);
		}
		// Shown without a count until the first page arrives.
		_titleText.setText(getSearchTitle(hlp));
		// Page 1, an empty list and a zero total make the first page replace any earlier results
		// when a new intent arrives.
		hlp.setCurrentPageNumber(1);
		_products.clear();
		_totalProductCount = 0;
		_adapter.notifyDataSetChanged();
		_emptyText.setVisibility(View.GONE);
		loadPage();
	}

	private void loadPage() {
		_isLoading = true;
		_loadingWidget.setVisibility(View.VISIBLE);
		// restartLoader drops any running load under this id and starts a new one, so each page is
		// a fresh request.
		getLoaderManager().restartLoader(LoaderIds.SEARCH_RESPONSE_LOADER_ID, null, this);
	}

	/**
	 * The supplied title, else the search term in quotes, else the refinement.
	 */
	private String getSearchTitle(RefinementIntentHelper hlp) {
		// Example: with no title and the term shoes, the title is "shoes" in quotes.
		if(!GenHlpr.isStringEmpty(hlp.getTitle())) {
			return hlp.getTitle();
		}
		if(!GenHlpr.isStringEmpty(hlp.getSearchTermValue())) {
			return "\"" + hlp.getSearchTermValue() + "\"";
		}
		return String.format("%s", hlp.getRefinement());
	}

	@Override
	public Loader<Products> onCreateLoader(int id, Bundle args) {
		// Built from the activity's current intent, which carries the term, refinement and page
		// number.
		return new SearchResponseLoader(this, getIntent());
	}

	@Override
	public void onLoadFinished(Loader<Products> loader, Products products) {
		_isLoading = false;
		_loadingWidget.setVisibility(View.GONE);
		// A failed load keeps the pages already shown and leaves the decision to
		// handleNetworkError.
		if(products == null) {
			handleNetworkError();
			return;
		}
		_totalProductCount = products.getTotalProductCount();
		_products.addAll(products.getProducts());
		_adapter.notifyDataSetChanged();
		// The count is the server total, not the number loaded: "shoes" (45) after the first 20.
		_titleText.setText(String.format("%s (%d)", getSearchTitle(new RefinementIntentHelper(getIntent())), _totalProductCount));
		// Shown only when no page has returned any product.
		_emptyText.setVisibility(_products.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoaderReset(Loader<Products> loader) {

	}
}
