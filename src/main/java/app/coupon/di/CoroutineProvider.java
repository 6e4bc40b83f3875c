/*
 * Returns a value chosen by providerId on each get call: id 0 yields the object from
 * MigrationPreferences.getInstance(), and every other id yields the main coroutine dispatcher.
 * AppComponent builds it with id 0, so its modelComponent holds MigrationPreferences.
 */
package app.coupon.di;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import mx.Factory;
import mx.Preconditions;
import app.startup3.MigrationPreferences;

public final class CoroutineProvider implements Factory {

  public final int providerId;

  public final Object module;

  public CoroutineProvider(Object module, int id) {
    this.providerId = id;
    this.module = module;
  }

  @Override
  public final Object get() {
    return switch (providerId) {
      case 0 -> {
        MigrationPreferences migrationPreferences = MigrationPreferences.getInstance();
        Preconditions.checkNotNullFromProvides(migrationPreferences);
        yield migrationPreferences;
      }
      default -> {
        MainCoroutineDispatcher main = Dispatchers.getMain();
        Preconditions.checkNotNullFromProvides(main);
        yield main;
      }
    };
  }

}
