/*
 * Holds one sub-menu item with name, link and type, read from a JSON object by parseJSON. Keys
 * that are missing or JSON null leave the matching field null. A JSONException while reading is
 * logged under LOG_TAG and rethrown as DataException.
 */
package com.zennetor.android.library.models.navigation;

import com.zennetor.android.library.exceptions.DataException;
import com.zennetor.android.library.helpers.log.HSNLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMenu
{
	private static final String JSON_NAME = "Name";
	private static final String JSON_LINK = "Link";
	private static final String JSON_TYPE = "Type";
	
	public static final String LOG_TAG = "MenuLayoutSubMenu";

	private String _name;
	private String _link;
	private String _type;

	public String getName()
	{
		return _name;
	}

	public void setName(String value)
	{
		_name = value;
	}

	public String getLink()
	{
		return _link;
	}

	public void setLink(String value)
	{
		_link = value;
	}

	public String getType()
	{
		return _type;
	}

	public void setType(String value)
	{
		_type = value;
	}

	/**
	 * MenuSection.parseJSON calls this once per element of its "SubMenu" array; each call returns
	 * a new object and keeps no state between calls.
	 */
	public static SubMenu parseJSON(JSONObject menuLayoutSubMenuJsonObj) throws DataException
	{
		SubMenu subMenu = new SubMenu();

		try
		{
			if(!menuLayoutSubMenuJsonObj.isNull(JSON_NAME))
				subMenu.setName(menuLayoutSubMenuJsonObj.getString(JSON_NAME));

			if(!menuLayoutSubMenuJsonObj.isNull(JSON_LINK))
				subMenu.setLink(menuLayoutSubMenuJsonObj.getString(JSON_LINK));

			if(!menuLayoutSubMenuJsonObj.isNull(JSON_TYPE))
				subMenu.setType(menuLayoutSubMenuJsonObj.getString(JSON_TYPE));

		}
		catch (JSONException ex)
		{
			HSNLog.logErrorMessage2(LOG_TAG, ex);
			throw new DataException(ex);
		}

		return subMenu;
	}
}
