package app.coupon.di;

import androidx.core.os.LocaleListCompat;

import mx.Factory;

/**
 * Index 0 yields an analytics tracker; any other index yields a locale.
 */
public final class ScopedProvider implements Factory {

  public final int providerId;

  public final Object module;

  public ScopedProvider(Object module, int id) {
    this.providerId = id;
    this.module = module;
  }

  @Override
  public final Object get() {
    return switch (providerId) {
      case 0 -> new CouponTrackerImpl();
      default -> {
        // First locale of the adjusted default list, or null when that list is empty
        LocaleListCompat adjustedDefault = LocaleListCompat.getAdjustedDefault();
        // Checks for an empty list first so get(0) is never called on an empty list.
        yield adjustedDefault.isEmpty() ? null : adjustedDefault.get(0);
      }
    };
  }

}
