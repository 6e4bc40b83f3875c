package com.torlanix.data.model.infomodule.albumlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The album entries of one list response; an absent list reads as empty.
 */
public class AlbumModuleData {

    @SerializedName( "List" )
    @Expose
    private ArrayList<AlbumModuleDataList> list = new ArrayList<AlbumModuleDataList>();

    public ArrayList<AlbumModuleDataList> getList() {
        return list;
    }
}
