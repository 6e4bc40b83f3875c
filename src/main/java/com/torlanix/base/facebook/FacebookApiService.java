package com.torlanix.base.facebook;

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
}
