/*
 * Abstract RecyclerView holder for delivery option rows; every concrete subclass has to implement
 * bind for one DeliveryOption.
 */
package deliveryoption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DeliveryOptionBaseViewHolder extends RecyclerView.ViewHolder {
    public DeliveryOptionBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(DeliveryOption deliveryOption);
}
