package com.zennetor.android.library.activities.tablet;

import android.os.Bundle;

import com.zennetor.android.library.activities.shared.WebViewAct;
import com.zennetor.android.library.intents.WebViewIntentHelper;

/**
 * The ensemble form of the web view screen: the ensemble's page, titled with its id.
 */
public class TabletEnsembleAct extends WebViewAct {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Ensemble " + new WebViewIntentHelper(getIntent()).getEnsembleID());
	}
}
