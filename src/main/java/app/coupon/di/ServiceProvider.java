/*
 * Creates a new object on each get call by providerId: id 0 gives AppPreferences, any other id an
 * InfoModuleRecommendAdapter. AppComponent uses id 0.
 */
package app.coupon.di;

import mx.Factory;
import app.recommendation.InfoModuleRecommendAdapter;
import app.startup3.AppPreferences;

public final class ServiceProvider implements Factory {

  public final int providerId;

  public final Object module;

  public ServiceProvider(Object module, int id) {
    this.providerId = id;
    this.module = module;
  }

  @Override
  public final Object get() {
    return switch (providerId) {
      case 0 -> new AppPreferences();
      default -> new InfoModuleRecommendAdapter();
    };
  }

}
