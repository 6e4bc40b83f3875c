/*
 * Extends SKUPropertySet with a picture URL; its Parcel form is the parent's eleven fields
 * followed by PicUrl.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

public final class SKUPropertySetWithPic extends SKUPropertySet {
	public String PicUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * must mirror the sequence in the Parcel constructor
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The parent block must come first because the Parcel constructor calls super(in) before
		// it reads PicUrl.
		super.writeToParcel(out, flags);
		out.writeString(PicUrl);
	}

	public SKUPropertySetWithPic() {
		
	}

	private SKUPropertySetWithPic(Parcel in) {
		super(in);
		PicUrl = in.readString();
	}

	/**
	 * Hides the parent's CREATOR; data written by this class must be read through this one,
	 * because the parent's reader stops before PicUrl.
	 */
	public static final Parcelable.Creator<SKUPropertySetWithPic> CREATOR = new Parcelable.Creator<SKUPropertySetWithPic>() {
		public SKUPropertySetWithPic createFromParcel(Parcel in) {
			return new SKUPropertySetWithPic(in);
		}

		public SKUPropertySetWithPic[] newArray(int size) {
			return new SKUPropertySetWithPic[size];
		}
	};
}
