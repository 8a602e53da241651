/*
 * Robolectric tests of PageLayout: layout parses a list of cells through Gson and grid builds one
 * named cell with a product count and one product. The tests check how grid-named cells are found
 * and which one's products count, and that a BreadBoxLink without a product count survives a
 * parcel round trip.
 */
package com.zennetor.android.library.models.pagelayout;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageLayoutTest {
	private static PageLayout layout(String cells) {
		return new Gson().fromJson("{Layout:{Cells:[" + cells + "]}}", PageLayout.class);
	}

	private static String grid(String name, int count) {
		// The single product's identity is 1000 plus the count, so grid("grid", 1) holds product
		// 1001.
		return "{Name:" + name + ",Widget:{TotalProductCount:" + count + ",Products:[{Identity:" + (1000 + count) + "}]}}";
	}

	@Test
	public void gridWithoutProducts() {
		// Grid-named cells exist, but none of them has products, so the layout has a grid and no
		// products or product widgets.
		PageLayout p = layout(grid("Other", 2) + ",{Name:GRID},{Name:grid,Widget:{TotalProductCount:0,Products:[]}}");
		assertTrue(p.getHasGrid());
		assertFalse(p.getHasProducts());
		assertEquals(0, p.getProductCount());
		assertNull(p.getProductWidgets());
	}

	@Test
	public void firstGridWithProductsAndSingleIdentity() {
		PageLayout p = layout("{Name:Grid}," + grid("grid", 1) + "," + grid("Grid", 5));
		// The count 1 and identity 1001 come from the first grid cell with products, not the later
		// cell with count 5.
		assertEquals(1, p.getProductCount());
		assertEquals(1001, p.getSingleProductIdentity());
		assertEquals(1001, (int) p.getProductWidgets().get(0).getIdentity());
		p = layout(grid("Grid", 2));
		assertTrue(p.getHasProducts());
		// With a total count of 2 there is no single product, so the identity is 0.
		assertEquals(0, p.getSingleProductIdentity());
	}

	@Test
	public void breadBoxLinkWithoutCountParcels() {
		Parcel parcel = Parcel.obtain();
		new BreadBoxLink().writeToParcel(parcel, 0);
		// The data position must be reset to 0 before reading, or createFromParcel would start at
		// the end of what was written.
		parcel.setDataPosition(0);
		assertNull(BreadBoxLink.CREATOR.createFromParcel(parcel).getProductCount());
	}
}
