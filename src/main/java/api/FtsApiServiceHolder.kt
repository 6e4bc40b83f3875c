package api

import com.torlanix.retrofit.apiservice.FtsApiService

object FtsApiServiceHolder {

    /**
     * Must be set before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ftsApiService: FtsApiService

    /** Call form of [ftsApiService], used by most callers. */
    @JvmName("requireFtsApiService")
    fun getFtsApiService(): FtsApiService = ftsApiService
}
