/*
 * Turns a buy-extra API response into one load callback. The result is data with true only when
 * the code is API0001 and the sale page list is non-empty. Every other outcome reports null with
 * false. A null callback is tolerated, and the response is then dropped.
 */
package prilavik.ui;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVik;

import api2.ApiReturnCode;
import app.rx.ResultObserver;

public final class PrilaVikObserver extends ResultObserver
{
    public final ReturnCodeInfo owner;

    public final PrilaVikComponent.PrilaVikLoadedListener callback;
    
    public PrilaVikObserver(ReturnCodeInfo owner, PrilaVikComponent.PrilaVikLoadedListener callback)
    {
        super();
        this.owner = owner;
        this.callback = callback;
    }
 
    @Override
    public final void onNext(Object result)
    {
        PrilaVik extra = (PrilaVik) result;
        this.owner.getClass();
        // The raw return code is mapped to an enum so the switch can branch on known codes.
        ApiReturnCode code = ApiReturnCode.from(extra.getReturnCode());
        PrilaVikComponent.PrilaVikLoadedListener listener = callback;
        switch (code)
        {
            case API0001:
                // Success alone is not enough. Missing data or an empty list counts as not loaded.
                if (extra.getData() != null && extra.getData().getTelreMex() != null && !extra.getData().getTelreMex().isEmpty())
                {
                    if (listener != null)
                    {
                        listener.onLoaded(extra.getData(), true);
                    }
                    return;
                }

                // Success with no sale pages reports the same as a failure.
                if (listener != null)
                {
                    listener.onLoaded(null, false);
                }
                return;
            // API0002 reports the same as a failure.
            case API0002:
                if (listener != null)
                {
                    listener.onLoaded(null, false);
                }
                return;
        }

        // Reached for any code not listed above.
        if (listener != null)
        {
            listener.onLoaded(null, false);
        }
    }
}
