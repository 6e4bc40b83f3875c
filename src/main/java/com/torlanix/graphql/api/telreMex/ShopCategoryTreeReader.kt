/*
 * Function object that builds a Tree from a response reader by passing the reader unchanged to the
 * Tree constructor.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryTreeReader : Function1<ResponseReader, Android_getSalePageCategoryListWithCMSQuery.Tree> {
  override operator fun invoke(reader: ResponseReader): Android_getSalePageCategoryListWithCMSQuery.Tree = Android_getSalePageCategoryListWithCMSQuery.Tree(reader)
}
