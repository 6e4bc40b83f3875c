/*
 * Describes one video entry of a list response, with an id, type, title, subtitle, clip link and
 * publish date, filled by Gson and copied through a Parcel. Fields are written and read in one
 * fixed order, id first and publish date last. A new field has to be added at the same position in
 * writeToParcel and in the Parcel constructor.
 */
package com.torlanix.data.model.infomodule.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoModuleDataList implements Parcelable {

    /**
     * Id is a boxed Integer, so a missing JSON value stays null instead of becoming zero.
     */
    @SerializedName( "Id" )
    @Expose
    private Integer id;

    @SerializedName( "Type" )
    @Expose
    private String type;

    @SerializedName( "Title" )
    @Expose
    private String title;

    @SerializedName( "Subtitle" )
    @Expose
    private String subtitle;

    @SerializedName( "ClipLink" )
    @Expose
    private String clipLink;

    /**
     * The publish date is kept as the raw JSON string; no parsing or format check happens here.
     */
    @SerializedName( "PublishedDate" )
    @Expose
    private String publishedDate;

    public VideoModuleDataList() {
    }

    /**
     * @return The id
     */
    public Integer getId() {


        return id;
    }

    /**
     * @param id The Id
     */
    public void setId( Integer id ) {


        this.id = id;
    }

    /**
     * @return The type
     */
    public String getType() {


        return type;
    }

    /**
     * @param type The Type
     */
    public void setType( String type ) {


        this.type = type;
    }

    /**
     * @return The title
     */
    public String getTitle() {


        return title;
    }

    /**
     * @param title The Title
     */
    public void setTitle( String title ) {


        this.title = title;
    }

    /**
     * @return The subtitle
     */
    public String getSubtitle() {


        return subtitle;
    }

    /**
     * @param subtitle The Subtitle
     */
    public void setSubtitle( String subtitle ) {


        this.subtitle = subtitle;
    }

    /**
     * @return The clipLink
     */
    public String getClipLink() {


        return clipLink;
    }

    /**
     * @param clipLink The ClipLink
     */
    public void setClipLink( String clipLink ) {


        this.clipLink = clipLink;
    }

    /**
     * @return The publishedDate
     */
    public String getPublishedDate() {


        return publishedDate;
    }

    @Override
    public int describeContents() {


        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {


        // writeValue writes a type tag ahead of the number, so a null id comes back as null;
        // readValue in the Parcel constructor reads the tag back, and the cast restores the
        // Integer.
        dest.writeValue( this.id );
        // writeString accepts null, so any of the text fields may be absent and read back as null.
        dest.writeString( this.type );
        dest.writeString( this.title );
        dest.writeString( this.subtitle );
        dest.writeString( this.clipLink );
        dest.writeString( this.publishedDate );
    }

    public VideoModuleDataList( Parcel in ) {


        this.id = (Integer) in.readValue( Integer.class.getClassLoader() );
        this.type = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.clipLink = in.readString();
        this.publishedDate = in.readString();
    }

    /**
     * CREATOR is the static factory Android looks up by name to rebuild this class from a Parcel,
     * for example for the entries of VideoModuleData's list.
     */
    public static final Parcelable.Creator<VideoModuleDataList> CREATOR
            = new Parcelable.Creator<VideoModuleDataList>() {
        public VideoModuleDataList createFromParcel( Parcel source ) {


            return new VideoModuleDataList( source );
        }

        public VideoModuleDataList[] newArray( int size ) {


            return new VideoModuleDataList[size];
        }
    };
}
