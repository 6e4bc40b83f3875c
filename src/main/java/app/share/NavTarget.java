/*
 * Defines plain data holders that each describe one destination or item to share, all under a
 * common abstract type so callers can tell them apart by subclass. Fields are public and set
 * directly by callers. Only the brand-sale and tag-category holders turn their data into a share
 * URL, through ShareLinkBuilder.
 */
package app.share;

import android.content.Context;

public abstract class NavTarget {

    public static final class ContextTarget extends NavTarget {
        public final Context context;

        public ContextTarget(Context context2) {
            this.context = context2;
        }
    }

    public static final class UrlTarget extends NavTarget {
        /**
         * UrlTarget carries only a ready URL and builds nothing itself.
         */
        public String url;
    }

    public static final class BrandSaleTarget extends NavTarget {
        public String brandId;
        public String brandName;
        public String sort;
        public int sortType;

        /**
         * Starts with an empty sort and a sortType of -1, whereas the no-argument constructor
         * leaves sort null and sortType 0.
         */
        public BrandSaleTarget(String brandId2, String brandName2) {
            this.brandId = brandId2;
            this.brandName = brandName2;
            this.sort = "";
            this.sortType = -1;
        }

        /**
         * Creates a fresh ShareLinkBuilder on each call and reads brandId, sort and sortType as
         * they are at call time, so set them before calling.
         */
        public final String buildUrl() {
            ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder();
            String str = this.brandId;
            return shareLinkBuilder.buildShareUrlWithSort(PageType.BrandTelreMex, str + "", this.sort, this.sortType);
        }

        public BrandSaleTarget() {
        }
    }

    public static final class CategoryTarget extends NavTarget {
        public String categoryId;
        public int sortType;
        /** The text shared with the category's link (the category's name). */
        public String subject;
    }

    public static final class ShopTarget extends NavTarget {
        public int page;
        public String shopId;
    }

    public static final class ProductTarget extends NavTarget {
        public Context context;
        public String productId;
        public String productName;
        public long shopId;
    }

    public static final class ArticleTarget extends NavTarget {
        public String id;
        public String name;
    }

    public static final class TagCategoryTarget extends NavTarget {
        public String name;
        public String tagCategoryId;

        /**
         * Builds the tag-category list link from tagCategoryId alone; name is not part of the URL.
         */
        public final String buildUrl() {
            return new ShareLinkBuilder().buildShareUrl(PageType.TagCategoryList, this.tagCategoryId);
        }
    }

    public static final class SearchTarget extends NavTarget {
        public Context context;
        public String keyword;
        public String sort;
        public long shopId;
    }

    public static final class MediaTarget extends NavTarget {
        /** The kind of info-module page the shared media is on. */
        public enum MediaTargetType { Album, Video, Article }

        public MediaTargetType mediaType;
        public String mediaId;
        public int position;
        /** The shared media's title, sent as the share's subject. */
        public String title;
    }

    public static final class LinkTarget extends NavTarget {
        public String title;
        public String url;
        /** The shared page's id (a CMS custom page's hash code) and the text shared with it. */
        public String pageId;
        public String content;
    }
}
