/*
 * Pairs a SalePageData with a category id and text, parcelling the data inline and then the int
 * and the string.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SalePage implements Parcelable {

	public SalePageData data;

	public int categoryId;

	public String categoryText;

	public int describeContents() {
		return 0;
	}

	/**
	 * must mirror the sequence in the Parcel constructor
	 */
	public void writeToParcel(Parcel out, int flags) {
		// data is written inline with no null marker, so it must be non-null here or this call
		// throws; the reader always rebuilds it through SalePageData.CREATOR.
		data.writeToParcel(out, flags);
		out.writeInt(categoryId);
		out.writeString(categoryText);
	}

	public static final Creator<SalePage> CREATOR = new Creator<SalePage>() {
		public SalePage createFromParcel(Parcel in) {
			return new SalePage(in);
		}

		public SalePage[] newArray(int size) {
			return new SalePage[size];
		}
	};

	public SalePage()
	{
		
	}
	
	private SalePage(Parcel in) {
		data = SalePageData.CREATOR.createFromParcel(in);
		categoryId = in.readInt();
		categoryText = in.readString();
	}
}
