/*
 * Mutable holder for one delivery option; the no-argument constructor leaves label null, and count
 * starts at zero.
 */
package deliveryoption;

import com.torlanix.data.model.shoppingcart.v4.DeliveryType;

public final class DeliveryOption {
    public DeliveryType deliveryType;
    public int count;
    public String label;

    public DeliveryOption(String label) {
        this.label = label;
    }

    public DeliveryOption() {
    }
}
