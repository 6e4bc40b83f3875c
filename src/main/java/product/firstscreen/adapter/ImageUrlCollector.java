/*
 * Consumer that gathers each overlap image's main URL, with an https scheme added, into a list
 * owned by the caller.
 */
package product.firstscreen.adapter;

import java.util.ArrayList;
import java.util.function.Consumer;

import ui.overlap.OverlapImage;

public final class ImageUrlCollector implements Consumer<OverlapImage> {
    public final ArrayList<String> urls;

    public ImageUrlCollector(ArrayList<String> arrayList) {
        this.urls = arrayList;
    }

    @Override
    public final void accept(OverlapImage overlapImage) {
        // Prepends only "https:". A value that starts with "//" becomes an https URL, and the list
        // grows by one entry per image.
        this.urls.add("https:" + overlapImage.getMainImageUrl());
    }
}
