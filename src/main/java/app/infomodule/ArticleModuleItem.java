/*
 * Lets an ArticleModuleDataList be handled as an InfoModuleRecommend by forwarding title,
 * subtitle, id, type, image and published date to the public articleData field; getVideoUrl is the
 * one getter that ignores it.
 */
package app.infomodule;

import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;

public final class ArticleModuleItem implements InfoModuleRecommend {

    /**
     * Left null until a caller sets it; any forwarding getter called before then throws
     * NullPointerException.
     */
    public ArticleModuleDataList articleData;

    @Override
    public String getImageUrl() {
        return articleData.getImageUrl();
    }

    @Override
    public String getPublishedDate() {
        return articleData.getPublishedDate();
    }

    // Articles carry no video
    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public String getSubTitle() {
        return articleData.getSubtitle();
    }

    @Override
    public int getId() {
        return articleData.getId();
    }

    @Override
    public String getTitle() {
        return articleData.getTitle();
    }

    @Override
    public String getType() {
        return articleData.getType();
    }
}
