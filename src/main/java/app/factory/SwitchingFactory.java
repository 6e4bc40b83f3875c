/*
 * Dagger factory that chooses its product by the what index: 0 builds a new InfoModuleListRepo,
 * and any other value wraps a provided Context in a new ContextService.
 */
package app.factory;

import android.content.Context;

import app.context.ContextService;

import infomodule.list.InfoModuleListRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchingFactory implements Factory {

  public final int what;

  /**
   * Must be an AccountBindingOptions when what is 0 and otherwise a Provider whose get returns a
   * Context; a mismatch throws ClassCastException inside get.
   */
  public final Object dependency;

  public SwitchingFactory(Object obj, int i) {
    this.what = i;
    this.dependency = obj;
  }

  @Override
  public final Object get() {

    switch (this.what) {
      case 0:
        ((AccountBindingOptions) this.dependency).getClass();
        return new InfoModuleListRepo();
      default:
        Context obj = (Context) ((Provider) this.dependency).get();
        return new ContextService(obj);
    }
  }
}
