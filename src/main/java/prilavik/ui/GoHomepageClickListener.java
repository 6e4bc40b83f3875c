/*
 * Forwards a click to the owning sale page view with callOnClick, so that view's own click
 * listener runs.
 */
package prilavik.ui;

import android.view.View;

public final class GoHomepageClickListener implements View.OnClickListener {
    public final PrilaVikSalePageView owner;

    public GoHomepageClickListener(PrilaVikSalePageView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.callOnClick();
    }
}
