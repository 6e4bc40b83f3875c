package app.infomodule.holder;

import android.view.View;

import infomodule.detail.CouponViewHolder;

/**
 * Holder with no type-specific views, bound with plain Object data.
 */
public final class GenericViewHolder extends CouponViewHolder<Object> {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }
}
