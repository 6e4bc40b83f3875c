package com.torlanix.base.facebook.model;

import java.util.ArrayList;

/**
 * A page of the fan page feed: its posts and the paging cursors.
 */
public class FBContainer {
    public ArrayList<FBData> data;
    public FBPaging paging;
}
