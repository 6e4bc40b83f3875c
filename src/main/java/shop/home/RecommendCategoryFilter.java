package shop.home;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

/**
 * Filter predicate for recommend category.
 */
public final class RecommendCategoryFilter {

    /**
     * Recommend category layout code.
     */
    private static final String RECOMMEND_CATEGORY_LAYOUT_CODE = "MobileHome_SpRcmdCatOfficial";

    /**
     * Recommend category filter predicate.
     *
     * @param item LayoutTemplateCodeAndData from Layout setting list.
     * @return is Recommend category item or not.
     */
    public final boolean isRecommendCategory(Object item) {
        // matches() needs the whole Code to fit the pattern; the pattern has no metacharacters, so
        // only an exact match passes. Other item types throw ClassCastException.
        return ((LayoutTemplateCodeAndData) item).Code.matches(RECOMMEND_CATEGORY_LAYOUT_CODE);
    }

}
