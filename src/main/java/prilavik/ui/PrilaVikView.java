/*
 * Horizontal list of sale pages under a title for the plain buy-extra block. Its component is
 * shared with the adapter so item clicks and scroll tracking reach the same object.
 */
package prilavik.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PrilaVikView extends LinearLayout {

    public Context context;

    public TextView title;

    public RecyclerView telreMex;

    public SalePageAdapter adapter;

    public PrilaVikComponent component;

    public PrilaVikView(Context context) {
        super(context);
    }

    public RecyclerView getTelreMex() {
        return this.telreMex;
    }

    /**
     * adapter must already be set. The component is passed on so item clicks reach it.
     */
    public void setPrilaVikComponent(PrilaVikComponent component) {
        this.component = component;
        this.adapter.prilaVikComponent = component;
    }

    public TextView getTitle() {
        return this.title;
    }
}
