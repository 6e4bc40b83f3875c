/*
 * Describes one purchasable SKU combination: ids, a visibility flag, property set strings,
 * quantity limits, stock, and two BigDecimal prices. writeToParcel and the Parcel constructor move
 * all eleven fields in one fixed order. SKUPropertySetWithPic appends its own field after this
 * block, so this order also decides where the subclass data starts.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class SKUPropertySet implements Parcelable {

	public int GoodsSKUId;

	public boolean IsShow;

	public String PropertySet;

	public int SaleProductSKUId;

	public int SellingQty;

	public int OnceQty;

	public String PropertyNameSet;

	public BigDecimal Price;

	public BigDecimal SuggestPrice;

	public int StockQty;
	
	public int CartonQty;

	public int describeContents() {
		return 0;
	}

	/**
	 * must mirror the sequence in the Parcel constructor
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(GoodsSKUId);
		// IsShow travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
		// byte as true.
		out.writeByte(IsShow ? (byte) 1 : 0);
		out.writeString(PropertySet);
		out.writeInt(SaleProductSKUId);
		out.writeInt(SellingQty);
		out.writeInt(OnceQty);
		out.writeString(PropertyNameSet);
		// writeValue tags the type, so a null price survives the round trip and a BigDecimal is
		// stored in serialized form.
		out.writeValue(Price);
		out.writeValue(SuggestPrice);
		out.writeInt(StockQty);
		out.writeInt(CartonQty);
	}

	public static final Creator<SKUPropertySet> CREATOR = new Creator<SKUPropertySet>() {
		public SKUPropertySet createFromParcel(Parcel in) {
			return new SKUPropertySet(in);
		}

		public SKUPropertySet[] newArray(int size) {
			return new SKUPropertySet[size];
		}
	};

	public SKUPropertySet() {
		
	}

	public SKUPropertySet(Parcel in) {
		GoodsSKUId = in.readInt();
		IsShow = in.readByte() != 0;
		PropertySet = in.readString();
		SaleProductSKUId = in.readInt();
		SellingQty = in.readInt();
		OnceQty = in.readInt();
		PropertyNameSet = in.readString();
		Price = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		SuggestPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		StockQty = in.readInt();
		CartonQty = in.readInt();
	}
}
