/*
 * Holds one int resource identifier per named routing destination, covering coupon, login, social
 * sign-in, external and FDL targets. The 22 values fill the range 0x7f130bd1 to 0x7f130be6 with no
 * gaps. The fields are static but not final, so code elsewhere can reassign them.
 */
package app.router3;

public final class RoutingIds {
  /**
   * Declared first but holds the highest value, 0x7f130be6, one above
   * routingShopCouponDetailActivity.
   */
  public static int routingSocialSignInRegisterFragment = 0x7f130be6;
  public static int routingCouponDetailActivity = 0x7f130bd1;
  public static int routingCouponHistoryFragment = 0x7f130bd2;
  public static int routingCouponListTabFragment = 0x7f130bd3;
  public static int routingCouponMainActivity = 0x7f130bd4;
  public static int routingCouponPointExchangeListActivity = 0x7f130bd5;
  public static int routingCouponProductActivity = 0x7f130bd6;
  public static int routingCouponSelectStoreWebViewFragment = 0x7f130bd7;
  public static int routingExternalDestination = 0x7f130bd8;
  public static int routingFDLDestination = 0x7f130bd9;
  public static int routingForceResetPasswordFragment = 0x7f130bda;
  public static int routingIndependentThirdPartyLoginWebFragment = 0x7f130bdb;
  public static int routingLoginChecksumFragment = 0x7f130bdc;
  public static int routingLoginMainActivity = 0x7f130bdd;
  public static int routingLoginMainFragment = 0x7f130bde;
  public static int routingLoginPasswordFragment = 0x7f130bdf;
  public static int routingLoginRegisterFragment = 0x7f130be0;
  public static int routingLoginSimpleFragment = 0x7f130be1;
  public static int routingLoginThirdPartyPhoneVerifyFragment = 0x7f130be2;
  public static int routingLoginThirdPartyReadyWebFragment = 0x7f130be3;
  public static int routingMyCouponTabFragment = 0x7f130be4;
  public static int routingShopCouponDetailActivity = 0x7f130be5;
}
