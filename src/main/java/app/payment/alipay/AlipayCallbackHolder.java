/*
 * Implements the Alipay H5 payment callback and keeps the Kotlin two-argument handler passed at
 * construction in the public onResult field.
 */
package app.payment.alipay;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

import kotlin.jvm.functions.Function2;

public final class AlipayCallbackHolder implements H5PayCallback {

  public Function2 onResult;

  public AlipayCallbackHolder(Function2 handler) {
    this.onResult = handler;
  }

  @Override
  public void onPayResult(H5PayResultModel result) {

  }
}
