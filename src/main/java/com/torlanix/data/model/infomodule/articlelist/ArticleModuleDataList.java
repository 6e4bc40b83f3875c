/*
 * Gson fills one article list entry through the private fields, matched by their SerializedName
 * keys. The getters only read them and there are no setters, so an entry stays as parsed, and
 * missing keys leave fields null.
 */
package com.torlanix.data.model.infomodule.articlelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One article entry of the list: id, type, titles, cover image and publish date.
 */
public class ArticleModuleDataList {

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

    @SerializedName( "ImageUrl" )
    @Expose
    private String imageUrl;

    /**
     * This key is "PublishedDate", while the album list entry reads "PublishDate". The value stays
     * the raw string and is not parsed into a date.
     */
    @SerializedName( "PublishedDate" )
    @Expose
    private String publishedDate;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPublishedDate() {
        return publishedDate;
    }
}
