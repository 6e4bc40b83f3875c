/*
 * Keeps a shared LiveData with the shopping cart item count, refreshed two ways: an Rx request
 * through the web API client keyed by the configured shop id, or a suspend call that runs
 * ShoppingCartItemCountFetch for a member id on the IO dispatcher. Both parse the returned string
 * as an integer and publish it with postValue.
 */
package app.location

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import api.ShoppingCartItemCountFetch
import app.rx.ResultObserver
import common.applyDefaultTransformer
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Utility object for managing and fetching the ShoppingCart item count.
 */
object ShoppingCartCountHelper {

    val itemCount = MutableLiveData<Int>()

    /**
     * Posts the latest count to the LiveData.
     */
    private fun updateItemCount(count: Int) {
        itemCount.postValue(count)
    }

    /**
     * The Disposable from subscribeWith is not kept, so this request cannot be cancelled from
     * here.
     */
    @SuppressLint("CheckResult")
    fun updateShoppingCartCount(callback: CartCountCallback?) {
        TorlaNixApiClientV2
            .webApiService.getShoppingCartItemCount(ConfigManager.getShopId().toString())
            .applyDefaultTransformer()
            .subscribeWith(object : ResultObserver<String>() {
                override fun onNext(result: String) {
                    val count = result.toIntOrNull()
                    // A non-numeric response leaves the previous count in place, but the callback
                    // still fires.
                    if (count != null) {
                        updateItemCount(count)
                    }
                    callback?.onCartInfoLoaded()
                }
            })
    }

    suspend fun fetchShoppingCartItemCount(memberId: Int): Int {
        val result: String = withContext(Dispatchers.IO) { ShoppingCartItemCountFetch(memberId) }
        // A blank result skips the update; a non-blank, non-numeric one such as "abc" posts 0, and
        // 0 is returned in both cases.
        if (!result.isBlank()) {
            updateItemCount(result.toIntOrNull() ?: 0)
        }
        return result.toIntOrNull() ?: 0
    }

    interface CartCountCallback {
        fun onCartInfoLoaded()
    }
}
