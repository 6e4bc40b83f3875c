package api

import com.torlanix.retrofit.apiservice.LoginApiService

object LoginApiProvider {
    /**
     * Must be assigned before any login API function is called, or access throws.
     */
    lateinit var loginApiService: LoginApiService

    /** Call form of [loginApiService], used by most callers. */
    @JvmName("requireLoginApiService")
    fun getLoginApiService(): LoginApiService = loginApiService
}
