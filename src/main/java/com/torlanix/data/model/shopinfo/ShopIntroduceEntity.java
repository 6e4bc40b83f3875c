/*
 * Carries a shop's name, note, category id, CRM code, CyteRoDetail list and Promotion list through
 * a Parcel. The promotions use the Parcel typed-list format with Promotion.CREATOR, while the
 * CyteRoDetail list travels as one JSON string made by the Gson instance held in GsonHolder.
 */
package com.torlanix.data.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

import api2.GsonHolder;

public final class ShopIntroduceEntity implements Parcelable {
	public String OnlineCRMCode;
	@Nullable
	public ArrayList<CyteRoDetail> CyteRoList;

	public String ShopName;

	public String ShopNote;

	public int CategoryId;

	public ArrayList<Promotion> PromotionList;

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.OnlineCRMCode);
		// A null CyteRoList round-trips as null, which the Nullable annotation allows for. The
		// coupons are not Parcelable, so they travel as Gson JSON text.
		dest.writeString(GsonHolder.gson.toJson(this.CyteRoList));
		dest.writeString(this.ShopName);
		dest.writeString(this.ShopNote);
		dest.writeInt(this.CategoryId);
		dest.writeTypedList(PromotionList);
	}

	/**
	 * Reads the six values in the same order writeToParcel wrote them; a mismatch would shift
	 * every later read.
	 */
	private ShopIntroduceEntity(Parcel in) {
		this.OnlineCRMCode = in.readString();
		// The TypeToken keeps the element type, so Gson builds CyteRoDetail objects rather than
		// generic maps. The JSON text "null" written for a null list yields null here.
		this.CyteRoList = GsonHolder.gson.fromJson(in.readString(), new TypeToken<ArrayList<CyteRoDetail>>() {}.getType());
		this.ShopName = in.readString();
		this.ShopNote = in.readString();
		this.CategoryId = in.readInt();
		this.PromotionList = in.createTypedArrayList(Promotion.CREATOR);
	}

	public static final Parcelable.Creator<ShopIntroduceEntity> CREATOR =
		new Parcelable.Creator<ShopIntroduceEntity>() {
			public ShopIntroduceEntity createFromParcel(Parcel source) {
				return new ShopIntroduceEntity(source);
			}

			public ShopIntroduceEntity[] newArray(int size) {
				return new ShopIntroduceEntity[size];
			}
		};
}
