package app.config;

import coupon3.CouponSettings;

/**
 * The login component as LoginComponentHolder publishes it; LoginModuleProvider reads the login
 * manager (the coupon settings of the component) through it.
 */
public interface ConfigInterface {
  /**
   * Gets login manager.
   *
   * @return the coupon settings the component was built with
   */
  CouponSettings getLoginManager();
}
