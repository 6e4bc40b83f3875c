/*
 * Runnable that, depending on kind, passes its single stored target either to a static
 * RoomTrackingLiveData method or to a static web-request helper that takes a GraphRequest.
 */
package androidx.room;

import com.facebook.GraphRequest;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;

public final class s_2 implements Runnable {
    public final int kind;
    public final Object target;

    public s_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Only 0 selects the live-data branch; every other kind treats the target as a
        // GraphRequest.
        switch (kind) {
            case 0:
                RoomTrackingLiveData.b((RoomTrackingLiveData) target);
                return;
            default:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) target);
                return;
        }
    }
}
