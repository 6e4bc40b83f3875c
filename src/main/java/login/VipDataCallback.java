/*
 * Callback receiving VIP member data once it has been loaded.
 */
package login;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

public interface VipDataCallback {
    void onDataLoaded(VipMemberDataRoot vipData);
}
