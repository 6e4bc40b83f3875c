/*
 * Holds the payload of a video list response: a list of VideoModuleDataList entries and one
 * VideoModuleDataShop, both filled by Gson and copied through a Parcel. The list starts empty, so
 * a JSON reply without a List key still yields a non-null list.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoModuleData implements Parcelable {

    @SerializedName( "List" )
    @Expose
    private ArrayList<VideoModuleDataList> list = new ArrayList<VideoModuleDataList>();

    @SerializedName( "Shop" )
    @Expose
    private VideoModuleDataShop shop;

    public VideoModuleData() {
    }

    /**
     * @return The list
     */
    public ArrayList<VideoModuleDataList> getList() {


        return list;
    }

    /**
     * @param list The List
     */
    public void setList( ArrayList<VideoModuleDataList> list ) {


        this.list = list;
    }

    /**
     * @return The shop
     */
    public VideoModuleDataShop getShop() {


        return shop;
    }

    /**
     * @param shop The Shop
     */
    public void setShop( VideoModuleDataShop shop ) {


        this.shop = shop;
    }

    @Override
    public int describeContents() {


        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {


        // writeList stores each element as a tagged value, and the Parcel constructor reads in the
        // same order: list first, then shop.
        dest.writeList( this.list );
        dest.writeParcelable( this.shop, flags );
    }

    public VideoModuleData( Parcel in ) {


        // readList adds to an existing list rather than returning one, so the list has to be
        // created before the call.
        this.list = new ArrayList<VideoModuleDataList>();
        in.readList( this.list, VideoModuleDataList.class.getClassLoader() );
        this.shop = in.readParcelable( VideoModuleDataShop.class.getClassLoader() );
    }

    public static final Parcelable.Creator<VideoModuleData> CREATOR
            = new Parcelable.Creator<VideoModuleData>() {
        public VideoModuleData createFromParcel( Parcel source ) {


            return new VideoModuleData( source );
        }

        public VideoModuleData[] newArray( int size ) {


            return new VideoModuleData[size];
        }
    };
}
