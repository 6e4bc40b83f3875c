/*
 * Function object that constructs one SubCategoryTag from a response reader;
 * ShopCategorySubCategoryTagsReader calls it once per list item.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategorySubCategoryTagReader : Function1<ResponseReader, Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag> {
  override operator fun invoke(reader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag = Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag(reader)
}
