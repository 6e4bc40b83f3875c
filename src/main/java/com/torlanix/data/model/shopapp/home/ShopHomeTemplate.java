/*
 * Holds an ordered list of home-page components and moves it through a Parcel as a typed list.
 * Each element is written and read by ShopHomeTemplateComponent's own methods.
 */
package com.torlanix.data.model.shopapp.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopHomeTemplate implements Parcelable {
    public ArrayList<ShopHomeTemplateComponent> ComponentList;

    public ShopHomeTemplate() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Element class names are not recorded, and a null list is written as a length of -1 and
        // read back as null.
        dest.writeTypedList(this.ComponentList);
    }

    public ShopHomeTemplate(Parcel in) {
        this.ComponentList = in.createTypedArrayList(ShopHomeTemplateComponent.CREATOR);
    }

    public static final Parcelable.Creator<ShopHomeTemplate> CREATOR =
            new Parcelable.Creator<ShopHomeTemplate>() {
                @Override public ShopHomeTemplate createFromParcel(Parcel source) {
                    return new ShopHomeTemplate(source);
                }

                @Override public ShopHomeTemplate[] newArray(int size) {
                    return new ShopHomeTemplate[size];
                }
            };
}
