/*
 * Reports a call's outcome: onResult receives a ReturnCode, and onError receives a Throwable that
 * may be null.
 */
package app.callback;

import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;

public interface ApiCallback {

    void onResult(ReturnCode bean);

    void onError(@Nullable Throwable t);

}
