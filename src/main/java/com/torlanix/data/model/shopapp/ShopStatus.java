/*
 * Carries one enabled flag across a Parcel, stored as an int.
 */
package com.torlanix.data.model.shopapp;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShopStatus implements Parcelable {
	public boolean IsEnable;

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.IsEnable ? 1 : 0);
	}

	public ShopStatus() {
	}

	private ShopStatus(Parcel in) {
		// Only the exact value 1 reads as true. The constructor is private, so a parcel becomes an
		// object only through CREATOR.
		this.IsEnable = in.readInt() == 1;
	}

	public static final Parcelable.Creator<ShopStatus> CREATOR = new Parcelable.Creator<ShopStatus>() {
		public ShopStatus createFromParcel(Parcel source) {
			return new ShopStatus(source);
		}

		public ShopStatus[] newArray(int size) {
			return new ShopStatus[size];
		}
	};
}
