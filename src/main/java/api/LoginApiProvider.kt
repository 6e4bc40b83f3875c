package api

import com.torlanix.retrofit.apiservice.LoginApiService

object LoginApiProvider {
    /**
     * Must be assigned before any login API function is called, or access throws.
     */
    lateinit var loginApiService: LoginApiService
}
