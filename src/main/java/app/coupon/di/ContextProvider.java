/*
 * Picks one of three values by providerId on each get call. Id 0 gives the Context held by
 * ResourceProviderHolder, id 1 a new InfoModuleRecommendRepo, and any other id the IO coroutine
 * dispatcher.
 */
package app.coupon.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import mx.Factory;
import mx.Preconditions;
import app.resources.ResourceProviderHolder;
import app.infomodule.recommend.InfoModuleRecommendRepo;

public final class ContextProvider implements Factory {

  public final int providerId;

  public final Object module;

  public ContextProvider(Object module, int id) {
    this.providerId = id;
    this.module = module;
  }

  /**
   * Id 2 falls to the default branch, so get returns Dispatchers.getIO().
   */
  public static ContextProvider forIoDispatcher(Object module) {
    return new ContextProvider(module, 2);
  }

  @Override
  public final Object get() {
    return switch (providerId) {
      case 0 -> {
        Context context = ResourceProviderHolder.getInstance().provider.getContext();
        Preconditions.checkNotNullFromProvides(context);
        yield context;
      }
      case 1 -> new InfoModuleRecommendRepo();
      default -> {
        CoroutineDispatcher io = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(io);
        yield io;
      }
    };
  }

}
