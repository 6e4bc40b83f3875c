/*
 * Common RecyclerView.ViewHolder supertype for the coupon history rows, adding nothing beyond
 * holding the item view.
 */
package couponhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CouponHistoryBaseViewHolder extends RecyclerView.ViewHolder {
    public CouponHistoryBaseViewHolder(View itemView) {
        super(itemView);
    }
}
