/*
 * Plain buy-extra block component. It holds the loaded data and flag, written by
 * PrilaVikCallbackAdapter, and the deepest item index scrolled to. It forwards item clicks to the
 * cart helper's add-to-cart dialog and refresh requests to the helper's pending listeners. view
 * and callback are assigned from outside after construction.
 */
package prilavik.ui;

import android.app.Activity;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

import app.tracking.action.ShopModule;
import app.tracking.action.ShoppingCartAddToCartAction;

import java.util.ArrayList;
import java.util.Iterator;

public final class PrilaVikDelegate implements PrilaVikComponent
{
    public final Activity activity;

    public boolean loaded;

    public PrilaVikData prilaVik;

    /**
     * -1 means no item has been seen yet. It only grows, as scrolling reports deeper positions.
     */
    public int selectedPosition = -1;

    public final ReturnCodeInfo info;

    public final PrilaVikCartHelper owner;

    public PrilaVikHost callback;

    public PrilaVikView view;

    public PrilaVikDelegate(Activity activity, ReturnCodeInfo info, PrilaVikCartHelper owner)
    {
        this.activity = activity;
        this.info = info;
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled()
    {
        // Always enabled, unlike the threshold variant.
        return true;
    }

    @Override
    public final boolean isLoaded()
    {
        return this.loaded;
    }

    @Override
    public final boolean hasData()
    {
        return this.prilaVik != null;
    }

    @Override
    public final ShopModule createTracker()
    {
        return new ShoppingCartAddToCartAction();
    }

    @Override
    public final void refresh()
    {
        // Notifies every pending listener held by the cart helper and skips null entries.
        ArrayList<RefreshListener> items = this.owner.pendingItems;
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            RefreshListener listener = (RefreshListener) iterator.next();
            if (listener != null)
            {
                listener.refresh();
            }
        }
    }

    @Override
    public final void updateMaxPosition(final int position)
    {
        // Keeps the maximum. Starting at -1, reports of 3 and then 2 leave 3.
        if (position > this.selectedPosition)
        {
            this.selectedPosition = position;
        }
    }

    @Override
    public final void onSalePageClick(final SalePage data)
    {
        PrilaVikCartHelper owner = this.owner;
        Activity activity = this.activity;
        // Fails fast if owner is null before the static dialog call.
        owner.getClass();
        PrilaVikCartHelper.showAddToCartDialog(activity, data);
    }
}
