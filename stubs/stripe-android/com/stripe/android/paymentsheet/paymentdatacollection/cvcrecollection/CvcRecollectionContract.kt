// Stand-in for com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionContract
// (Stripe Android, not served): only its Args (the card whose CVC is asked again), Parcelable since
// it travels in an intent extra.
package com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.CardBrand

class CvcRecollectionContract {
    data class Args(
        val lastFour: String,
        val cardBrand: CardBrand,
        val isTestMode: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(lastFour)
            dest.writeString(cardBrand.name)
            dest.writeInt(if (isTestMode) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel): Args = Args(
                    source.readString().orEmpty(),
                    CardBrand.valueOf(source.readString() ?: CardBrand.Unknown.name),
                    source.readInt() != 0,
                )

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }
}
