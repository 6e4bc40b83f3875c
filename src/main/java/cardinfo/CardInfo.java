/*
 * Maps a card_info JSON object onto a plain holder of public fields. fromJson fills each field
 * from one JSON key. String fields go through optString, which turns absent or JSON-null keys into
 * null. The two integer fields use their own has() checks instead.
 */
package cardinfo;

import org.json.JSONObject;

/**
 * The card behind a prime, as the prime server's card_info describes it. Fields the answer lacks
 * stay null.
 */
public final class CardInfo {
    public String appId;
    public String bankIdentificationNumber;
    public String lastFourDigits;
    public String cardType;
    public String funding;
    public Integer issuer;
    public Integer zeroInterestPaymentInstallmentPeriod;
    public String bankIssuer;
    public String cardFunding;
    public String cardTier;
    public String issuerZhTw;
    public String bankId;
    public String country;
    public String countryCode;

    /**
     * Reads a card_info object; a null object gives a CardInfo with every field null.
     */
    public static CardInfo fromJson(JSONObject json) {
        CardInfo info = new CardInfo();
        if (json == null) {
            return info;
        }
        info.appId = optString(json, "app_id");
        info.bankIdentificationNumber = optString(json, "bin_code");
        info.lastFourDigits = optString(json, "last_four");
        info.cardType = optString(json, "type");
        info.funding = optString(json, "funding");
        // has() is also true for a key holding JSON null, and optInt then yields 0. So only an
        // absent key leaves issuer null; the same holds for the installment period below.
        info.issuer = json.has("issuer_code") ? json.optInt("issuer_code") : null;
        info.zeroInterestPaymentInstallmentPeriod = json.has("zero_interest_installment_period")
                ? json.optInt("zero_interest_installment_period") : null;
        info.bankIssuer = optString(json, "issuer");
        info.cardFunding = optString(json, "card_funding");
        info.cardTier = optString(json, "level");
        info.issuerZhTw = optString(json, "issuer_zh_tw");
        info.bankId = optString(json, "bank_id");
        info.country = optString(json, "country");
        info.countryCode = optString(json, "country_code");
        return info;
    }

    /**
     * Checks has() and isNull() first, so an absent or JSON-null key gives null rather than a
     * default string from optString.
     */
    private static String optString(JSONObject json, String name) {
        return json.has(name) && !json.isNull(name) ? json.optString(name) : null;
    }
}
