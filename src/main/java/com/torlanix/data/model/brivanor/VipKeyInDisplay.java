/*
 * Describes one input field (its column name, a note, and the drop-down choices offered for it) as
 * read by Gson from the ColumnName, Note and DropDownEntities keys. The Parcel form writes the
 * drop-down list first, then the note, then the column name, and the Parcel constructor reads them
 * back in that order.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VipKeyInDisplay implements Parcelable {

    private static final String FIELD_DROP_DOWN_ENTITIES = "DropDownEntities";
    private static final String FIELD_NOTE = "Note";
    private static final String FIELD_COLUMN_NAME = "ColumnName";

    @SerializedName(FIELD_DROP_DOWN_ENTITIES)
    private List<VipKeyInDropDownEntity> mDropDownEntities;

    @SerializedName(FIELD_NOTE)
    private String mNote;

    @SerializedName(FIELD_COLUMN_NAME)
    private String mColumnName;

    public VipKeyInDisplay() {
    }

    public String getColumnName() {
        return mColumnName;
    }

    public List<VipKeyInDropDownEntity> getDropDownEntities() {
        return mDropDownEntities;
    }

    public String getNote() {
        return mNote;
    }

    public void setColumnName(String columnName) {
        this.mColumnName = columnName;
    }

    public void setDropDownEntities(List<VipKeyInDropDownEntity> list) {
        this.mDropDownEntities = list;
    }

    public void setNote(String note) {
        this.mNote = note;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The list goes first as a typed list, one VipKeyInDropDownEntity after another, each
        // written by its own writeToParcel.
        out.writeTypedList(mDropDownEntities);
        out.writeString(mNote);
        out.writeString(mColumnName);
    }

    public static final Creator<VipKeyInDisplay> CREATOR = new Creator<VipKeyInDisplay>() {
        public VipKeyInDisplay createFromParcel(Parcel in) {
            return new VipKeyInDisplay(in);
        }

        public VipKeyInDisplay[] newArray(int size) {
            return new VipKeyInDisplay[size];
        }
    };

    public VipKeyInDisplay(Parcel in) {
        // The list is created up front because readTypedList fills an existing list. As a result
        // the field is non-null after unparcelling, even though a Gson-built instance may leave it
        // null.
        mDropDownEntities = new ArrayList<VipKeyInDropDownEntity>();
        in.readTypedList(mDropDownEntities, VipKeyInDropDownEntity.CREATOR);
        mNote = in.readString();
        mColumnName = in.readString();
    }
}
