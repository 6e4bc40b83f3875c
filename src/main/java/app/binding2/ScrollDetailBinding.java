/*
 * Combines a ScrollView root, a title and four nested section bindings into one object. It is
 * built through its public constructor from bindings the caller has already created.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * These fields hold whole bindings rather than views, so callers reach a section's children
   * through the nested object.
   */
  @NonNull
  public final ShopDetailSectionBinding firstSection;

  @NonNull
  public final StoreInfoBinding secondSection;

  @NonNull
  public final ShopDetailSectionBinding thirdSection;

  @NonNull
  public final ShopDetailSectionBinding fourthSection;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes right after the root in the arguments, although it is declared last among the
   * fields.
   */
  public ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull ShopDetailSectionBinding firstSection, @NonNull StoreInfoBinding secondSection,
      @NonNull ShopDetailSectionBinding thirdSection, @NonNull ShopDetailSectionBinding fourthSection) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
