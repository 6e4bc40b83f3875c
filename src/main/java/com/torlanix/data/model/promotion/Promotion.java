/*
 * Flattens a shop promotion into an Android Parcel field by field, and the private constructor
 * reads it back in the same order. Target ids are sent as a primitive long array, converted from
 * and back into the ArrayList<Long>. Notes and free gifts go as typed lists that their own
 * CREATORs rebuild. The nested TorlanixDate values are written as Parcelables and read back with
 * that class's loader.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * A shop promotion as the shop introduction and the promotion detail carry it: its title, period,
 * description and rules, the condition and discount types that pick its label, and the ids of the
 * categories or sale pages that it targets.
 */
public final class Promotion implements Parcelable {
    public String PromotionEngineId;
    public String Title;
    public TorlanixDate StartTime;
    public TorlanixDate EndTime;
    public String Detail;
    public String[] Rules;
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
    public ArrayList<Long> PromotionTargetList;
    public ArrayList<PromotionDetailNote> NoteList;
    public ArrayList<FreeGift> FreeGifts;

    public Promotion() {
    }

    private Promotion(Parcel in) {
        this.PromotionEngineId = in.readString();
        this.Title = in.readString();
        this.StartTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.Detail = in.readString();
        this.Rules = in.createStringArray();
        this.PromotionConditionType = in.readString();
        this.PromotionConditionDiscountType = in.readString();
        this.PromotionTargetType = in.readString();
        // If the array was written as null (the list was null), PromotionTargetList stays null
        // rather than becoming empty, so null and empty both survive the round trip. For example,
        // [3, 7] is written as long[]{3, 7} and read back as [3, 7].
        long[] targets = in.createLongArray();
        if (targets != null) {
            this.PromotionTargetList = new ArrayList<>();
            for (long target : targets) {
                this.PromotionTargetList.add(target);
            }
        }
        // createTypedArrayList gives null when writeTypedList was passed null, so a missing note
        // or gift list stays null.
        this.NoteList = in.createTypedArrayList(PromotionDetailNote.CREATOR);
        this.FreeGifts = in.createTypedArrayList(FreeGift.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PromotionEngineId);
        dest.writeString(this.Title);
        dest.writeParcelable(this.StartTime, flags);
        dest.writeParcelable(this.EndTime, flags);
        dest.writeString(this.Detail);
        dest.writeStringArray(this.Rules);
        dest.writeString(this.PromotionConditionType);
        dest.writeString(this.PromotionConditionDiscountType);
        dest.writeString(this.PromotionTargetType);
        long[] targets = null;
        if (this.PromotionTargetList != null) {
            targets = new long[this.PromotionTargetList.size()];
            for (int i = 0; i < targets.length; i++) {
                // Each element is unboxed here, so the list must not contain a null id, or this
                // line throws NullPointerException.
                targets[i] = this.PromotionTargetList.get(i);
            }
        }
        dest.writeLongArray(targets);
        dest.writeTypedList(this.NoteList);
        dest.writeTypedList(this.FreeGifts);
    }

    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
