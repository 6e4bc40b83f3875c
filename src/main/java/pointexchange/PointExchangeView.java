package pointexchange;

/**
 * Screen of the point-exchange coupon list, as the loader and the exchange callbacks drive it.
 */
public interface PointExchangeView {

    /** No coupon can be exchanged for points. */
    void showEmptyState();

    /** Loading the point balance or the coupon list failed. */
    void showLoadError();
}
