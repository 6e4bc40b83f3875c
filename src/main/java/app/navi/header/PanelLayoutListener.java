/*
 * One-shot layout listener that puts the panel into its collapsed starting position once the panel
 * has a measured height. Panel and sheet are shifted up by that height, and the sheet's bottom
 * margin is set to its negative. For a 240 px panel: translationY -240 and bottomMargin -240, the
 * same state collapse leaves.
 */
package app.navi.header;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelLayoutListener implements View.OnLayoutChangeListener {

    public final ExpandableNaviHeader controller;

    public PanelLayoutListener(ExpandableNaviHeader controller) {
        this.controller = controller;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ExpandableNaviHeader expandableNaviHeader = controller;
        // Removed first because setLayoutParams below requests another layout, which would
        // otherwise call this listener again and repeat the shift.
        expandableNaviHeader.panel.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
        View panel = expandableNaviHeader.panel;
        panel.setTranslationY(-panel.getHeight());
        expandableNaviHeader.sheet.setTranslationY(-expandableNaviHeader.panel.getHeight());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) expandableNaviHeader.sheet.getLayoutParams();
        marginLayoutParams.bottomMargin = -expandableNaviHeader.panel.getHeight();
        expandableNaviHeader.sheet.setLayoutParams(marginLayoutParams);
    }
}
