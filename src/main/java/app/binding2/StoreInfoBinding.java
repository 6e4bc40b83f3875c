/*
 * Groups the store detail header views under their RelativeLayout root. This binding has no
 * inflate or bind factory: a caller must find the five child views itself and pass them to the
 * public constructor, which stores them exactly as given. getRoot returns the RelativeLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.ui.StackLayout;

/**
 * Header of the store detail page (o2o_store_detail_header): picture, title, tags, phone and
 * mobile number.
 */
public final class StoreInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StackLayout o2oDetailTag;

  @NonNull
  public final TextView o2oStoreDetailHeaderMobile;

  @NonNull
  public final ImageView o2oStoreDetailHeaderPic;

  @NonNull
  public final TextView o2oStoreDetailHeaderTel;

  @NonNull
  public final TextView o2oStoreDetailHeaderTitle;

  /**
   * Mobile, tel and title are all TextView. Passing them in the wrong order still compiles and
   * would show the wrong text in each field.
   */
  public StoreInfoBinding(@NonNull RelativeLayout rootView, @NonNull StackLayout o2oDetailTag,
      @NonNull TextView o2oStoreDetailHeaderMobile, @NonNull ImageView o2oStoreDetailHeaderPic,
      @NonNull TextView o2oStoreDetailHeaderTel, @NonNull TextView o2oStoreDetailHeaderTitle) {
    this.rootView = rootView;
    this.o2oDetailTag = o2oDetailTag;
    this.o2oStoreDetailHeaderMobile = o2oStoreDetailHeaderMobile;
    this.o2oStoreDetailHeaderPic = o2oStoreDetailHeaderPic;
    this.o2oStoreDetailHeaderTel = o2oStoreDetailHeaderTel;
    this.o2oStoreDetailHeaderTitle = o2oStoreDetailHeaderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
