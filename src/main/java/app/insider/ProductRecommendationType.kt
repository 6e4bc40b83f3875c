/*
 * Turns short recommendation codes into enum entries and gives each entry a localized title.
 * Callers first resolve a code with fromValue, then call getTitle with a Context to read the
 * matching string resource. The plain and category variants of each kind share one title.
 */
package app.insider

import android.content.Context
import app.startup3.AppStrings

/**
 * Each value is the exact, case-sensitive code that fromValue compares, so codes must stay unique:
 * the first entry in declaration order wins.
 */
enum class ProductRecommendationType(val value: String) {
  UserBased(value = "ub"),
  MostPopularItems(value = "mvop"),
  MostPopularItemsOfCategory(value = "mvoc"),
  TopSellers(value = "mpop"),
  TopSellersOfCategory(value = "mpoc"),
  TrendingProducts(value = "tpop"),
  TrendingProductsOfCategory(value = "tpoc"),
  HighestDiscountedProducts(value = "hdop"),
  HighestDiscountedProductsOfCategory(value = "hdoc"),
  MostValuableProducts(value = "mvpop"),
  MostValuableProductsOfCategory(value = "mvpoc"),
  NewArrivals(value = "naop"),
  NewArrivalsOfCategory(value = "naoc"),
  ViewedTogether(value = "vtv"),
  PurchasedTogether(value = "btb"),
  RecentlyViewedItems(value = "rvp"),
  PurchasedWithLastPurchased(value = "lpt"),
  /**
   * Fallback for unmatched input; passing its own literal "Unknown" also resolves here.
   */
  Unknown(value = "Unknown");

  companion object {
    /**
     * Scans the entries in order, so null or an unlisted code such as "UB" (wrong case) returns
     * Unknown instead of throwing.
     */
    fun fromValue(value: String?): ProductRecommendationType {
      ProductRecommendationType.entries.forEach { type ->
        if (type.value == value) {
          return type
        }
      }

      return Unknown
    }

    /**
     * As a member extension of the companion, it resolves only where the companion is in scope,
     * such as inside the enum or within with(ProductRecommendationType).
     */
    fun ProductRecommendationType.getTitle(context: Context): String {
      return when(this) {
        UserBased -> {
          context.getString(AppStrings.insider_product_recommendation_title_may_like)
        }

        MostPopularItems, MostPopularItemsOfCategory -> {
          context.getString(AppStrings.insider_product_recommendation_title_popular_recommend)
        }

        TopSellers, TopSellersOfCategory -> {
          context.getString(AppStrings.insider_product_recommendation_title_best_seller)
        }

        TrendingProducts, TrendingProductsOfCategory -> {
          context.getString(AppStrings.insider_product_recommendation_title_hot_product)
        }

        HighestDiscountedProducts, HighestDiscountedProductsOfCategory -> {
          context.getString(AppStrings.insider_product_recommendation_title_newest_discount)
        }

        MostValuableProducts, MostValuableProductsOfCategory -> {
          context.getString(AppStrings.insider_product_recommendation_title_most_valuable)
        }

        NewArrivals, NewArrivalsOfCategory -> {
          context.getString(AppStrings.insider_product_recommendation_title_new_product_recommend)
        }

        ViewedTogether -> {
          context.getString(AppStrings.insider_product_recommendation_title_reference_other)
        }

        PurchasedTogether -> {
          context.getString(AppStrings.insider_product_recommendation_title_reference_other_people_bought)
        }

        RecentlyViewedItems -> {
          context.getString(AppStrings.insider_product_recommendation_title_look_again)
        }

        PurchasedWithLastPurchased -> {
          context.getString(AppStrings.insider_product_recommendation_title_recommend_for_you)
        }

        else -> {
          context.getString(AppStrings.insider_product_recommendation_title_may_like)
        }
      }
    }
  }
}
