/*
 * Exposes a VideoModuleDataList through InfoModuleRecommend; every getter except getImageUrl
 * forwards to the public videoData field, which therefore has to be assigned before those getters
 * run.
 */
package app.infomodule;

import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

public final class VideoModuleItem implements InfoModuleRecommend {

    public VideoModuleDataList videoData;

    // Videos carry no image
    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getPublishedDate() {
        return videoData.getPublishedDate();
    }

    @Override
    public String getVideoUrl() {
        // The interface's video URL is taken from the clip link of the video data.
        return videoData.getClipLink();
    }

    @Override
    public String getSubTitle() {
        return videoData.getSubtitle();
    }

    @Override
    public int getId() {
        return videoData.getId();
    }

    @Override
    public String getTitle() {
        return videoData.getTitle();
    }

    @Override
    public String getType() {
        return videoData.getType();
    }
}
