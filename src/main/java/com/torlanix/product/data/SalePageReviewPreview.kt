/*
 * Holds the review summary for a sale page and carries it through a Parcel. The factory builds it
 * from comment data that may be null. Each missing field becomes false, zero, an empty string or
 * an empty list, and the factory can also make an all-default instance. writeToParcel and CREATOR
 * must handle the fields in the same order: flag, average, total, review count, then each review.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.salepage.SalePageCommentData

data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>,
) : Parcelable {

    object SalePageReviewPreviewFactory {
        @JvmStatic
        fun fromCommentData(commentData: SalePageCommentData?): SalePageReviewPreview {
            // Every null link in the chain falls back to a default, so a null commentData gives
            // the same values as empty(). A null entry inside comments still yields a review with
            // empty text, time 0 and 0 stars.
            return SalePageReviewPreview(
                isEnable = commentData?.isEnableSalePageComment ?: false,
                averageStarLevel = commentData?.overallInfo?.avgRatingStars ?: 0.0,
                totalReviewQty = commentData?.overallInfo?.commentTotalCount ?: 0,
                reviews = commentData?.comments?.map { comment ->
                    SalePageReview(
                        userName = comment?.memberName ?: "",
                        dateTime = comment?.commentDateTime?.timeLong ?: 0,
                        starLevel = comment?.commentRatingStars?.toInt() ?: 0,
                        skuName = comment?.saleProductSKU ?: "",
                        content = comment?.commentContent ?: "",
                        productName = comment?.salepageTitle ?: "",
                    )
                } ?: listOf(),
            )
        }

        @JvmStatic
        fun empty(): SalePageReviewPreview {
            return SalePageReviewPreview(
                isEnable = false,
                averageStarLevel = 0.0,
                totalReviewQty = 0,
                reviews = listOf(),
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The boolean goes out as 1 or 0, and createFromParcel treats any non-zero value as true.
        writeInt(if (isEnable) 1 else 0)
        writeDouble(averageStarLevel)
        writeInt(totalReviewQty)
        // The size first, then every review written by itself
        writeInt(reviews.size)
        reviews.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageReviewPreview> =
            object : Parcelable.Creator<SalePageReviewPreview> {
                override fun createFromParcel(source: Parcel): SalePageReviewPreview = with(source) {
                    SalePageReviewPreview(
                        isEnable = readInt() != 0,
                        averageStarLevel = readDouble(),
                        totalReviewQty = readInt(),
                        reviews = readInt().let { size ->
                            ArrayList<SalePageReview>(size).apply {
                                // Reads exactly as many reviews as the count written before them,
                                // so each review's own write and read must also stay in step.
                                repeat(size) { add(SalePageReview.CREATOR.createFromParcel(source)) }
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<SalePageReviewPreview?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
