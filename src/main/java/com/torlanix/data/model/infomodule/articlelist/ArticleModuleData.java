package com.torlanix.data.model.infomodule.articlelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The article entries of one list response; an absent list reads as empty.
 */
public class ArticleModuleData {

    @SerializedName( "List" )
    @Expose
    private ArrayList<ArticleModuleDataList> list = new ArrayList<ArticleModuleDataList>();

    public ArrayList<ArticleModuleDataList> getList() {
        return list;
    }
}
