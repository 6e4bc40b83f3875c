/*
 * Adapts an AlbumModuleDataList to the InfoModuleRecommend interface: each getter forwards to the
 * public albumData field, except getVideoUrl, which reads nothing.
 */
package app.infomodule;

import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;

public final class AlbumModuleItem implements InfoModuleRecommend {

    /**
     * Null until a caller assigns it, and every forwarding getter dereferences it, so calling one
     * first throws NullPointerException. The published date comes from getPublishDate, not a
     * getPublishedDate accessor.
     */
    public AlbumModuleDataList albumData;

    @Override
    public String getImageUrl() {
        return albumData.getImageUrl();
    }

    @Override
    public String getPublishedDate() {
        return albumData.getPublishDate();
    }

    // Albums carry no video
    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public String getSubTitle() {
        return albumData.getSubtitle();
    }

    @Override
    public int getId() {
        return albumData.getId();
    }

    @Override
    public String getTitle() {
        return albumData.getTitle();
    }

    @Override
    public String getType() {
        return albumData.getType();
    }
}
