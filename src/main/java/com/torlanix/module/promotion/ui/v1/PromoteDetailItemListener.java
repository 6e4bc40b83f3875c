package com.torlanix.module.promotion.ui.v1;

/**
 * Click listener for detail items; it keeps a reference to its fragment.
 */
public final class PromoteDetailItemListener implements PromotionDetailAdapter.OnPromoteItemClickListener {
    public final PromoteActivityDetailFragmentV2 fragment;

    public PromoteDetailItemListener(PromoteActivityDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }
}
