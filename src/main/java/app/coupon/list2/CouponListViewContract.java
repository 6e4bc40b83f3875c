/*
 * Lists the screen operations a coupon-list presenter can call, paired with CouponListPresenter
 * through PresenterOwner. They switch between loading, empty, retry and content states. They also
 * show counts, titles, messages, toasts, URLs and dialogs, and hand over the items to display.
 */
package app.coupon.list2;

import app.itemtype.ItemType;

import coupon2.PresenterOwner;

import vallelor.CyteRoModel;

import java.util.List;

public interface CouponListViewContract extends PresenterOwner<CouponListPresenter> {
  public abstract void showLoading();

  public abstract void hideLoading();

  public abstract void showEmpty();

  public abstract void showRetry();

  public abstract void showContent();

  public abstract void showCouponCount(int couponCount);

  public abstract void setPageIndex(int pageIndex);

  public abstract void navigateToDetail(CyteRoModel cyteRoModel, String from);

  public abstract void showClaimDialog();

  public abstract void showClaimAllDialog();

  public abstract void showMessage(String title, String message);

  public abstract void showTitle(String title);

  public abstract void showToast(String message);

  public abstract void showUrl(String url);

  public abstract void dismissDialog();

  public abstract void setCouponList(List<ItemType> couponList);


}
