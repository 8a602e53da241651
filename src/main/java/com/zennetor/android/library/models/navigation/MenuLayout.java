/*
 * Builds a MenuLayout from a JSON object by merging two arrays of menu sections into one Menu.
 * When the caller asks for the Lessman variant, sections from the "LessmanMenu" array come first,
 * preceded by a made-up header section. Sections from the "Menu" array are then appended. Any
 * JSONException is logged and rethrown as DataException.
 */
package com.zennetor.android.library.models.navigation;

import com.zennetor.android.library.exceptions.DataException;
import com.zennetor.android.library.helpers.log.HSNLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuLayout
{
	private static final String JSON_LESSMAN_MENU = "LessmanMenu";
	private static final String JSON_MENU = "Menu";
			
	public static final String LOG_TAG = "MenuLayout";

	private Menu _menu;

	public Menu getMenu()
	{
		return _menu;
	}

	public void setMenu(Menu value)
	{
		_menu = value;
	}

	public static MenuLayout parseJSON(JSONObject menuLayoutJsonObj, boolean isLessman) throws DataException
	{
		MenuLayout menuLayout = new MenuLayout();
		ArrayList<MenuSection> menuSections = new ArrayList<MenuSection>();
		// Both lists stay null when their key is missing or JSON null, so the addAll steps below
		// skip them.
		ArrayList<MenuSection> menuSectionsLessman = null;
		ArrayList<MenuSection> menuSectionsBase = null;

		try
		{
			Menu menu = new Menu();
			
			if(isLessman)
			{
				if(!menuLayoutJsonObj.isNull(JSON_LESSMAN_MENU))
					menuSectionsLessman = Menu.parseJSON(menuLayoutJsonObj.getJSONArray(JSON_LESSMAN_MENU), true);
				
				menuLayout.setMenu(menu);
				// add to Menu            
				if(menuSectionsLessman != null)
					menuSections.addAll(menuSectionsLessman);
				
				//create a menu Header
				MenuSection headerMenuSection = new MenuSection();
				headerMenuSection.setName("");
				headerMenuSection.setIsLessman(true);
				headerMenuSection.setType("header");
				headerMenuSection.setLink("129");
				
				//Add to Menu at the top
				menuSections.add(0, headerMenuSection);
			}
			if(!menuLayoutJsonObj.isNull(JSON_MENU))		
				menuSectionsBase = Menu.parseJSON(menuLayoutJsonObj.getJSONArray(JSON_MENU), false);
			
			if(menuSectionsBase != null)
				menuSections.addAll(menuSectionsBase);

			menu.setMenuSections(menuSections);
			menuLayout.setMenu(menu);

		}
		catch (JSONException ex)
		{
			HSNLog.logErrorMessage2(LOG_TAG, ex);
			throw new DataException(ex);
		}

		return menuLayout;
	}
}
