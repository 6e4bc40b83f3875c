/*
 * Forwards a tap on an applicable activity in the list view to the router, then closes the dialog
 * fragment. The fragment, router and list view are set once in the constructor. Routing is a
 * static call that only needs the item and the list view's context.
 */
package product.activity.viewholder;

import com.torlanix.product.activities.ProductActivityDialogFragment;
import com.torlanix.product.activities.ProductActivityListView;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * Holds the fragment, router and list view for activity click handling: a tapped activity is
 * opened through the router, then the sheet is closed.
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

    @Override
    public void onActivityItemClick(ProductApplicableActivityDetailModel productApplicableActivityDetailModel) {
        // A null item is ignored, so the sheet neither routes nor closes.
        if (productApplicableActivityDetailModel == null) {
            return;
        }
        // Routing runs before the dismiss below, while the list view still has the context it is
        // passed here.
        ProductActivityRouter.routeToApplicableActivity(productApplicableActivityDetailModel, this.activityDialog.getContext());
        this.fragment.dismiss();
    }
}
