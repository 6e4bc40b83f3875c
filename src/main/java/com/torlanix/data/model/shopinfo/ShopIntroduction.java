/*
 * Wraps one ShopIntroduceEntity and parcels it by calling that entity's own write and read code
 * directly, with no class name or null marker.
 */
package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShopIntroduction implements Parcelable {
	public ShopIntroduceEntity ShopIntroduceEntity;

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Inside this class the simple name means the field, which is why the read side uses the
		// full class name. The field must be non-null when writing.
		ShopIntroduceEntity.writeToParcel(dest, flags);
	}

	public ShopIntroduction() {
	}

	private ShopIntroduction(Parcel in) {
		this.ShopIntroduceEntity = com.torlanix.data.model.shopinfo.ShopIntroduceEntity.CREATOR.createFromParcel(in);
	}

	public static final Parcelable.Creator<ShopIntroduction> CREATOR = new Parcelable.Creator<ShopIntroduction>() {
		public ShopIntroduction createFromParcel(Parcel source) {
			return new ShopIntroduction(source);
		}

		public ShopIntroduction[] newArray(int size) {
			return new ShopIntroduction[size];
		}
	};
}
