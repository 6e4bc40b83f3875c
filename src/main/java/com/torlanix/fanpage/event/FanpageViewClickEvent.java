/*
 * Immutable value pairing an FBData entry with its list position; shareViewId exposes the FBShare
 * view id as a constant.
 */
package com.torlanix.fanpage.event;

import com.torlanix.base.facebook.model.FBData;

import app.wallet.ui.IdResources;

public final class FanpageViewClickEvent {

    public static final int shareViewId = IdResources.FBShare;

    public final FBData data;
    public final int position;

    public FanpageViewClickEvent(FBData data, int position) {
        this.data = data;
        this.position = position;
    }
}
