/*
 * Picasso callback whose success and error hooks both do nothing.
 */
package com.torlanix.product;

public final class ImageLoadCallback implements com.squareup.picasso.Callback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
    }
}
