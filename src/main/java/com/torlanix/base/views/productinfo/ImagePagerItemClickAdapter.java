/*
 * Holds the pager view so the adapter's image click handler can call performClick on it.
 */
package com.torlanix.base.views.productinfo;

public final class ImagePagerItemClickAdapter implements ProductImageAdapter.ItemClickCallback {

    public final ProductImagePagerView pagerView;

    public ImagePagerItemClickAdapter(ProductImagePagerView pagerView) {
        this.pagerView = pagerView;
    }
}
