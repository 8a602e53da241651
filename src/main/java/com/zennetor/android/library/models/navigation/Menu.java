package com.zennetor.android.library.models.navigation;

import com.zennetor.android.library.exceptions.DataException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** The navigation menu: its sections in order. */
public class Menu
{
	private ArrayList<MenuSection> _menuSections = new ArrayList<MenuSection>();

	public ArrayList<MenuSection> getMenuSections()
	{
		return _menuSections;
	}

	public void setMenuSections(ArrayList<MenuSection> value)
	{
		_menuSections = value;
	}

	/**
	 * One MenuSection per element of the array, in order, each marked isLessman. An element that
	 * is not an object throws JSONException; a bad section throws DataException.
	 */
	public static ArrayList<MenuSection> parseJSON(JSONArray menuSectionsJsonArray, boolean isLessman) throws JSONException, DataException
	{
		ArrayList<MenuSection> menuSections = new ArrayList<MenuSection>();
		for (int count = 0; count < menuSectionsJsonArray.length(); count++)
		{
			menuSections.add(MenuSection.parseJSON(menuSectionsJsonArray.getJSONObject(count), isLessman));
		}
		return menuSections;
	}
}
