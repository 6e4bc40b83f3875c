/*
 * Observer for the sale-page list requested by PromoteDetailMapper. On success it wraps each entry
 * as a list item and appends them after the header items already in displayItems. It then binds
 * the adapter with a new PromoteSalePageCallback and sets the grid decoration's headerCount to the
 * number of items that are not sale pages. On any other code it shows the fragment's error dialog.
 */
package promote;

import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.promotion.v2.PromoteTelreMex;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import api2.ApiReturnCode;
import app.checkout.limit.PromotionDetailItem;
import app.checkout.limit.PromotionTelreMexItem;
import app.rx.ResultObserver;

import java.util.ArrayList;
import java.util.List;

public final class PromoteTelreMexSubscriber extends ResultObserver {

    public final PromoteDetailFragment fragment;

    public PromoteTelreMexSubscriber(PromoteDetailFragment promoteDetailFragment) {
        this.fragment = promoteDetailFragment;
    }

    @Override
    public final void onNext(Object promoteSalePageObj) {
        PromoteSalePage promoteSalePage = (PromoteSalePage) promoteSalePageObj;

        boolean isApiSuccessful = ApiReturnCode.API0001.toString().equals(promoteSalePage.getReturnCode());

        if (isApiSuccessful) {
            int n = PromoteDetailFragment.staticState;
            PromoteDetailFragment promoteDetailFragment = this.fragment;
            promoteDetailFragment.hideLoading();

            final List<PromoteTelreMex> data = promoteSalePage.getData().getTelreMex();
            final PromoteTarget promTarget = promoteDetailFragment.promoteTarget;
            final PromoteTarget targetShop = PromoteTarget.Shop;
            final boolean isShop = promTarget == targetShop;

            ArrayList itemList = promoteDetailFragment.salePageItems;
            for (PromoteTelreMex promoteTelreMexItem : data) {
                // pageNumber is the item's index in salePageItems when added; after the mapper's
                // clear, the first three entries get 0, 1 and 2.
                int itemIndex = itemList.size();
                PromotionTelreMexItem item = new PromotionTelreMexItem();
                item.telreMex = promoteTelreMexItem;
                item.pageNumber = itemIndex;
                // isFirstPage holds one value for the whole response: true only when the target is
                // Shop.
                item.isFirstPage = isShop;
                itemList.add(item);
            }

            // All of salePageItems is appended, after whatever headers the mapper placed in
            // displayItems.
            promoteDetailFragment.displayItems.addAll(itemList);

            // The adapter gets the fragment's own list object rather than a copy, so later changes
            // to displayItems are what the adapter reads.
            promoteDetailFragment.adapter.items = promoteDetailFragment.displayItems;
            promoteDetailFragment.adapter.setListener(new PromoteSalePageCallback(this));
            promoteDetailFragment.recyclerView.setAdapter(promoteDetailFragment.adapter);

            PromoteGridSpacing promoteGridSpacing = promoteDetailFragment.gridSpacing;
            ArrayList arrayList5 = promoteDetailFragment.displayItems;

            // Items that are not sale pages sit above the product grid
            int displayListCount = 0;
            for (PromotionDetailItem item: (ArrayList<PromotionDetailItem>) arrayList5) {
                if (! (item instanceof PromotionTelreMexItem) ) {
                    displayListCount++;
                }
            }
            // For example, a title, banner, content and empty item followed by six sale pages give
            // headerCount 4, so the grid starts at position 4.
            promoteGridSpacing.headerCount = displayListCount;
        } else {
            PromoteDetailFragment promoteDetailFragment = this.fragment;
            PromoteDetailFragment.showErrorDialog(promoteDetailFragment, promoteSalePage.getMessage());
        }
    }
}
