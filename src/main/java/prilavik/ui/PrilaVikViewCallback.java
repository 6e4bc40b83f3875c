/*
 * Receives the threshold buy-extra load result. It stores the data and flag on the component and,
 * on success, calls the host and binds the data with the current threshold to the attached view.
 */
package prilavik.ui;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

public final class PrilaVikViewCallback implements PrilaVikComponent.PrilaVikLoadedListener
{
    public final ThresholdPrilaVikComponent owner;

    @Override
    public final void onLoaded(PrilaVikData prilaVik, boolean v)
    {
        ThresholdPrilaVikComponent saved = owner;
        saved.prilaVik = prilaVik;
        saved.loaded = v;
        if (v)
        {
            // Called only on a successful load.
            saved.host.showLoading2();
            ThresholdPrilaVikView current = saved.view;
            // A missing view skips binding. notifyItemChanged can bind the data later.
            if (current != null)
            {
                current.bindThreshold(prilaVik, saved.threshold);
            }
        }
    }

    public PrilaVikViewCallback(ThresholdPrilaVikComponent owner) {
        this.owner = owner;
    }
}
