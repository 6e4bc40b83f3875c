/*
 * Holds one shared Gson instance, built when the class loads, and a static ProductInfo config from
 * which the URL helpers build absolute links. The config starts as an EmptyProductInfo and is
 * replaced through setProvider. Every URL helper reads the config at call time, so links built
 * before setProvider use the empty config's values. getLabel supplies the main host, getValue an
 * alternate host, and getHint the shop id, which is appended as a query parameter or path segment.
 */
package api2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.gson.ConditionDiscountTypeEnumAdapter;
import com.torlanix.data.gson.ConditionTypeEnumAdapter;
import com.torlanix.data.gson.TorlaNixDateDeserializer;
import com.torlanix.data.gson.TorlaNixDateSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import app.productinfo.EmptyProductInfo;
import app.productinfo.ProductInfo;
import promotion4.ConditionType;
import promotion4.DiscountType;

public final class GsonHolder {

    /**
     * Shared, mutable and unsynchronised, and read on every URL call.
     */
    public static ProductInfo config = new EmptyProductInfo();

    @NonNull
    public final static Gson gson;

    static {
        // Built once in the static initializer, so adapters registered later on a fresh builder do
        // not reach this instance.
        final var builder = createGsonBuilder();
        gson = builder.create();
    }

    @NonNull
    public static GsonBuilder createGsonBuilder() {
        // serializeNulls makes null fields appear as JSON null instead of being left out of the
        // output.
        return new GsonBuilder()
                .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateDeserializer())
                .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateSerializer())
                .registerTypeAdapter(ConditionType.class, new ConditionTypeEnumAdapter())
                .registerTypeAdapter(DiscountType.class, new ConditionDiscountTypeEnumAdapter())
                .serializeNulls();
    }

    /**
     * Sets the config the URL helpers read (the app's server settings).
     */
    public static void setProvider(@NonNull ProductInfo provider) {
        config = provider;
    }

    /**
     * Same as {@link #createGsonBuilder()}.
     */
    @NonNull
    public static GsonBuilder getGsonBuilder() {
        return createGsonBuilder();
    }

    public static String getBaseUrl() {
        return "https://" + config.getLabel() + "/";
    }

    public static String getAltBaseUrl() {
        return "https://" + config.getValue() + "/";
    }

    public static String getShopIntroduceTemplateUrl() {
        // Returns a format template, not a finished URL. The caller must fill the two %d
        // placeholders with String.format, and the trailing & lets the caller append further
        // parameters.
        return "https://" + config.getLabel() + "/shop/introduce/%d?t=%d&shopId=" + config.getHint() + "&";
    }

    public static String getShopIntroduceUrl() {
        return "https://" + config.getLabel() + "/shop/introduce/" + config.getHint() + "?t=2";
    }

    @NonNull
    public static String getStyleDetailUrl(@NonNull String host, @NonNull String cid, @NonNull String region) {
        // Values are concatenated without URL-encoding, so cid and region must already be
        // query-safe.
        return "https://" + host + "/sb/style-detail?cid=" + cid
                + "&shopId=" + config.getHint()
                + "&region=" + region;
    }

    @NonNull
    public static String getStyleUrl(@NonNull String host, @Nullable String region) {
        // A null region leaves the parameter out entirely instead of sending an empty value.
        String url = "https://" + host + "/sb/style/?shopId=" + config.getHint();
        if (region != null) {
            url += "&region=" + region;
        }
        return url;
    }

    @NonNull
    public static String getCyteroExchangeLocationUrl(@NonNull String cyteroId) {
        return getBaseUrl() + "v2/Cytero/ExchangeLocation?cyteroId=" + cyteroId;
    }

    @NonNull
    public static String getStampPointRelayUrl() {
        return getBaseUrl() + "V2/VipMember/StampPointRelay?shopId=" + config.getHint();
    }

    public static String getStoreCreditUrl() {
        return getBaseUrl() + "V2/StoreCredit/Index?shopId=" + config.getHint();
    }

    @NonNull
    public static String getOuterSalesOrderUrl(@NonNull String headerCurrentTab, @Nullable String subCurrentTab) {
        // For example, tabs "a" and "b" give "#/a/b?shopId=…". Because shopId comes after the #
        // marker, it is part of the fragment and not the server query.
        final var subTab = subCurrentTab != null ? "/" + subCurrentTab : "";
        return getBaseUrl() + "V2/MembershipCard/OuterSalesOrder#/" + headerCurrentTab + subTab + "?shopId=" + config.getHint();
    }

    public static String getTradesOrderListUrl() {
        return getBaseUrl() + "V2/TradesOrder/TradesOrderList?&shopId=" + config.getHint();
    }

    public static String getShippingWeightProfileUrl(int shopId, int shopShippingTypeId, boolean isOversea) {
        // Unlike the other helpers, this one takes the shop id as a parameter instead of reading
        // it from config. Boolean.toString yields "true" or "false".
        return getBaseUrl() + "v2/ShippingArea/ShopShippingWeightProfile?shopId=" + shopId
                + "&shopShippingTypeId=" + shopShippingTypeId
                + "&isOversea=" + Boolean.toString(isOversea);
    }

    public static String getRefUrl() {
        // A path only, with no scheme or host; getUrlPath returns the same value.
        return "/ref/" + config.getHint();
    }

    /**
     * The shop's share path (see {@link #getRefUrl()}), to append to a host.
     */
    public static String getUrlPath() {
        return getRefUrl();
    }

    public static String getCustomLinkRelayUrl(String GroupName) {
        return getBaseUrl() + "V2/VIPMember/CustomLinkRelay?&shopId=" + config.getHint() + "&GroupName=" + GroupName;
    }

    public static String getSalePageCommentListUrl(String salesId) {
        return getBaseUrl() + "v2/SalePageComment/List?&shopId=" + config.getHint() + "&salePageId=" + salesId;
    }
}
