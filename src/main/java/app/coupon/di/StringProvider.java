/*
 * Selects a value by providerId on each get call. Id 0 returns the token from
 * ConfigManager.getToken after a not-null check. Any other id returns a new
 * InfoModuleRecommendAdapter, so the result is not always a String. AppComponent uses id 0.
 */
package app.coupon.di;

import com.torlanix.base.config.ConfigManager;
import mx.Factory;
import mx.Preconditions;
import app.recommendation.InfoModuleRecommendAdapter;

public final class StringProvider implements Factory {

  public final int providerId;

  public final Object module;

  public StringProvider(Object module, int id) {
    this.providerId = id;
    this.module = module;
  }

  @Override
  public final Object get() {
    return switch (providerId) {
      case 0 -> {
        String whitelist = ConfigManager.getToken();
        Preconditions.checkNotNullFromProvides(whitelist);
        yield whitelist;
      }
      default -> new InfoModuleRecommendAdapter();
    };
  }

}
