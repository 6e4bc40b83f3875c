/*
 * Binds one store detail section under a LinearLayout root: three opening-time texts, a blurred
 * image, a gallery ViewStub, an opening-time container, a title and a WebView. The bind method
 * looks up each child through ViewBindings in a fixed order; the first one that is absent makes it
 * throw a NullPointerException naming that id, otherwise all eight go to the constructor. The
 * nested binding can then be held inside a larger page binding, and getRoot returns the section's
 * own root.
 */
package app.binding2;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wallet.ui.IdResources;

public final class ShopDetailSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView blurImage;

  /**
   * Holds the stub rather than its inflated content; after ViewStub.inflate replaces the stub in
   * the hierarchy, this reference still points at the stub.
   */
  @NonNull
  public final ViewStub galleryStub;

  @NonNull
  public final LinearLayout openTimeLayout;

  @NonNull
  public final TextView normalTimeText;

  @NonNull
  public final TextView operationTimeText;

  @NonNull
  public final TextView weekendTimeText;

  @NonNull
  public final WebView sectionWebView;

  @NonNull
  public final TextView sectionTitleText;

  /**
   * The three time texts come first in the arguments, then the image, stub, container, title and
   * WebView, an order that differs from the fields.
   */
  public ShopDetailSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView normalTimeText, @NonNull TextView operationTimeText,
      @NonNull TextView weekendTimeText, @NonNull ImageView blurImage,
      @NonNull ViewStub galleryStub, @NonNull LinearLayout openTimeLayout,
      @NonNull TextView sectionTitleText, @NonNull WebView sectionWebView) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.galleryStub = galleryStub;
    this.openTimeLayout = openTimeLayout;
    this.normalTimeText = normalTimeText;
    this.operationTimeText = operationTimeText;
    this.weekendTimeText = weekendTimeText;
    this.sectionWebView = sectionWebView;
    this.sectionTitleText = sectionTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDetailSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id holding the failing id; for example, if the
    // WebView is absent, all seven earlier lookups succeed and id ends as
    // IdResources.o2o_store_detail_section_wv.
    missingId: {
      id = IdResources.id_tv_o2o_shop_normal_time;
      // findChildViewById walks the root's children only, so a matching id on the root itself is
      // not found.
      TextView idTvPelsaToNormalTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvPelsaToNormalTime == null) break missingId;

      id = IdResources.id_tv_o2o_shop_operation_time;
      TextView idTvPelsaToOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvPelsaToOperationTime == null) break missingId;

      id = IdResources.id_tv_o2o_shop_weekend_time;
      TextView idTvPelsaToWeekendTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvPelsaToWeekendTime == null) break missingId;

      id = IdResources.o2o_store_detail_section_blur_iv;
      ImageView o2oStoreDetailSectionBlurIv = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionBlurIv == null) break missingId;

      id = IdResources.o2o_store_detail_section_gallery;
      // The stub must still be in the tree when bind runs; once inflated it is removed, this
      // lookup returns null and bind throws.
      ViewStub o2oStoreDetailSectionGallery = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionGallery == null) break missingId;

      id = IdResources.o2o_store_detail_section_open_time;
      LinearLayout o2oStoreDetailSectionOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionOpenTime == null) break missingId;

      id = IdResources.o2o_store_detail_section_title;
      TextView o2oStoreDetailSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionTitle == null) break missingId;

      id = IdResources.o2o_store_detail_section_wv;
      WebView o2oStoreDetailSectionWv = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionWv == null) break missingId;

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown after all
      // lookups succeed.
      return new ShopDetailSectionBinding((LinearLayout) rootView,
          idTvPelsaToNormalTime, idTvPelsaToOperationTime, idTvPelsaToWeekendTime,
          o2oStoreDetailSectionBlurIv, o2oStoreDetailSectionGallery,
          o2oStoreDetailSectionOpenTime, o2oStoreDetailSectionTitle, o2oStoreDetailSectionWv);
    }
    // Only reached through a break; getResourceName turns the stored id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
