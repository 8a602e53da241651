/*
 * Carries one link with a display name, a target and an optional product count, and can be passed
 * between Android components as a Parcelable. writeToParcel and readFromParcel must handle the
 * three fields in the same order: name, link, then count. CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package com.zennetor.android.library.models.pagelayout;

import android.os.Parcel;
import android.os.Parcelable;

public class BreadBoxLink implements Parcelable
{
	public static final String LOG_TAG = "PageLayoutBreadBoxLink";

	private String _linkName;
	private String _link;
	private Long _productCount;

	public String getLinkName()
	{
		return _linkName;
	}

	public void setLinkName(String linkName)
	{
		_linkName = linkName;
	}

	public String getLink()
	{
		return _link;
	}

	public void setLink(String value)
	{
		_link = value;
	}

	public Long getProductCount()
	{
		return _productCount;
	}

	public void setProductCount(Long value)
	{
		_productCount = value;
	}

	public BreadBoxLink(Parcel in)
	{
		readFromParcel(in);
	}

	public BreadBoxLink()
	{
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(_linkName);
		dest.writeString(_link);
		// writeValue keeps a null product count null.
		dest.writeValue(_productCount);
	}

	public static final Parcelable.Creator<BreadBoxLink> CREATOR = new Parcelable.Creator<BreadBoxLink>() {
		@Override
		public BreadBoxLink createFromParcel(Parcel in)
		{
			return new BreadBoxLink(in);
		}

		@Override
		public BreadBoxLink[] newArray(int size)
		{
			return new BreadBoxLink[size];
		}
	};

	private void readFromParcel(Parcel in)
	{
		_linkName = in.readString();
		_link = in.readString();
		// Must stay the last read, matching the write order, since Parcel reads are positional.
		_productCount = (Long) in.readValue(Long.class.getClassLoader());
	}
}
