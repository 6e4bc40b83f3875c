/*
 * Adapter listener that only carries the subscriber which created it. Dialog listeners and SKU
 * subscribers reach the fragment through presenter.fragment.
 */
package promote;

public final class PromoteSalePageCallback implements PromotionAdapter.PromotionListener {
    public final PromoteTelreMexSubscriber presenter;

    public PromoteSalePageCallback(PromoteTelreMexSubscriber promoteTelreMexSubscriber) {
        this.presenter = promoteTelreMexSubscriber;
    }
}
