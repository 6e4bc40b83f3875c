/*
 * Fetches a member's status list from the shared TorlaNixApiClient service as a Flowable.
 */
package app.coupon.callback;

import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

import app.startup3.FlowableTransformers;

public final class CyteRoStatusRepository {
    public final ErrorConsumer errorConsumer;
    public final String token;

    public CyteRoStatusRepository(String token) {
        this.token = token;
        this.errorConsumer = new ErrorConsumer();
    }

    /**
     * Builds a CyteRoStatusListBody from the arguments, with a constant "0" as its third value.
     * The call is converted with FlowableTransformers.toFlowable. doOnError passes any error to
     * ErrorConsumer and still delivers it to subscribers.
     */
    public final Flowable<CyteRoStatusList> fetchStatusList(String uid, long shopId, int categoryId, String filter, long flag) {
        Flowable<CyteRoStatusList> doOnError = FlowableTransformers.toFlowable(TorlaNixApiClient.instance.cyteRoService.getMemberCyteRoStatusList(new CyteRoStatusListBody(uid, shopId, "0", categoryId, filter, flag))).doOnError(this.errorConsumer);
        return doOnError;
    }
}
