/*
 * Holds one SKU option group: a title, a display property name and its list of SKUProperty values.
 * It parcels them as a string, a typed list and a string, in that order.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SKUData implements Parcelable {

	public String Title;

	public ArrayList<SKUProperty> PropertyList;

	public String DisplayPropertyName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Title);
		dest.writeTypedList(PropertyList);
		dest.writeString(DisplayPropertyName);
	}

	public SKUData() {
		
	}

	private SKUData(Parcel in) {
		Title = in.readString();
		// createTypedArrayList builds each SKUProperty through its CREATOR and returns null when a
		// null list was written.
		PropertyList = in.createTypedArrayList(SKUProperty.CREATOR);
		DisplayPropertyName = in.readString();
	}

	public static final Parcelable.Creator<SKUData> CREATOR = new Parcelable.Creator<SKUData>() {
		public SKUData createFromParcel(Parcel in) {
			return new SKUData(in);
		}

		public SKUData[] newArray(int size) {
			return new SKUData[size];
		}
	};
}
