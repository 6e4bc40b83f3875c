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
	}

	/**
	 * Used by CREATOR; the argument has no effect.
	 */
	public MemberConsumeInfo(int ignored) {
	}
}
