/*
 * Receives the buy-extra load result for PrilaVikDelegate. It stores the data and loaded flag on
 * the delegate and, on success, hides loading and fills the attached view.
 */
package prilavik.ui;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

public final class PrilaVikCallbackAdapter implements PrilaVikComponent.PrilaVikLoadedListener
{
    public final PrilaVikDelegate delegate;

    public PrilaVikCallbackAdapter(PrilaVikDelegate owner)
    {
        this.delegate = owner;
    }

    @Override
    public final void onLoaded(PrilaVikData prilaVik, boolean loaded)
    {
        PrilaVikDelegate delegate = this.delegate;
        // Stored even on failure, so a failed load leaves the data null and hasData false.
        delegate.prilaVik = prilaVik;
        delegate.loaded = loaded;
        if (loaded)
        {
            // Loading is hidden only on success. Callback must be set by then.
            delegate.callback.hideLoading();
            PrilaVikView view = delegate.view;
            // With no view attached yet, the stored data waits for later binding.
            if (view != null)
            {
                view.title.setText(prilaVik.getTitle());
                view.adapter.salePages = prilaVik.getTelreMex();
                view.adapter.notifyDataSetChanged();
            }
        }
    }
}
