package com.torlanix.data.model.php;

/**
 * One entry of an O2O (PHP API) coupon feed: the coupon itself, the content that presents it
 * (title and image), the shop that issues it, and the period in which it can be taken
 * (start_date to end_date, also given as epoch milliseconds).
 */
public class PhpCouponItem {

    /** Title and image of the coupon's content page; id is the content id used in share links. */
    public static class Content {
        public String id;
        public String title;
        public String uuid;

        public Content() {
        }
    }

    /** The issuing shop: its name and how its coupons are verified at the counter. */
    public static class Shop {
        public String title;
        public String verificationTypeDef;

        public Shop() {
        }

        public String getVerificationTypeDef() {
            return verificationTypeDef;
        }
    }

    /** The coupon id used in routes to the coupon detail page. */
    public long id;

    public PhpCouponElement coupon = new PhpCouponElement();
    public Content content = new Content();
    public Shop shop = new Shop();

    public String start_date;
    public String end_date;
    public long start_date_timestamp;
    public long end_date_timestamp;

    public PhpCouponItem() {
    }

    /**
     * Copies a sidebar query feed entry: its id and taking period. A missing id or timestamp
     * becomes 0.
     */
    public PhpCouponItem(com.torlanix.graphql.api.sidebar.Android_getSidebarQuery.Feed feed) {
        id = feed.getId() != null ? feed.getId().longValue() : 0L;
        start_date = feed.getStartDate();
        end_date = feed.getEndDate();
        start_date_timestamp = feed.getStartDateTimestamp() != null ? feed.getStartDateTimestamp().longValue() : 0L;
        end_date_timestamp = feed.getEndDateTimestamp() != null ? feed.getEndDateTimestamp().longValue() : 0L;
    }
}
