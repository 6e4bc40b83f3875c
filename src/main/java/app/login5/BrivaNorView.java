/*
 * Contract a presenter uses to drive one screen: loading state, hiding content, errors and toasts,
 * list and member data, refresh, launch and forwarding of Android activity results.
 */
package app.login5;

import android.content.Context;
import android.content.Intent;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.util.ArrayList;

public interface BrivaNorView {
    String getPageUrl();

    int getRetryCount();

    void hideContent();

    void launchBrivaNor(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void refresh();

    void setLoading(boolean loading);

    void showErrorMessage(String message);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    void showItems(ArrayList items);

    void showMemberData(VipMemberDataRoot memberData);

    void showToast(String message);
}
