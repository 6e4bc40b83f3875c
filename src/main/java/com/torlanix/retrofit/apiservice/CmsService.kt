/*
 * Requests the CMS theme for a shop, page name and device as an RxJava Flowable, not a suspend
 * call, so the Retrofit instance needs an RxJava call adapter.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cms.CmsTheme
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path

interface CmsService {

    @GET("/cms/v1/theme/{shopId}/{pageName}/{device}")
    fun getMainPageCmsTheme(
        @Path("shopId") shopId: Int,
        @Path("pageName") pageName: String,
        @Path("device") device: String
    ): Flowable<CmsTheme>
}
