/*
 * Holds three strings for one SKU property value (Name, PropertySet, PropertyNameSet) and parcels
 * them in that order; SKUData carries these values as a typed list.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SKUProperty implements Parcelable {

	public String Name;

	public String PropertySet;

	public String PropertyNameSet;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeString(PropertySet);
		dest.writeString(PropertyNameSet);
	}

	public SKUProperty() {
		
	}

	/**
	 * Private, so other code rebuilds parcelled instances through CREATOR; it reads the three
	 * strings in write order.
	 */
	private SKUProperty(Parcel in) {
		Name = in.readString();
		PropertySet = in.readString();
		PropertyNameSet = in.readString();
	}

	public static final Parcelable.Creator<SKUProperty> CREATOR = new Parcelable.Creator<SKUProperty>() {
		public SKUProperty createFromParcel(Parcel in) {
			return new SKUProperty(in);
		}

		public SKUProperty[] newArray(int size) {
			return new SKUProperty[size];
		}
	};
}
