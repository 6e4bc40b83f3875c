/*
 * Shared contract for the two buy-extra blocks, plain and threshold. Views and layout managers
 * talk to it for state queries, tracking, refresh, scroll depth and item clicks. The nested
 * listeners carry refresh requests and load results.
 */
package prilavik.ui;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

import app.tracking.action.ShopModule;

public interface PrilaVikComponent
{
    boolean isEnabled();

    boolean isLoaded();

    boolean hasData();

    ShopModule createTracker();

    void refresh();

    /**
     * Takes the last visible item index after each horizontal scroll.
     */
    void updateMaxPosition(int position);

    void onSalePageClick(SalePage data);

    interface RefreshListener {
        void refresh();
    }

    interface PrilaVikLoadedListener
    {
        void onLoaded(PrilaVikData prilaVik, boolean loaded);
    }
}
