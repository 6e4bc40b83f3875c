/*
 * Holds extra sale-page text: a page id as a string, a product id as an int, a product title and
 * description content, parcelled in that order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SalePageMoreInfo implements Parcelable {

	public String SalePage_Id;

	public int SaleProduct_Id;

	public String SaleProduct_Title;

	public String SaleProductDesc_Content;
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * must mirror the sequence in the Parcel constructor
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(SalePage_Id);
		out.writeInt(SaleProduct_Id);
		out.writeString(SaleProduct_Title);
		out.writeString(SaleProductDesc_Content);
	}

	public static final Parcelable.Creator<SalePageMoreInfo> CREATOR = new Parcelable.Creator<SalePageMoreInfo>() {
		@Override
		public SalePageMoreInfo createFromParcel(Parcel in) {
			return new SalePageMoreInfo(in);
		}

		@Override
		public SalePageMoreInfo[] newArray(int size) {
			return new SalePageMoreInfo[size];
		}
	};

	/**
	 * The only declared constructor is private and reads from a Parcel in the order writeToParcel
	 * uses; other classes obtain instances through CREATOR.
	 */
	private SalePageMoreInfo(Parcel in) {
		SalePage_Id = in.readString();
		SaleProduct_Id = in.readInt();
		SaleProduct_Title = in.readString();
		SaleProductDesc_Content = in.readString();
	}
}
