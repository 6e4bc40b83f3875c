/*
 * Carries a single LayoutTemplateData, set in the constructor and returned unchanged by
 * getLayoutTemplateData, with no null check.
 */
package com.torlanix.event;

import com.torlanix.data.model.layout.LayoutTemplateData;

public class SalePageHeadClickEvent {

    private LayoutTemplateData mLayoutTemplateData;

    public SalePageHeadClickEvent(LayoutTemplateData layoutTemplateData) {
        this.mLayoutTemplateData = layoutTemplateData;
    }

    public LayoutTemplateData getLayoutTemplateData() {
        return mLayoutTemplateData;
    }
}
