/*
 * Holds an int ShopId and three strings: ShopName, ShopUrl and LogoUrl. They are written to a
 * Parcel in that order and read back in the same order, and outside code rebuilds the object from
 * a Parcel only through CREATOR.
 */
package com.torlanix.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShopShort implements Parcelable {

  public int ShopId;

  public String ShopName;

  public String ShopUrl;

  public String LogoUrl;

  public static final Creator<ShopShort> CREATOR = new Creator<ShopShort>() {
    @Override
    public ShopShort createFromParcel(Parcel in) {
      return new ShopShort(in);
    }

    @Override
    public ShopShort[] newArray(int size) {
      return new ShopShort[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(ShopId);
    dest.writeString(ShopName);
    dest.writeString(ShopUrl);
    dest.writeString(LogoUrl);
  }

  /**
   * The int is read first and the three strings after it, mirroring writeToParcel; changing the
   * order in only one place would shift every field after it.
   */
  private ShopShort(Parcel in) {
    ShopId = in.readInt();
    ShopName = in.readString();
    ShopUrl = in.readString();
    LogoUrl = in.readString();
  }

  public ShopShort() {

  }

}
