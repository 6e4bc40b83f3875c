/*
 * Pairs a shop introduction with a list of notification messages so the pair can travel as one
 * Parcelable, writing and reading the two fields in the same order.
 */
package com.torlanix.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.ArrayList;

public class NotifyWrapper implements Parcelable {
    public final ShopIntroduction shopIntroduction;

    public final ArrayList<NotifyMessage> messages;

    public NotifyWrapper(ShopIntroduction shopIntroduction, ArrayList<NotifyMessage> messages) {
        this.shopIntroduction = shopIntroduction;
        this.messages = messages;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the fields in this same order: the introduction first,
        // then the typed message list.
        dest.writeParcelable(this.shopIntroduction, flags);
        dest.writeTypedList(this.messages);
    }

    public NotifyWrapper(Parcel in) {
        // Uses ShopIntroduction's class loader to recreate the object; a null written by
        // writeParcelable reads back as null.
        this.shopIntroduction = in.readParcelable(ShopIntroduction.class.getClassLoader());
        this.messages = in.createTypedArrayList(NotifyMessage.CREATOR);
    }

    public static final Parcelable.Creator<NotifyWrapper> CREATOR = new Parcelable.Creator<NotifyWrapper>() {
        @Override
        public final NotifyWrapper createFromParcel(Parcel source) {
            return new NotifyWrapper(source);
        }

        @Override
        public final NotifyWrapper[] newArray(int size) {
            return new NotifyWrapper[size];
        }
    };
}
