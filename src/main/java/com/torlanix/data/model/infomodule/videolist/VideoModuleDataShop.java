/*
 * Carries the shop attached to a video list payload: a shop id, a shop name and a header style
 * string, filled by Gson and copied through a Parcel. writeToParcel and the Parcel constructor
 * walk the same three fields in the same order.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoModuleDataShop implements Parcelable {

    /**
     * Boxed so that a shop without an id keeps null rather than zero.
     */
    @SerializedName( "ShopId" )
    @Expose
    private Integer shopId;

    @SerializedName( "ShopName" )
    @Expose
    private String shopName;

    @SerializedName( "HeaderStyle" )
    @Expose
    private String headerStyle;

    public VideoModuleDataShop() {
    }

    /**
     * @return The shopId
     */
    public Integer getShopId() {


        return shopId;
    }

    /**
     * @param shopId The ShopId
     */
    public void setShopId( Integer shopId ) {


        this.shopId = shopId;
    }

    /**
     * @return The shopName
     */
    public String getShopName() {


        return shopName;
    }

    /**
     * @param shopName The ShopName
     */
    public void setShopName( String shopName ) {


        this.shopName = shopName;
    }

    /**
     * @return The headerStyle
     */
    public String getHeaderStyle() {


        return headerStyle;
    }

    /**
     * @param headerStyle The HeaderStyle
     */
    public void setHeaderStyle( String headerStyle ) {


        this.headerStyle = headerStyle;
    }

    @Override
    public int describeContents() {


        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {


        // The id goes through writeValue with a type tag so that null survives; the two strings
        // follow in the order the Parcel constructor reads them.
        dest.writeValue( this.shopId );
        dest.writeString( this.shopName );
        dest.writeString( this.headerStyle );
    }

    public VideoModuleDataShop( Parcel in ) {


        this.shopId = (Integer) in.readValue( Integer.class.getClassLoader() );
        this.shopName = in.readString();
        this.headerStyle = in.readString();
    }

    /**
     * VideoModuleData rebuilds the shop through readParcelable, which finds this CREATOR by
     * reflection, so it has to stay public, static and final under this name.
     */
    public static final Parcelable.Creator<VideoModuleDataShop> CREATOR
            = new Parcelable.Creator<VideoModuleDataShop>() {
        public VideoModuleDataShop createFromParcel( Parcel source ) {


            return new VideoModuleDataShop( source );
        }

        public VideoModuleDataShop[] newArray( int size ) {


            return new VideoModuleDataShop[size];
        }
    };
}
