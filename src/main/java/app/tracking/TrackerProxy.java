/*
 * Process-wide singleton that forwards every Tracker call unchanged to delegate. delegate must be
 * assigned before the first call, or the call fails with a NullPointerException. The proxy adds no
 * buffering, filtering or threading of its own.
 */
package app.tracking;

import android.content.Context;

public final class TrackerProxy implements Tracker {

    public Tracker delegate;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile TrackerProxy instance;

    public static TrackerProxy getInstance() {
        // The lock is taken only while instance is still null. The second check inside it stops
        // two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (TrackerProxy.class) {
                if (instance == null) {
                    instance = new TrackerProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void trackScreen(String screenName) {
        delegate.trackScreen(screenName);
    }

    @Override
    public void trackPurchase(Double revenue, String emailId, String cvsCode, String itemList, String transactionId, String calculateShippingFee, String paymentType) {
        delegate.trackPurchase(revenue, emailId, cvsCode, itemList, transactionId, calculateShippingFee, paymentType);
    }

    @Override
    public void setUserProperty(String key, String value) {
        delegate.setUserProperty(key, value);
    }

    @Override
    public void trackEvent(String category, String action, Double value, String label, String gaScreenName) {
        delegate.trackEvent(category, action, value, label, gaScreenName);
    }

    @Override
    public String getSessionId() {
        return delegate.getSessionId();
    }

    @Override
    public void trackAction(String action, String amplitudeBrand, String application) {
        delegate.trackAction(action, amplitudeBrand, application);
    }

    @Override
    public void initialize(Context context, Double sampleRate, Integer session, String ID, String androidName, String appVersion) {
        delegate.initialize(context, sampleRate, session, ID, androidName, appVersion);
    }
}
