/*
 * Carries a VipMemberItemCommon and a View together. Both are set once in the constructor,
 * returned unchanged by the getters, and neither is checked for null.
 */
package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;

public class BrivanorSettingShowDialogEvent {

    private VipMemberItemCommon info;
    private View view;

    public BrivanorSettingShowDialogEvent(VipMemberItemCommon info, View view) {
        this.view = view;
        this.info = info;
    }

    public VipMemberItemCommon getInfo() {
        return this.info;
    }

    public View getView() {
        return this.view;
    }
}
