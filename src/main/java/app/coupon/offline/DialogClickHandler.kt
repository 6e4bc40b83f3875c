/*
 * A single listener class serves two kinds of dialog button, with obj read according to type.
 */
package app.coupon.offline

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

/**
 * type 為 0 時關閉 activity，其他則關閉 dialog 後執行 callback
 */
class DialogClickHandler(private val obj: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface, p1: Int) {
        when(type){
            0 -> {
                // obj must be the activity when type is 0, or this cast throws ClassCastException.
                val act = obj as CouponOfflineUseActivity
                act.finish()
            }
            else -> {
                // For any other type, obj must be a no-argument function.
                val f = obj as () -> Unit
                p0.dismiss()
                f()
            }
        }

    }

}
