/*
 * Supplies the shop id from ConfigManager.getShopId on each get call; the stored module is never
 * read.
 */
package app.coupon.di;

import com.torlanix.base.config.ConfigManager;
import mx.Factory;

public final class ConfigProvider implements Factory {

  public final CouponModuleFactory module;

  public ConfigProvider(CouponModuleFactory module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return ConfigManager.getShopId();
  }

}
