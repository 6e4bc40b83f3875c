/*
 * Describes one fan-page post as Gson reads it from the feed, with @SerializedName mapping the
 * snake_case keys, and lets it be handed between components in a Parcel. The nested author travels
 * with writeValue/readValue, so FBFrom has to stay Parcelable. The child cards travel as a typed
 * list through FBChildAttachment.CREATOR. Every getter returns the stored field as it is,
 * including null for keys the response left out.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One post of the fan page feed. type is "status", "photo", "link", "video" or "added_video";
 * status_type is null for entries the feed should not show.
 */
public class FBData implements Parcelable {
    String id;
    FBFrom from;
    String message;
    String picture;
    String link;
    String name;
    String type;
    @SerializedName("status_type")
    String statusType;
    @SerializedName("object_id")
    String objectId;
    @SerializedName("created_time")
    String createdTime;
    @SerializedName("child_attachments")
    ArrayList<FBChildAttachment> childAttachments;

    public FBData(Parcel in) {
        // The read order must mirror writeToParcel.
        id = in.readString();
        from = (FBFrom) in.readValue(FBFrom.class.getClassLoader());
        message = in.readString();
        picture = in.readString();
        link = in.readString();
        name = in.readString();
        type = in.readString();
        statusType = in.readString();
        objectId = in.readString();
        createdTime = in.readString();
        // createTypedArrayList gives null when writeTypedList was handed a null list. A post
        // without child_attachments therefore still has null after the round trip, not an empty
        // list.
        childAttachments = in.createTypedArrayList(FBChildAttachment.CREATOR);
    }

    public String getId() {
        return id;
    }

    public FBFrom getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ArrayList<FBChildAttachment> getChildAttachments() {
        return childAttachments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // writeValue tags the value with its type, so a null author is also written and read back
        // as null.
        dest.writeValue(from);
        dest.writeString(message);
        dest.writeString(picture);
        dest.writeString(link);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(statusType);
        dest.writeString(objectId);
        dest.writeString(createdTime);
        dest.writeTypedList(childAttachments);
    }

    public static final Parcelable.Creator<FBData> CREATOR = new Parcelable.Creator<FBData>() {
        @Override
        public FBData createFromParcel(Parcel in) {
            return new FBData(in);
        }

        @Override
        public FBData[] newArray(int size) {
            return new FBData[size];
        }
    };
}
