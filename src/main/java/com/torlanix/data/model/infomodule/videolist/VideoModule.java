/*
 * Holds a parsed response envelope of a return code, a message and a nested VideoModuleData
 * payload. Gson fills it from the JSON keys in the annotations, and it moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order, because a Parcel is read back by position.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoModule implements Parcelable {

    /**
     * SerializedName ties each field to its JSON key; Expose only matters when the Gson instance
     * is built to skip fields without it.
     */
    @SerializedName( "ReturnCode" )
    @Expose
    private String returnCode;

    @SerializedName( "Data" )
    @Expose
    private VideoModuleData data;

    @SerializedName( "Message" )
    @Expose
    private String message;

    public VideoModule() {
    }

    /**
     * @return The returnCode
     */
    public String getReturnCode() {


        return returnCode;
    }

    /**
     * @param returnCode The ReturnCode
     */
    public void setReturnCode( String returnCode ) {


        this.returnCode = returnCode;
    }

    /**
     * @return The data
     */
    public VideoModuleData getData() {


        return data;
    }

    /**
     * @param data The Data
     */
    public void setData( VideoModuleData data ) {


        this.data = data;
    }

    /**
     * @return The message
     */
    public String getMessage() {


        return message;
    }

    /**
     * @param message The Message
     */
    public void setMessage( String message ) {


        this.message = message;
    }

    @Override
    public int describeContents() {


        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {


        dest.writeString( this.returnCode );
        // writeParcelable records the class name before the content, so a null data survives the
        // trip, and readParcelable below needs VideoModuleData's class loader to rebuild it.
        dest.writeParcelable( this.data, flags );
        dest.writeString( this.message );
    }

    public VideoModule( Parcel in ) {


        this.returnCode = in.readString();
        this.data = in.readParcelable( VideoModuleData.class.getClassLoader() );
        this.message = in.readString();
    }

    public static final Parcelable.Creator<VideoModule> CREATOR
            = new Parcelable.Creator<VideoModule>() {
        public VideoModule createFromParcel( Parcel source ) {


            return new VideoModule( source );
        }

        public VideoModule[] newArray( int size ) {


            return new VideoModule[size];
        }
    };
}
