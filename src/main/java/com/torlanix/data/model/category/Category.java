/*
 * Describes a category node with an id, name, sort, count, child categories and a parent flag,
 * which Gson can fill from several JSON spellings through the SerializedName alternates; it also
 * has local display fields. Parceling copies only CategoryId, Name, Sort, Count, ChildList and
 * IsParent, in that order, and rebuilds children recursively through CREATOR. IsSystemCategory,
 * isAllCategorySection, parentName, DisplayType and PicUrl are not written, so an unparceled
 * Category holds their field-initializer defaults.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 分類 | Category
 */
public class Category implements Parcelable {

    /**
     * Gson accepts CategoryId, Id or ShopCategory_Id for this field; if more than one appears, the
     * last one read wins.
     */
    @SerializedName(alternate = {"Id", "ShopCategory_Id"}, value = "CategoryId")
    private int CategoryId;

    /**
     * Count comes from Count or SalePageCount. Gson can use the public no-arg constructor, so the
     * initializer runs and Count stays 0 when neither key is present.
     */
    @SerializedName(alternate = "SalePageCount", value = "Count")
    private int Count = 0;

    @SerializedName(alternate = {"Title", "ShopCategory_Name"}, value = "Name")
    private String Name;

    /**
     * May be null, either from JSON that lacks both keys or from unparceling a null list, so
     * callers should use getChildCount rather than calling size on this directly.
     */
    @SerializedName(alternate = "SubShopCategories", value = "ChildList")
    private ArrayList<Category> ChildList;

    @SerializedName(alternate = "ShopCategory_Sort", value = "Sort")
    private int Sort;

    @SerializedName(alternate = "ShopCategory_IsParent", value = "IsParent")
    private boolean IsParent;

    /**
     * A boxed Boolean defaulting to false; the NonNull markers on its getter and setter express
     * that it is meant never to hold null.
     */
    private Boolean IsSystemCategory = false;

    private boolean isAllCategorySection = false;

    private String parentName = "";
    private String DisplayType;
    private String PicUrl;

    public Category() {

    }

    public int getCategoryId() {
        return CategoryId;
    }

    /**
     * Returns 0 for a null ChildList, so a leaf parsed without children and a leaf with an empty
     * list both report 0.
     */
    public int getChildCount() {
        return ChildList == null ? 0 : ChildList.size();
    }

    public ArrayList<Category> getChildList() {
        return ChildList;
    }

    public int getCount() {
        return Count;
    }

    @Nullable
    public String getDisplayType() {
        return DisplayType;
    }

    @NonNull
    public Boolean getIsSystemCategory() {
        return IsSystemCategory;
    }

    public String getName() {
        return Name;
    }

    public String getParentName() {
        return parentName;
    }

    @Nullable
    public String getPicUrl() {
        return PicUrl;
    }

    public int getSort() {
        return Sort;
    }

    public boolean isAllCategorySection() {
        return isAllCategorySection;
    }

    public boolean isParent() {
        return IsParent;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setChildList(ArrayList<Category> childList) {
        ChildList = childList;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDisplayType(@Nullable String displayType) {
        DisplayType = displayType;
    }

    public void setIsAllCategorySection(boolean isAllCategorySection) {
        this.isAllCategorySection = isAllCategorySection;
    }

    public void setIsSystemCategory(@NonNull Boolean isSystemCategory) {
        IsSystemCategory = isSystemCategory;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParent(boolean parent) {
        IsParent = parent;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPicUrl(@Nullable String picUrl) {
        PicUrl = picUrl;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    /**
     * Reads in the exact order used by writeToParcel; the fields left out here keep their
     * initializer values because field initializers run before this body.
     */
    public Category(Parcel in) {
        CategoryId = in.readInt();
        Name = in.readString();
        Sort = in.readInt();
        Count = in.readInt();
        // Each child is rebuilt by calling this same constructor through CREATOR, so deep trees
        // recurse one level per nesting depth. A list written as null comes back as null.
        ChildList = in.createTypedArrayList(Category.CREATOR);
        // Byte 0 reads as false and any other byte reads as true, which matches the 1 or 0 written
        // by writeToParcel.
        IsParent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CategoryId);
        dest.writeString(this.Name);
        dest.writeInt(this.Sort);
        dest.writeInt(this.Count);
        dest.writeTypedList(this.ChildList);
        dest.writeByte(this.IsParent ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
