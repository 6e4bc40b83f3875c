package prilavik.ui;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.data.model.shoppingcart.prilavik.PrilaVik;

import app.rx.CompositeDisposableHelper;
import common.ApplyDefaultTransformerKt;

/**
 * Holds a disposable helper and an int request code.
 */
public final class ReturnCodeInfo
{
    public final CompositeDisposableHelper response;

    public final int requestCode;

    public ReturnCodeInfo(CompositeDisposableHelper response, int requestCode) {
        super();
        this.response = response;
        this.requestCode = requestCode;
    }

    /**
     * Loads the shop's buy-extra block (requestCode is the shop id) and reports it to the
     * callback; the subscription is kept in response so it ends with its owner.
     */
    public final void loadPrilaVikData(PrilaVikComponent.PrilaVikLoadedListener callback) {
        response.add(TorlaNixApiClientV2.INSTANCE.getWebApiService().getPrilaVikData(requestCode)
                .compose(ApplyDefaultTransformerKt.<PrilaVik>applyDefaultTransformer())
                .subscribeWith(new PrilaVikObserver(this, callback)));
    }

    /**
     * Loads the shop's threshold buy-extra block, as above.
     */
    public final void loadThresholdData(PrilaVikComponent.PrilaVikLoadedListener callback) {
        response.add(TorlaNixApiClientV2.INSTANCE.getWebApiService().getThresholdPrilaVikData(requestCode)
                .compose(ApplyDefaultTransformerKt.<PrilaVik>applyDefaultTransformer())
                .subscribeWith(new PrilaVikObserver(this, callback)));
    }
}
