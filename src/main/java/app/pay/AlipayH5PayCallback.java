/*
 * Implements the Alipay SDK's H5PayCallback interface without adding any members.
 */
package app.pay;

import com.alipay.sdk.app.H5PayCallback;

public final class AlipayH5PayCallback implements H5PayCallback {
}
