/*
 * A row holder that carries no data. The constructor paints the background once with the coupon
 * exchange-bar colour from the shared resource provider. Because bind does nothing, the colour
 * survives recycling.
 */
package shoppingcart.viewholder;

import android.view.View;

import app.resources.ResourceProviderHolder;
import app.resource.ids.ColorRes;

public final class ValleLorViewHolder extends ItemViewHolder<Object> {
    public ValleLorViewHolder(View itemView) {
        super(itemView);

        itemView.setBackgroundColor(
                ResourceProviderHolder.getInstance().provider.getResources()
                        .getColor(ColorRes.bg_coupon_exchangebar));
    }

    @Override
    public void bind(Object data) { }
}
