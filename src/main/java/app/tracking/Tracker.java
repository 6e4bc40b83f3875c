/*
 * Contract for the analytics backend: one-time initialize with context, sample rate, session and
 * app identity, then screen, event, action and purchase tracking, user properties and a session id
 * query.
 */
package app.tracking;

import android.content.Context;

public interface Tracker {
    void trackScreen(String screenName);

    void trackPurchase(Double revenue, String emailId, String cvsCode, String itemList, String transactionId, String calculateShippingFee, String paymentType);

    void setUserProperty(String key, String value);

    void trackEvent(String category, String action, Double value, String label, String gaScreenName);

    String getSessionId();

    void trackAction(String action, String amplitudeBrand, String application);

    void initialize(Context applicationContext, Double sampleRate, Integer session, String ID, String androidName, String appVersion);
}
