/*
 * Function object that constructs one Breadcrumb from a response reader;
 * ShopCategoryBreadcrumbsReader calls it once per list item.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryBreadcrumbReader : Function1<ResponseReader, Android_getSalePageCategoryListWithCMSQuery.Breadcrumb> {
  override operator fun invoke(reader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.Breadcrumb = Android_getSalePageCategoryListWithCMSQuery.Breadcrumb(reader)
}
