/*
 * Builds a new CouponOfflineUseViewModel on every get call from four injected providers. They are
 * read in the order activity info, display data, repository, barcode generator holder. Each value
 * is passed to the constructor in that same order, and nothing is cached between calls.
 */
package app.coupon.offline;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;

import mx.Factory;
import mx.Provider;
import app.inject.InjectionProvider;

public final class CouponOfflineUseFactory implements Factory {
    public final InjectionProvider<CouponOfflineUseActivityInfo> activityInfoProvider;
    public final InjectionProvider<CouponOfflineUseDisplayData> displayDataProvider;
    /**
     * Despite its name, it supplies the CouponOfflineUseRepo.
     */
    public final InjectionProvider<CouponOfflineUseRepo> presenterProvider;
    /**
     * Despite its name, it supplies the BarcodeGeneratorHolder.
     */
    public final InjectionProvider<BarcodeGeneratorHolder> settingsProvider;

    public CouponOfflineUseFactory(InjectionProvider activityInfoProvider, InjectionProvider displayDataProvider, InjectionProvider presenterProvider, Provider settingsProvider) {
        this.activityInfoProvider = activityInfoProvider;
        this.displayDataProvider = displayDataProvider;
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        CouponOfflineUseActivityInfo activityInfo = this.activityInfoProvider.get();
        CouponOfflineUseDisplayData displayData = this.displayDataProvider.get();
        CouponOfflineUseRepo presenter = this.presenterProvider.get();
        BarcodeGeneratorHolder environment = this.settingsProvider.get();
        // Argument order must match the CouponOfflineUseViewModel constructor.
        return new CouponOfflineUseViewModel(activityInfo, displayData, presenter, environment);
    }
}
