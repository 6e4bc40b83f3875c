/*
 * Fetches every record of a paged source by calling one block per page and joining the pages in
 * offset order. The first call runs in the caller's coroutine with totalCount 0, and the block
 * must set totalCount on the PagingInfo it receives. Any remaining pages run concurrently on the
 * IO dispatcher in the fetcher's own supervisor scope, not the caller's.
 */
package app.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 *
 * 封裝分頁的算法的邏輯，提供給上層一個簡單的使用方法。
 *
 */
class PagingFetcher(
    private val pageSize: Int,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * @param block 分頁的方法，每一個分頁的請求都在這裡封裝。這是一個 suspend 方法，
     * 在這裡能拿到 [PagingInfo] 物件，裡面會拿到目前從第幾筆開始拿，已經每次頁面拿取的最大筆數。
     */
    public suspend fun <T> fetchAll(
        block: suspend PagingScope.(PagingInfo) -> List<T>,
    ): List<T> {
        val tempPagingInfo = PagingInfo(
            totalCount = 0,
            currentOffset = 0,
            limit = pageSize,
        )
        val tempFirstResult = PagingScope.block(tempPagingInfo)
        /**
         * 第一次請求時由 block 填入 totalCount；如果 [pageSize] 已經涵蓋全部筆數，就不需要再拿。
         */
        if (tempPagingInfo.limit >= tempPagingInfo.totalCount) {
            return tempFirstResult
        }
        val tempResult = tempFirstResult.toMutableList()

        val tempAsyncResult = mutableListOf<Deferred<List<T>>>()
        // With pageSize 20 and totalCount 45 this yields offsets 20 and 40; the first call already
        // covered 0 to 19.
        for (currentOffset in pageSize until tempPagingInfo.totalCount step pageSize) {
            val tempAsyncInfo = PagingInfo(
                totalCount = tempPagingInfo.totalCount,
                currentOffset = currentOffset,
                limit = tempPagingInfo.limit,
            )
            val func = scope.async {
                PagingScope.block(tempAsyncInfo)
            }
            tempAsyncResult += func
        }

        // awaitAll keeps launch order, so pages append by ascending offset; any failed page makes
        // it throw.
        for (list in tempAsyncResult.awaitAll()) {
            tempResult += list
        }

        return tempResult
    }

    /**
     * 定義分頁相關的參數，透過這個物件能拿到每次最大提取數 [limit]，已經目前的位置 [currentOffset]。
     * 利用這兩個參數，能讓 block 提供請求記錄的範圍。
     */
    data class PagingInfo(
        var totalCount: Int,
        val currentOffset: Int,
        val limit: Int,
    )

    object PagingScope
}
