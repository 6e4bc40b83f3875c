/*
 * Holds two term texts, SalePageTermText and ShopTermText, which are written to a Parcel in that
 * order. toString returns one of the two texts, and the rebuild from a Parcel goes only through
 * CREATOR.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchTerm implements Parcelable {

  public String SalePageTermText;

  public String ShopTermText;

  public static final Creator<SearchTerm> CREATOR = new Creator<SearchTerm>() {
    @Override
    public SearchTerm createFromParcel(Parcel in) {
      return new SearchTerm(in);
    }

    @Override
    public SearchTerm[] newArray(int size) {
      return new SearchTerm[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * SalePageTermText wins whenever it is not null, even when it is empty. ShopTermText is returned
   * only when the sale-page text is null, and if both are null the result is null.
   */
  @Override
  public String toString() {
    if (this.SalePageTermText != null) {
      return this.SalePageTermText;
    } else {
      return this.ShopTermText;
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(SalePageTermText);
    dest.writeString(ShopTermText);
  }

  /**
   * This constructor is private, so outside code rebuilds the object from a Parcel only through
   * CREATOR; the read order matches writeToParcel.
   */
  private SearchTerm(Parcel in) {
    SalePageTermText = in.readString();
    ShopTermText = in.readString();
  }

  public SearchTerm() {

  }

}
