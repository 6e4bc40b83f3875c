/*
 * Success callback for a pending dynamic link lookup that reports the resolved deep link to
 * analytics.
 */
package web.urlhandler;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import analytics.AnalyticsTracker;

public final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        // No link data, or data without a link, means nothing is tracked.
        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
            AnalyticsTracker.Helper.getInstance().trackDeepLink(pendingDynamicLinkData.getLink());
        }
    }
}
