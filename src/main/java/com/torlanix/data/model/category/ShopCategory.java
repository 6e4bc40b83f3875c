/*
 * A public-field category record holding an id, parent id, parent name, own name, sort, parent
 * flag, level, count and nested ShopCategory children, copied across an Android Parcel.
 * writeToParcel writes the nine fields in declaration order, and the private constructor, reached
 * through CREATOR, reads them back in that order, rebuilding ChildList recursively.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShopCategory implements Parcelable {

    public int ShopCategory_Id;
    public int ShopCategory_ParentId;
    public String ShopCategory_ParentName;
    public String ShopCategory_Name;
    public int ShopCategory_Sort;
    public boolean ShopCategory_IsParent;
    public int ShopCategory_Level;
    public int Count;
    public ArrayList<ShopCategory> ChildList;

    public ShopCategory() {

    }

    private ShopCategory(Parcel in) {
        this.ShopCategory_Id = in.readInt();
        this.ShopCategory_ParentId = in.readInt();
        this.ShopCategory_ParentName = in.readString();
        this.ShopCategory_Name = in.readString();
        this.ShopCategory_Sort = in.readInt();
        // The flag travels as an int, 1 or 0, and only an exact 1 reads back as true.
        this.ShopCategory_IsParent = in.readInt() == 1;
        this.ShopCategory_Level = in.readInt();
        this.Count = in.readInt();
        // Children are rebuilt through this class's own CREATOR, so nesting recurses one level per
        // depth. A list written as null comes back as null.
        this.ChildList = in.createTypedArrayList(ShopCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(ShopCategory_Id);
        dest.writeInt(ShopCategory_ParentId);
        dest.writeString(ShopCategory_ParentName);
        dest.writeString(ShopCategory_Name);
        dest.writeInt(ShopCategory_Sort);
        // Written with writeInt rather than writeByte, so the constructor must use readInt to keep
        // the following fields aligned.
        dest.writeInt(ShopCategory_IsParent ? 1 : 0);
        dest.writeInt(ShopCategory_Level);
        dest.writeInt(Count);
        dest.writeTypedList(ChildList);
    }

    public static final Parcelable.Creator<ShopCategory> CREATOR = new Parcelable.Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel in) {
            return new ShopCategory(in);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
