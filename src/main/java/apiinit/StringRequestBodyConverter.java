/*
 * Wraps a String as an OkHttp request body typed with the factory's text/plain media type.
 */
package apiinit;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

public final class StringRequestBodyConverter implements Converter<String, RequestBody> {

    @Override
    public RequestBody convert(String value) throws IOException {
        return RequestBody.create(StringConverterFactory.mediaType, value);
    }
}
