/*
 * Wires the offline coupon use screen. Activity info and display data become instance providers,
 * and the parent's contextProvider feeds a ServiceFactory and a ModelFactory. All four go into a
 * CouponOfflineUseFactory, which is assigned last because it reads the other fields.
 */
package app.coupon.di;

import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;
import app.coupon.offline.CouponOfflineUseFactory;
import provider.ModelFactory;
import provider.ServiceFactory;
import mx.DoubleCheck;
import mx.InstanceFactory;
import mx.Provider;

public final class OfflineUseModule {

  public final CouponOfflineUseFactory useCase;

  public final InstanceFactory infoProvider;

  public final InstanceFactory dataProvider;

  public final Provider useCaseProvider;

  public final Provider repositoryProvider;

  public OfflineUseModule(AppComponent dependency, CouponOfflineUseActivityInfo activityInfo, CouponOfflineUseDisplayData displayData) {
    // activityInfo goes through InstanceFactory.create, while displayData has its own null branch
    // below.
    this.infoProvider = InstanceFactory.create(activityInfo);
    // Display data is optional, so a missing value falls back to the shared null instance
    this.dataProvider = displayData == null ? InstanceFactory.NULL_INSTANCE_FACTORY : new InstanceFactory<>(displayData);
    this.useCaseProvider = DoubleCheck.provider(new ServiceFactory(dependency.contextProvider));
    this.repositoryProvider = DoubleCheck.provider(new ModelFactory(dependency.contextProvider));
    this.useCase = new CouponOfflineUseFactory(infoProvider, dataProvider, useCaseProvider, repositoryProvider);
  }

}
