/*
 * Delivery option row holder whose bind is empty, so its views stay unchanged for any
 * DeliveryOption given.
 */
package deliveryoption;

import android.view.View;

public final class DeliveryOptionAltViewHolder extends DeliveryOptionBaseViewHolder {
    public DeliveryOptionAltViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(DeliveryOption deliveryOption) {

    }
}
