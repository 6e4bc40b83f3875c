/*
 * Event value carrying a clicked side bar item's view, its position and whether it has child
 * items, all fixed at construction.
 */
package com.torlanix.sidebar.events;

import android.view.View;

public class SideBarViewItemClickEvnet {

    private View mView;
    private int mPosition;
    private boolean hasChild;

    public SideBarViewItemClickEvnet(View v, int position, boolean isHasChild) {
        mView = v;
        mPosition = position;
        hasChild = isHasChild;
    }
}
