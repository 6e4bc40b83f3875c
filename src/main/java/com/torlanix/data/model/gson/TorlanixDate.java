package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A server date as TorlaNixDateDeserializer reads it: raw is the text inside "/Date(...)/", time
 * the epoch count as a string and offset the zone offset ("+0800", "+08:00" or "0").
 * TorlaNixDateSerializer writes it back from raw.
 */
public class TorlanixDate implements Parcelable {

    private final String raw;
    private final String time;
    private final String offset;

    public TorlanixDate() {
        this("0", "0", "0");
    }

    public TorlanixDate(String raw, String time, String offset) {
        this.raw = raw;
        this.time = time;
        this.offset = offset;
    }

    protected TorlanixDate(Parcel in) {
        raw = in.readString();
        time = in.readString();
        offset = in.readString();
    }

    public String getRaw() {
        return raw;
    }

    public String getTime() {
        return time;
    }

    public String getOffset() {
        return offset;
    }

    /**
     * The time as a number; a text that is not a number (e.g. "null" or "") counts as 0.
     */
    public long getTimeLong() {
        if (time == null) {
            return 0L;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TorlanixDate)) return false;
        TorlanixDate that = (TorlanixDate) o;
        return Objects.equals(raw, that.raw) && Objects.equals(time, that.time) && Objects.equals(offset, that.offset);
    }

    @Override
    public int hashCode() {
        return Objects.hash(raw, time, offset);
    }

    @Override
    public String toString() {
        return "TorlanixDate(raw=" + raw + ", time=" + time + ", offset=" + offset + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(raw);
        dest.writeString(time);
        dest.writeString(offset);
    }

    public static final Creator<TorlanixDate> CREATOR = new Creator<TorlanixDate>() {
        @Override
        public TorlanixDate createFromParcel(Parcel in) {
            return new TorlanixDate(in);
        }

        @Override
        public TorlanixDate[] newArray(int size) {
            return new TorlanixDate[size];
        }
    };
}
