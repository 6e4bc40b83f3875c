package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sale page as the sale page lookups return it: its title, short description (HTML list) and
 * pictures. Field names follow the JSON keys.
 */
public final class SalePageData implements Parcelable {

	public String Title;

	public String ShortDescription;

	public List<SalePageImage> ImageList;

	public SalePageData() {

	}

	/**
	 * Field order matches writeToParcel: title, short description, pictures.
	 */
	private SalePageData(Parcel in) {
		Title = in.readString();
		ShortDescription = in.readString();
		ImageList = in.createTypedArrayList(SalePageImage.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Title);
		dest.writeString(ShortDescription);
		dest.writeTypedList(ImageList != null ? ImageList : new ArrayList<SalePageImage>());
	}

	public static final Parcelable.Creator<SalePageData> CREATOR = new Parcelable.Creator<SalePageData>() {
		public SalePageData createFromParcel(Parcel in) {
			return new SalePageData(in);
		}

		public SalePageData[] newArray(int size) {
			return new SalePageData[size];
		}
	};
}
