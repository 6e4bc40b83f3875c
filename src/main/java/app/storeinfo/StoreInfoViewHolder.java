/*
 * Shows one store from a location result. The name line is formatted from a title string with the
 * city and store name. Below it come the address, then the normal and weekend opening times, each
 * placed after a label string.
 */
package app.storeinfo;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

import app.location2.ResultWrapper;
import stripe.IdResources;
import app.shoppingcart2.StringResourceIds;

/**
 * Extends the raw type, so bind receives a plain Object and must cast it itself.
 */
public final class StoreInfoViewHolder extends BindableViewHolder {

    public final TextView nameText;
    public final TextView addressText;
    public final TextView normalTimeText;
    public final TextView weekendTimeText;

    public StoreInfoViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(IdResources.store_info_name);
        this.addressText = itemView.findViewById(IdResources.store_info_address);
        this.normalTimeText = itemView.findViewById(IdResources.store_info_normal_time);
        this.weekendTimeText = itemView.findViewById(IdResources.store_info_weekend_time);
    }

    @Override
    public final void bind(Object wrapper) {
        // Any value that is not a ResultWrapper makes this cast throw ClassCastException.
        LocationList store = ((ResultWrapper) wrapper).getResult();
        int titleFormatId = StringResourceIds.shoppingcart_store_title;
        int normalHoursId = StringResourceIds.shoppingcart_store_normal_time;
        int weekendHoursId = StringResourceIds.shoppingcart_store_weekend_time;

        // The title format receives the city name first and the store name second, in that order.
        String name = String.format(itemView.getContext().getString(titleFormatId),
                store.getCityName(), store.getName());
        this.nameText.setText(name);
        this.addressText.setText(store.getAddress());
        // Label and time are joined directly, so any space or colon between them must come from
        // the label string.
        String normal = itemView.getContext().getString(normalHoursId) + store.getNormalTime();
        this.normalTimeText.setText(normal);
        String weekend = itemView.getContext().getString(weekendHoursId) + store.getWeekendTime();
        this.weekendTimeText.setText(weekend);
    }
}
