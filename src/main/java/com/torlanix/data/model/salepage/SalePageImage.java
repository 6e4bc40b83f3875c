/*
 * Describes one sale-page image by index, type, id, sequence, two URLs and an SKU property name
 * set, parcelled as seven values in declaration order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SalePageImage implements Parcelable {

	public int Index;

	public String Type;

	public int Id;

	public int Seq;

	public String Url;

	public String PicUrl;

	public String SKUPropertyNameSet;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Index);
		dest.writeString(Type);
		dest.writeInt(Id);
		dest.writeInt(Seq);
		dest.writeString(Url);
		dest.writeString(PicUrl);
		dest.writeString(SKUPropertyNameSet);
	}

	public SalePageImage() {
		
	}

	/**
	 * Reads the seven values in the same order writeToParcel writes them; only CREATOR calls it.
	 */
	private SalePageImage(Parcel in) {
		Index = in.readInt();
		Type = in.readString();
		Id = in.readInt();
		Seq = in.readInt();
		Url = in.readString();
		PicUrl = in.readString();
		SKUPropertyNameSet = in.readString();
	}

	/**
	 * Builds an image from a picture URL alone; the other fields stay at 0 or null.
	 */
	public SalePageImage(String picUrl) {
		PicUrl = picUrl;
	}

	public static final Parcelable.Creator<SalePageImage> CREATOR = new Parcelable.Creator<SalePageImage>() {
		public SalePageImage createFromParcel(Parcel in) {
			return new SalePageImage(in);
		}

		public SalePageImage[] newArray(int size) {
			return new SalePageImage[size];
		}
	};
}
