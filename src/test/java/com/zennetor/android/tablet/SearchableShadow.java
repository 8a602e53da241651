package com.zennetor.android.tablet;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

/**
 * The host's part of search (robolectric.properties names it): Robolectric's SearchManager knows no
 * searchable activity, so this reads the activity's android.app.searchable meta-data, as the system's
 * search service does.
 */
@Implements(SearchManager.class)
public class SearchableShadow extends ShadowSearchManager {

	@Implementation
	@Override
	protected SearchableInfo getSearchableInfo(ComponentName activity) {
		try {
			Context app = RuntimeEnvironment.getApplication();
			return SearchableInfo.getActivityMetaData(app, app.getPackageManager().getActivityInfo(activity, PackageManager.GET_META_DATA), 0);
		} catch (PackageManager.NameNotFoundException ex) {
			return null;
		}
	}
}
