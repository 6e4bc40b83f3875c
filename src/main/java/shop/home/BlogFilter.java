package shop.home;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

/**
 * Blog item layout predicate.
 */
public final class BlogFilter {

    /**
     * Blog layout template code.
     */
    private static final String BlogLayoutCode = "MobileHome_SpBlogOfficial";

    /**
     * Blog layout predicate.
     *
     * @param item LayoutTemplateCodeAndData from Layout setting list.
     * @return is blog layout component.
     */
    public final boolean isBlog(Object item) {
        // Whole-string match against a pattern with no metacharacters, so only an exact code
        // passes; a null Code throws.
        return ((LayoutTemplateCodeAndData) item).Code.matches(BlogLayoutCode);
    }
}
