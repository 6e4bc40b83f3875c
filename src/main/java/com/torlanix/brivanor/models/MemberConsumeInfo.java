package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
public class MemberConsumeInfo implements Parcelable {
	public static final Parcelable.Creator<MemberConsumeInfo> CREATOR = new Parcelable.Creator<MemberConsumeInfo>() {

		@Override
		public final MemberConsumeInfo createFromParcel(Parcel source) {
			MemberConsumeInfo info = new MemberConsumeInfo(0);
			info.title = source.readString();
			info.date = source.readString();
			info.amount = source.readString();
			info.shopName = source.readString();
			// The flag is carried as one byte, 1 for true and 0 for false.
			info.isCustom = source.readByte() != 0;
			info.value = source.readString();
			info.source = source.readString();
			info.onlineDate = source.readString();
			info.hasRecentConsume = source.readByte() != 0;
			return info;
		}

		@Override
		public final MemberConsumeInfo[] newArray(int size) {
			return new MemberConsumeInfo[size];
		}
	};

	public String title;
	public String date;
	public String amount;
	public String shopName;
	public boolean isCustom;
	/** The amount shown after the title in the consume record rows. */
	public String value;
	/** The kind of record (a ConsumeType name: total, online, store, custom, footer). */
	public String source;
	/** The date of the last online purchase, shown under an online record. */
	public String onlineDate;
	/** Whether a store record has recent purchases to list on the next page. */
	public boolean hasRecentConsume;

	public MemberConsumeInfo() {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.date);
		dest.writeString(this.amount);
		dest.writeString(this.shopName);
		dest.writeByte((byte)(this.isCustom ? 1 : 0));
		dest.writeString(this.value);
		dest.writeString(this.source);
		dest.writeString(this.onlineDate);
		dest.writeByte((byte)(this.hasRecentConsume ? 1 : 0));
	}

	/**
	 * Used by CREATOR; the argument has no effect.
	 */
	public MemberConsumeInfo(int ignored) {
	}
}
