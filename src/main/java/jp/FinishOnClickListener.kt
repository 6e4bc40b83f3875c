package jp

import android.content.DialogInterface
import com.torlanix.storestock.result.StoreStockQueryResultFragment

// Finishes the fragment's activity when the dialog button is clicked
class FinishOnClickListener(val fragment: StoreStockQueryResultFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // activity is null once the fragment is detached, so the click then does nothing.
        fragment.activity?.finish()
    }
}
