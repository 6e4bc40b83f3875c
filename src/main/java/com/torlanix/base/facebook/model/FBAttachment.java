/*
 * Holds one post attachment as Gson reads it from the Graph API, and lets it travel between
 * components in a Parcel. writeToParcel and the Parcel constructor form a pair. Media and target
 * go through writeValue/readValue and type and url as strings, then a flag byte says whether a
 * list of FBPhotoData follows. The getters only hand back the stored fields.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One attachment of a post. A single photo carries its media directly; an album carries its photos
 * in subattachments, which is null otherwise.
 */
public class FBAttachment implements Parcelable {
    FBMedia media;
    FBTarget target;
    String type;
    String url;
    @SerializedName("subattachments")
    FBSubPhoto subAttachment;

    /**
     * Rebuilds the attachment from a Parcel written by writeToParcel. The sub-attachment list is
     * read into a fresh ArrayList using the FBPhotoData class loader.
     */
    public FBAttachment(Parcel in) {
        // The read order must mirror writeToParcel; a leading 0x01 marks a sub-attachment list.
        media = (FBMedia) in.readValue(FBMedia.class.getClassLoader());
        target = (FBTarget) in.readValue(FBTarget.class.getClassLoader());
        type = in.readString();
        url = in.readString();
        if (in.readByte() == 0x01) {
            subAttachment = new FBSubPhoto();
            subAttachment.data = new ArrayList<>();
            in.readList(subAttachment.data, FBPhotoData.class.getClassLoader());
        } else {
            subAttachment = null;
        }
    }

    public FBMedia getMedia() {
        return media;
    }

    public FBTarget getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public FBSubPhoto getSubAttachment() {
        return subAttachment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(media);
        dest.writeValue(target);
        dest.writeString(type);
        dest.writeString(url);
        // A sub-attachment whose data list is null is written as absent, so after a round trip it
        // comes back as a null subAttachment rather than an empty holder.
        if (subAttachment == null || subAttachment.data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(subAttachment.data);
        }
    }

    public static final Parcelable.Creator<FBAttachment> CREATOR = new Parcelable.Creator<FBAttachment>() {
        @Override
        public FBAttachment createFromParcel(Parcel in) {
            return new FBAttachment(in);
        }

        @Override
        public FBAttachment[] newArray(int size) {
            return new FBAttachment[size];
        }
    };
}
