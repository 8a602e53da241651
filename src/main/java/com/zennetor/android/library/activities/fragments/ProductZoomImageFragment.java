/*
 * Shows a product's images in a zoomable flipper widget. onCreateView adds the widget to a blank
 * layout and fills it in one of two ways. If the intent carries a positive web product id, it uses
 * the images from product details fetched through ProductHlpr. Otherwise it builds an image list
 * from the names given in the intent. Fetch errors go to the host activity's BaseActListener,
 * which onAttach sets. Rotation makes the screen helper and the widget recompute their layout, and
 * pause is passed on to ProductHlpr.
 */
package com.zennetor.android.library.activities.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennetor.android.library.R;
import com.zennetor.android.library.helpers.ProductHlpr;
import com.zennetor.android.library.helpers.screen.HSNResHlpr;
import com.zennetor.android.library.helpers.screen.HSNScreen;
import com.zennetor.android.library.intents.ProdZoomIntentHlpr;
import com.zennetor.android.library.interfaces.BaseActListener;
import com.zennetor.android.library.interfaces.ErrorCallback;
import com.zennetor.android.library.models.products.ProductDetail;
import com.zennetor.android.library.models.products.ProductDetailImage;
import com.zennetor.android.library.widgets.product.altimages.AltImgZoomFlipperWithVideoWidget;

import java.util.ArrayList;

public class ProductZoomImageFragment extends BaseFragment {
	
	private BaseActListener 					baseActListener;
	private AltImgZoomFlipperWithVideoWidget 	_altImgZoomFlipperWithVideoWidget;
	
	public ProductZoomImageFragment ()
	{
	}
	
	public static ProductZoomImageFragment newInstance()
	{
		return new ProductZoomImageFragment();
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		
		// The container activity is expected to implement BaseActListener;
		// if it doesn't, the listener stays unset
        try {
        	baseActListener = (BaseActListener) activity;
        } catch (ClassCastException e) {
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		// The widget is created here, before the data arrives, so the asynchronous callback and
		// onConfigurationChanged both find it ready.
		_altImgZoomFlipperWithVideoWidget = new AltImgZoomFlipperWithVideoWidget(this.getActivity(), HSNResHlpr.getAppScreenSizeMultipler2());
		_altImgZoomFlipperWithVideoWidget.setBackgroundColor(-3487030);
				
		View rootView = inflater.inflate(R.layout.fragment_blank, container, false);
		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.mainlayout);
		frameLayout.addView(_altImgZoomFlipperWithVideoWidget);
		
		ProdZoomIntentHlpr intHlpr = new ProdZoomIntentHlpr(this.getActivity().getIntent());
		
		// An id of zero or less means the images come from the intent, and that id is still passed
		// along in the else branch.
		if (intHlpr.getWebPID() > 0)
		{
			ProductHlpr.getProductDetail(
					this.getActivity(),
					intHlpr.getWebPID(), 
					new ProductHlpr.ProductDetailListener() 
					{
						@Override
						public void onShowDataErrorDialog(ErrorCallback errorCallback, String description)
						{
							// Both error callbacks use baseActListener, so they need the host
							// activity to implement BaseActListener.
							baseActListener.showDataErrorDialog(errorCallback, description);
						}
						@Override
						public void onHandleNetworkError()
						{
							baseActListener.handleNetworkError();
						}
						@Override
						public void onProductDetailDone(ProductDetail productDetail)
						{
							// A product with no image list leaves the widget empty.
							if (productDetail.getImages() != null)
							{
								showProductZoom(productDetail.getImages());	
							}
						}					
					}
			);			
		}
		else
		{
			showProductZoom(
				ProductHlpr.getProductImages(
					intHlpr.getImageList(), 
					intHlpr.getImageName(), 
					intHlpr.getWebPID()));
		}
		return rootView;
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		
		HSNScreen.onConfigurationChanged();
		// Needs onCreateView to have run, since that is where the widget field is set.
		_altImgZoomFlipperWithVideoWidget.onRotation();
	}	
	
	@Override
	public void onPause() 
	{
		super.onPause();
		// Passes the pause on to ProductHlpr, the same helper that runs the detail fetch above.
		ProductHlpr.onPause();
	}
	
	private void showProductZoom (ArrayList<ProductDetailImage> imageList)
	{
		// A null or empty list leaves the widget unpopulated instead of clearing it.
		if (imageList != null && imageList.size() > 0)
		{
			_altImgZoomFlipperWithVideoWidget.populate(imageList);
		}
	}	
}
