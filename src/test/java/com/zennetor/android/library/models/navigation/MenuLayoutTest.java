/*
 * Robolectric tests of MenuLayout.parseJSON: parse returns the menu sections for a JSON string
 * with or without the lessman part, and names turns them into a comma-separated string that marks
 * lessman sections with "+".
 */
package com.zennetor.android.library.models.navigation;

import static org.junit.Assert.*;

import com.zennetor.android.library.exceptions.DataException;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuLayoutTest {

	private static List<MenuSection> parse(String json, boolean lessman) throws Exception {
		return MenuLayout.parseJSON(new JSONObject(json), lessman).getMenu().getMenuSections();
	}

	private static String names(List<MenuSection> sections) {
		String out = "";
		for (MenuSection s : sections) {
			// A lessman section shows as its name plus "+", so an unnamed one shows as "+".
			out += s.getName() + (s.getIsLessman() ? "+," : ",");
		}
		return out;
	}

	@Test
	public void sectionsWithAndWithoutLessman() throws Exception {
		String json = "{'LessmanMenu':[{'Name':'L'}],'Menu':[{'Name':'A','SubMenu':[{'Name':'s'}]},{'Name':'B'}]}";
		List<MenuSection> all = parse(json, true);
		// With lessman on, an unnamed lessman section comes first, then the lessman entries, then
		// the plain menu.
		assertEquals("+,L+,A,B,", names(all));
		// The first section's type and link are compared as one concatenated string.
		assertEquals("header129", all.get(0).getType() + all.get(0).getLink());
		assertEquals("s", all.get(2).getSubMenu().get(0).getName());
		assertEquals("A,B,", names(parse(json, false)));
		// A null menu still yields that first lessman section.
		assertEquals("+,", names(parse("{'Menu':null}", true)));
	}

	@Test(expected = DataException.class)
	public void badSubMenuIsDataException() throws Exception {
		// A sub menu entry that is a number instead of an object makes parsing throw
		// DataException.
		parse("{'Menu':[{'SubMenu':[1]}]}", false);
	}
}
