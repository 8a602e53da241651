package com.zennetor.android.library.activities.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennetor.android.library.R;
import com.zennetor.android.library.enumerator.PdHideOption;
import com.zennetor.android.library.helpers.ProductHelper;
import com.zennetor.android.library.helpers.link.LinkHlpr;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.interfaces.BaseActListener;
import com.zennetor.android.library.models.pagelayout.BrandGroup;
import com.zennetor.android.library.models.pagelayout.Cell;
import com.zennetor.android.library.models.pagelayout.Link;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.models.pagelayout.ProductWidget;
import com.zennetor.android.library.models.pagelayout.Widget;
import com.zennetor.android.library.widgets.cms.Departments;

/**
 * Base of the page layout fragments. Subclasses load their layout in getDisplayData, called once
 * the view exists, and hand it to parsePageLayout, which shows the cells in a scrolling column.
 */
public abstract class BasePageLayoutFragement extends BaseFragment {
	/**
	 * LinkHlpr starts the link without asking for a result when given this code.
	 */
	private static final int NO_REQUEST_CODE = -999;
	/**
	 * Height given to each departments row (and its header), so the list shows whole in the
	 * scrolling column.
	 */
	private static final int DEPARTMENT_ROW_DP = 64;

	protected BaseActListener baseActListener;
	private LinearLayout _cellsLayout;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		baseActListener = (BaseActListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_blank, container, false);
		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.mainlayout);
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.setBackgroundColor(Color.WHITE);
		_cellsLayout = new LinearLayout(getActivity());
		_cellsLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(_cellsLayout);
		frameLayout.addView(scrollView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDisplayData();
	}

	protected abstract void getDisplayData();

	/**
	 * Replaces what is shown with the layout's cells, in order. For each cell's widget: its title,
	 * its billboards, its products (name and price), its departments and its brand groups. A
	 * title or billboard with a Link opens it on a tap; a product opens its product page.
	 */
	protected void parsePageLayout(PageLayout pageLayout) {
		_cellsLayout.removeAllViews();
		final String taxonomy = pageLayout.getLayout().getTaxonomyName();
		for (Cell cell : pageLayout.getLayout().getCells()) {
			Widget widget = cell.getWidget();
			if (widget == null) {
				continue;
			}
			if (widget.getTitle() != null) {
				addText(widget.getTitle(), 24, widget.getLink());
			}
			if (widget.getBillboards() != null) {
				for (Widget billboard : widget.getBillboards()) {
					addText(billboard.getTitle(), 20, billboard.getLink());
				}
			}
			if (widget.getProductWidgets() != null) {
				for (final ProductWidget product : widget.getProductWidgets()) {
					String text = product.getTopLine();
					if (product.getPrice() != null) {
						text += String.format("  $%.2f", product.getPrice().getPrice());
					}
					addText(text, 18, null).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ProductHelper.goToProduct(getActivity(), product, null, new PdHideOption[] {
									PdHideOption.share, PdHideOption.more, PdHideOption.expanddesc }, taxonomy);
						}
					});
				}
			}
			if (widget.getDepartments() != null) {
				int height = HSNResHlpr.getDensityOnlyLayoutDimenInt(DEPARTMENT_ROW_DP) * (widget.getDepartments().size() + 1);
				_cellsLayout.addView(new Departments(getActivity(), widget.getDepartments()),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			}
			if (widget.getBrandGroups() != null) {
				for (BrandGroup brandGroup : widget.getBrandGroups()) {
					addText(brandGroup.getName(), 18, null);
				}
			}
		}
	}

	private TextView addText(String text, int textSize, final Link link) {
		TextView textView = new TextView(getActivity());
		int padding = HSNResHlpr.getDensityOnlyLayoutDimenInt(8);
		textView.setPadding(padding, padding, padding, padding);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(textSize);
		textView.setText(text);
		if (link != null) {
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkHlpr.handleWidgetLayoutLink(getActivity(), link, NO_REQUEST_CODE);
				}
			});
		}
		_cellsLayout.addView(textView);
		return textView;
	}
}
