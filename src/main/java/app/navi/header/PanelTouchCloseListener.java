/*
 * Touch listener that closes the panel while it is open and the handle is flagged: it flips the
 * checkbox to match, clears the flag, runs the collapse animation and hides the handle with GONE.
 */
package app.navi.header;

import android.view.MotionEvent;
import android.view.View;

public final class PanelTouchCloseListener implements View.OnTouchListener {

    public final ExpandableNaviHeader controller;

    public PanelTouchCloseListener(ExpandableNaviHeader controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ExpandableNaviHeader expandableNaviHeader = controller;
        if (expandableNaviHeader.panel.getVisibility() == 0 && expandableNaviHeader.handle.getIsHandle()) {
            expandableNaviHeader.checkBox.toggle();
            // Clearing the flag straight away means later events of the same gesture, such as move
            // or up, do not collapse the panel again.
            expandableNaviHeader.handle.setIsHandle(false);
            expandableNaviHeader.collapse();
            expandableNaviHeader.handle.setVisibility(8);
        }
        // Consumes every touch, whether or not the panel closed.
        return true;
    }
}
