/*
 * Holds one menu entry and reads it from a JSON object with org.json. It copies name, link, image
 * URL and type, and builds one SubMenu for each element of the "SubMenu" array. The caller decides
 * whether the entry is marked as Lessman, and that flag never comes from the JSON. parseJSON reads
 * keys through its own constants and does not use the SerializedName annotations, which only apply
 * when the class goes through Gson.
 */
package com.zennetor.android.library.models.navigation;

import com.google.gson.annotations.SerializedName;
import com.zennetor.android.library.exceptions.DataException;
import com.zennetor.android.library.helpers.log.HSNLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuSection
{
	private static final String JSON_NAME = "Name";
	private static final String JSON_LINK = "Link";
	private static final String JSON_IMAGE_URL = "ImageUrl";
	private static final String JSON_TYPE = "Type";
	private static final String JSON_SUBMENU = "SubMenu";
	
	public static final String LOG_TAG = "MenuLayoutMenuSection";

	@SerializedName("Name")
	private String _name;

	@SerializedName("Link")
	private String _link;

	@SerializedName("ImageUrl")
	private String _imageUrl;

	@SerializedName("Type")
	private String _type;
	
	/**
	 * Not annotated and not read from the JSON; set from the isLessman argument of parseJSON, or
	 * by MenuLayout for its header.
	 */
	private boolean _isLessman;

	ArrayList<SubMenu> _subMenus;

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

	public String getImageUrl()
	{
		return _imageUrl;
	}

	public void setImageUrl(String value)
	{
		_imageUrl = value;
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
	 * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setIsLessman(Boolean value)
	{
		_isLessman = value;
	}

    public boolean getIsLessman()
    {
        return _isLessman;
    }
	
	public ArrayList<SubMenu> getSubMenu()
	{
		return _subMenus;
	}

	public void setSubMenus(ArrayList<SubMenu> value)
	{
		_subMenus = value;
	}

	public static MenuSection parseJSON(JSONObject menuSectionJsonObj, boolean isLessman) throws DataException
	{
		MenuSection menuSection = new MenuSection();

		try
		{
			// Each field is set only when its key exists and is not JSON null; otherwise it stays
			// null.
			if(!menuSectionJsonObj.isNull(JSON_NAME))
				menuSection.setName(menuSectionJsonObj.getString(JSON_NAME));

			if(!menuSectionJsonObj.isNull(JSON_LINK))
				menuSection.setLink(menuSectionJsonObj.getString(JSON_LINK));

			if(!menuSectionJsonObj.isNull(JSON_IMAGE_URL))
				menuSection.setImageUrl(menuSectionJsonObj.getString(JSON_IMAGE_URL));

			if(!menuSectionJsonObj.isNull(JSON_TYPE))
				menuSection.setType(menuSectionJsonObj.getString(JSON_TYPE));

			// The list is created before the key check, so a section parsed here without sub-menus
			// still gets an empty list rather than null.
			ArrayList<SubMenu> subMenus = new ArrayList<SubMenu>();
			if(!menuSectionJsonObj.isNull(JSON_SUBMENU))
			{
				JSONArray jsonArray = menuSectionJsonObj.getJSONArray(JSON_SUBMENU);
				for (int count = 0; count < jsonArray.length(); count++)
				{
					subMenus.add(SubMenu.parseJSON(jsonArray.getJSONObject(count)));
				}
			}
			menuSection.setSubMenus(subMenus);
			
			menuSection.setIsLessman(isLessman);

		}
		catch (JSONException ex)
		{
			HSNLog.logErrorMessage2(LOG_TAG, ex);
			throw new DataException(ex);
		}

		return menuSection;
	}
}
