/*
 * Carries the main details of a sale page: title, price, SKU option groups, shipping type and
 * dates, size and weight, and product type strings. writeToParcel and the Parcel constructor share
 * one fixed order that differs from the declarations. Nested values each use their own mechanism:
 * the Double price goes through writeValue, SKUList goes as a typed list of SKUData, and the two
 * TorlanixDate values go as Parcelables.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

public final class SalePageMajor implements Parcelable {

	public String Title;

	public Double Price;

	public ArrayList<SKUData> SKUList;

	public int ShippingTypeDef;

	public TorlanixDate ShippingDate;

	public TorlanixDate ShippingEndDate;

	public String TemperatureTypeDef;

	public int Length;

	public int Width;

	public int Height;

	public int Weight;

	public String ShippingWaitingDays;

	public String ShippingTypeDefDesc;

	public String OrderFrequencySelectionDesc;

	public int SaleProductId;

	public int PickupPeriodDays;

	public String ProductTypeDef;

	public String VirtualProductDisplayTypeDef;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Title);
		// writeValue stores a type tag with the Double, so a null Price reads back as null.
		dest.writeValue(Price);
		// A null SKUList is written as a length of -1, which createTypedArrayList reads back as
		// null.
		dest.writeTypedList(SKUList);
		dest.writeInt(ShippingTypeDef);
		// Written here, right after ShippingTypeDef and before the dates, not after
		// ShippingWaitingDays where it is declared; the constructor reads it at the same point.
		dest.writeString(ShippingTypeDefDesc);
		// Dates go through writeParcelable so null dates survive and are rebuilt with the
		// TorlanixDate loader.
		dest.writeParcelable(ShippingDate, flags);
		dest.writeParcelable(ShippingEndDate, flags);
		dest.writeString(TemperatureTypeDef);
		dest.writeInt(Length);
		dest.writeInt(Width);
		dest.writeInt(Height);
		dest.writeInt(Weight);
		dest.writeString(ShippingWaitingDays);
		dest.writeString(OrderFrequencySelectionDesc);
		dest.writeInt(SaleProductId);
		dest.writeInt(PickupPeriodDays);
		dest.writeString(ProductTypeDef);
		dest.writeString(VirtualProductDisplayTypeDef);
	}

	public SalePageMajor() {
		
	}

	public SalePageMajor(Parcel in) {
		Title = in.readString();
		Price = (Double) in.readValue(Double.class.getClassLoader());
		SKUList = in.createTypedArrayList(SKUData.CREATOR);
		ShippingTypeDef = in.readInt();
		ShippingTypeDefDesc = in.readString();
		ShippingDate = in.readParcelable(TorlanixDate.class.getClassLoader());
		ShippingEndDate = in.readParcelable(TorlanixDate.class.getClassLoader());
		TemperatureTypeDef = in.readString();
		Length = in.readInt();
		Width = in.readInt();
		Height = in.readInt();
		Weight = in.readInt();
		ShippingWaitingDays = in.readString();
		OrderFrequencySelectionDesc = in.readString();
		SaleProductId = in.readInt();
		PickupPeriodDays = in.readInt();
		ProductTypeDef = in.readString();
		VirtualProductDisplayTypeDef = in.readString();
	}

	public static final Parcelable.Creator<SalePageMajor> CREATOR = new Parcelable.Creator<SalePageMajor>() {
		public SalePageMajor createFromParcel(Parcel in) {
			return new SalePageMajor(in);
		}

		public SalePageMajor[] newArray(int size) {
			return new SalePageMajor[size];
		}
	};
}
