package com.quasatra.app.morpheus.core.infraservice;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpStatement;
import io.ktor.http.HttpMethod;

public final class HttpRequestFactory {
    /**
     * Sets the GET method on the builder and wraps the request in an unexecuted statement.
     */
    public static HttpStatement fetchHttpStatement(
        HttpMethod.Companion httpMethodCompanion,
        HttpRequestBuilder builder,
        HttpRequestBuilder block,
        HttpClient client
    ) {
        // This mutates the passed builder, yet the statement wraps block, so the GET method
        // reaches the request only when both are the same object.
        builder.setMethod(httpMethodCompanion.getGet());
        // Nothing is sent until the returned statement is executed.
        return new HttpStatement(block, client);
    }
}
