package com.torlanix.base.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Product filter handed to the sale page list through its route (bundle key
 * "com.torlanix.extra.productFilterTags"); the list starts from an empty filter when the route
 * gives none. Its callers only pass it on, so it carries no fields yet.
 */
@Parcelize
class SalePageProductFilterArgument : Parcelable
