/*
 * Holds one announcement's code, message, id, frequency and start and end text, and copies them
 * across an Android Parcel. Each of the two Integer fields is written as a flag byte, followed by
 * the int only when the field is non-null. The String fields go straight through writeString and
 * readString, which carry null themselves. The constructor must read in exactly the write order:
 * Code, Message, AnnouncementId, Frequency, AnnouncedStart, AnnouncedEnd.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnouncementAction implements Parcelable {

    private Integer Code;
    private String Message;
    private Integer AnnouncementId;
    private String Frequency;
    private String AnnouncedStart;
    private String AnnouncedEnd;

    public AnnouncementAction() {
    }

    public AnnouncementAction(Parcel in) {
        // A 0 flag yields null without consuming an int. For example, Code 5 is written as flag 1
        // followed by int 5 and read back as 5, while a null Code writes only the 0 flag.
        Code = in.readByte() == 0x00 ? null : in.readInt();
        Message = in.readString();
        AnnouncementId = in.readByte() == 0x00 ? null : in.readInt();
        Frequency = in.readString();
        AnnouncedStart = in.readString();
        AnnouncedEnd = in.readString();
    }

    public static final Creator<AnnouncementAction> CREATOR = new Creator<AnnouncementAction>() {
        @Override
        public AnnouncementAction createFromParcel(Parcel in) {
            return new AnnouncementAction(in);
        }

        @Override
        public AnnouncementAction[] newArray(int size) {
            return new AnnouncementAction[size];
        }
    };

    public String getAnnouncedEnd() {
        return AnnouncedEnd;
    }

    public String getAnnouncedStart() {
        return AnnouncedStart;
    }

    public Integer getAnnouncementId() {
        return AnnouncementId;
    }

    public Integer getCode() {
        return Code;
    }

    public String getFrequency() {
        return Frequency;
    }

    public String getMessage() {
        return Message;
    }

    public void setAnnouncedEnd(String announcedEnd) {
        AnnouncedEnd = announcedEnd;
    }

    public void setAnnouncedStart(String announcedStart) {
        AnnouncedStart = announcedStart;
    }

    public void setAnnouncementId(Integer announcementId) {
        AnnouncementId = announcementId;
    }

    public void setCode(Integer code) {
        Code = code;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is required because writeInt cannot carry null, and unboxing a null Integer
        // into writeInt would throw a NullPointerException.
        if (Code == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Code);
        }
        dest.writeString(this.Message);
        // The same flag-then-int scheme as Code; the constructor checks this second flag right
        // after reading Message.
        if (AnnouncementId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(AnnouncementId);
        }
        dest.writeString(this.Frequency);
        dest.writeString(this.AnnouncedStart);
        dest.writeString(this.AnnouncedEnd);
    }

}
