/*
 * Reads each sub-category tag list item as an object and delegates construction to
 * ShopCategorySubCategoryTagReader, so each item yields one SubCategoryTag.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategorySubCategoryTagsReader : Function1<ResponseReader.ListItemReader, Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag = reader.readObject {
      ShopCategorySubCategoryTagReader(it)
    }
}
