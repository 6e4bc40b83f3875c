package com.torlanix.data.model.displaytag;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Helpers over the display tags of a sale page.
 */
public final class DisplayTagUtils {

    private DisplayTagUtils() {
    }

    /**
     * The square (1:1) picture of the first tag that is showing now, as an https URL; null when no
     * tag is showing or it has no such picture.
     */
    @Nullable
    public static String getProductBadgeImageUrl(@Nullable List<DisplayTagGroup> displayTags) {
        if (displayTags == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (DisplayTagGroup group : displayTags) {
            if (group == null) {
                continue;
            }
            for (DisplayTagKey key : group.getKeys()) {
                if (!key.isShowingAt(now) || key.getPicUrl() == null) {
                    continue;
                }
                String url = key.getPicUrl().getOneToOneUrl();
                if (url == null || url.isEmpty()) {
                    continue;
                }
                return url.startsWith("//") ? "https:" + url : url;
            }
        }
        return null;
    }
}
