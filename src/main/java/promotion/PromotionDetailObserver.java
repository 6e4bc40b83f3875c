/*
 * Redraws the whole list of a promotion detail fragment whenever an observed lifecycle value
 * changes; the changed value itself is ignored.
 */
package promotion;

import androidx.lifecycle.Observer;

import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2;

public final class PromotionDetailObserver implements Observer {
    public final PromoteActivityDetailFragmentV2 fragment;

    public PromotionDetailObserver(PromoteActivityDetailFragmentV2 promoteActivityDetailFragmentV2) {
        this.fragment = promoteActivityDetailFragmentV2;
    }

    @Override
    public final void onChanged(Object object) {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
