/*
 * Threshold buy-extra block component. It holds the loaded data and flag, written by
 * PrilaVikViewCallback, the current threshold amount, and the deepest item scrolled to. A
 * threshold change is pushed to the view through notifyItemChanged, which rebinds. Item clicks go
 * to the cart helper's add-to-cart dialog. view and host are assigned after construction.
 */
package prilavik.ui;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

import app.tracking.action.ShopModule;
import app.tracking.action.ThresholdPrilaVikAddToCartTrack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class ThresholdPrilaVikComponent implements PrilaVikComponent
{
    @VisibleForTesting
    public PrilaVikData prilaVik;

    @VisibleForTesting
    public boolean loaded;

    /**
     * -1 until a scroll reports a position. It only grows afterwards.
     */
    public int selectedPosition = -1;

    public final Activity activity;

    /**
     * Starts at zero. The view treats a positive value as the amount still missing and shows the
     * difference message.
     */
    public BigDecimal threshold = BigDecimal.ZERO;

    public final ReturnCodeInfo info;

    public PrilaVikHost host;

    public ThresholdPrilaVikView view;

    public final PrilaVikCartHelper owner;

    public ThresholdPrilaVikComponent(Activity activity, ReturnCodeInfo info, PrilaVikCartHelper owner)
    {
        super();
        this.activity = activity;
        this.info = info;
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled()
    {
        // Enabled only when the threshold equals zero numerically. compareTo ignores scale, so
        // 0.00 counts as zero where equals would not.
        return this.threshold.compareTo(BigDecimal.ZERO) == 0;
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
        return new ThresholdPrilaVikAddToCartTrack();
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
        // Keeps the maximum. Starting at -1, reports of 4 and then 1 leave 4.
        if (position > this.selectedPosition)
        {
            this.selectedPosition = position;
        }
    }

    /**
     * Binds the current data and threshold to the view again, after the threshold changed; does
     * nothing while no view is attached.
     */
    public final void notifyItemChanged()
    {
        if (this.view != null)
        {
            this.view.bindThreshold(this.prilaVik, this.threshold);
        }
    }

    @Override
    public final void onSalePageClick(final SalePage data)
    {
        PrilaVikCartHelper helper = this.owner;
        // Fails fast if helper is null before the static dialog call.
        helper.getClass();
        PrilaVikCartHelper.showAddToCartDialog(this.activity, data);
    }
}
