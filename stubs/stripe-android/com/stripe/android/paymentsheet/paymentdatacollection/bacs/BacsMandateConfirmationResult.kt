// Stand-ins for com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationResult
// and BacsMandateConfirmationContract (Stripe Android, not served): the answer of the Bacs mandate
// screen and the details it shows, both Parcelable (they travel in intent extras).
package com.stripe.android.paymentsheet.paymentdatacollection.bacs

import android.os.Parcel
import android.os.Parcelable

sealed class BacsMandateConfirmationResult : Parcelable {
    internal abstract val kind: Int

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(kind)
    }

    object Confirmed : BacsMandateConfirmationResult() {
        override val kind: Int get() = 0
        @JvmField
        val CREATOR: Parcelable.Creator<BacsMandateConfirmationResult> = ResultCreator
    }

    object ModifyDetails : BacsMandateConfirmationResult() {
        override val kind: Int get() = 1
        @JvmField
        val CREATOR: Parcelable.Creator<BacsMandateConfirmationResult> = ResultCreator
    }

    object Cancelled : BacsMandateConfirmationResult() {
        override val kind: Int get() = 2
        @JvmField
        val CREATOR: Parcelable.Creator<BacsMandateConfirmationResult> = ResultCreator
    }

    private object ResultCreator : Parcelable.Creator<BacsMandateConfirmationResult> {
        override fun createFromParcel(source: Parcel): BacsMandateConfirmationResult = when (source.readInt()) {
            0 -> Confirmed
            1 -> ModifyDetails
            else -> Cancelled
        }

        override fun newArray(size: Int): Array<BacsMandateConfirmationResult?> = arrayOfNulls(size)
    }
}

class BacsMandateConfirmationContract {
    data class Args(
        val email: String,
        val nameOnAccount: String,
        val sortCode: String,
        val accountNumber: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(email)
            dest.writeString(nameOnAccount)
            dest.writeString(sortCode)
            dest.writeString(accountNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel): Args = Args(
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                )

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }
}
