package product.activity.viewholder;

import com.torlanix.product.activities.ProductActivityDialogFragment;
import com.torlanix.product.activities.ProductActivityListView;

/**
 * Holds the fragment, router and list view for activity click handling; it declares no methods of
 * its own.
 */
public final class ActivityDialogListener implements ProductActivityListView.ActivityClickListener {
    public final ProductActivityDialogFragment fragment;
    public final ProductActivityRouter callback;
    public final ProductActivityListView activityDialog;

    public ActivityDialogListener(ProductActivityDialogFragment fragment,
                                  ProductActivityRouter callback, ProductActivityListView activityDialog) {
        this.fragment = fragment;
        this.callback = callback;
        this.activityDialog = activityDialog;
    }
}
