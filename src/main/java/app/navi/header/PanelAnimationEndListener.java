/*
 * Listener for the expand animation started in ExpandableNaviHeader.toggle; once the whole set
 * ends, it enables again the checkbox and header that toggle disabled, so the next tap can toggle
 * again.
 */
package app.navi.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PanelAnimationEndListener extends AnimatorListenerAdapter {

    public final ExpandableNaviHeader controller;

    public PanelAnimationEndListener(ExpandableNaviHeader controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ExpandableNaviHeader expandableNaviHeader = controller;
        // Skips the work when the header view has not been built.
        if (expandableNaviHeader.checkBox != null && expandableNaviHeader.headerView != null) {
            expandableNaviHeader.checkBox.setEnabled(true);
            expandableNaviHeader.headerView.setEnabled(true);
        }
    }
}
