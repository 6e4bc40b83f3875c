package com.torlanix.base.facebook;

import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Facebook Graph API, built by ApiClientInitializer on the graph.facebook.com base URL and kept in
 * FacebookServiceHolder.
 */
public interface FacebookApiService {

    /**
     * The raw JSON of a fan-page post's attachments; callers parse it into FBPhotos.
     */
    @GET("{id}/attachments")
    Flowable<String> getFBPhotos(@Path("id") String id, @Query("access_token") String accessToken);

    /**
     * An app access token (grant type "client_credentials") for reading a public fan page.
     */
    @GET("oauth/access_token")
    Flowable<FBLogin> getFBToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                 @Query("grant_type") String grantType);

    /**
     * The posts of the fan page pageId, with the fields that FBData reads.
     */
    @GET("{id}/posts")
    Flowable<FBContainer> getFBData(@Path("id") String pageId, @Query("access_token") String accessToken,
                                    @Query("fields") String fields);
}
