/*
 * Fetches a content page's layout over Volley and hands the parsed result to the shared
 * page-layout handling in the base fragment. getDisplayData reads the page id from the hosting
 * activity's intent and builds a GSON-typed request that carries the API headers and cookies. It
 * then queues the request on the app-wide queue. The response arrives later in the listener, which
 * calls parsePageLayout, and network errors go to the activity listener.
 */
package com.zennetor.android.library.activities.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.zennetor.android.library.helpers.pagelayout.PageLayoutHelper;
import com.zennetor.android.library.helpers.volley.VolleyHelper;
import com.zennetor.android.library.helpers.volley.VolleySingleton;
import com.zennetor.android.library.intents.PageLayoutIntentHelper;
import com.zennetor.android.library.models.pagelayout.PageLayout;
import com.zennetor.android.library.persistance.GsonRequest;

/**
 * Loads and shows a content page identified by the intent's refinement.
 */
public class ContentPageFragment extends BasePageLayoutFragement {

	
	public ContentPageFragment ()
	{
	}

	public static ContentPageFragment newInstance()
	{
		return new ContentPageFragment();
	}

	@Override
	public void getDisplayData() 
	{
		// Needs the fragment to be attached, because getActivity() supplies the intent.
		PageLayoutIntentHelper helper = new PageLayoutIntentHelper(getActivity().getIntent());		
		String contentPageId 	= helper.getRefinement();
		
		try
		{
			GsonRequest<PageLayout> gsonRequest = new GsonRequest<PageLayout>(
							PageLayoutHelper.getContentPagePageLayoutApiUrl(contentPageId), 
							PageLayout.class, 
							VolleyHelper.getApiHeadersWithCookies(), 
							new Response.Listener<PageLayout>() {
								@Override
								public void onResponse(PageLayout response) {
									parsePageLayout(response);	
								}
							}, 
							new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									baseActListener.handleNetworkError();
								}
							});
			
			// Queuing returns at once, and the page is shown only when onResponse runs.
			VolleySingleton.getInstance(getActivity()).addToRequestQueue(gsonRequest);
		}
		catch(JsonSyntaxException ex)
		{
			//TODO - add error handling
		}
		catch(Exception ex)
		{
			//TODO - add error handling
		}		
	}
}
