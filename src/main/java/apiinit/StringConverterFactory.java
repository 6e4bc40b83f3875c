/*
 * Retrofit converter factory that handles only String bodies: String responses are read as text,
 * and String request bodies are sent as text/plain.
 */
package apiinit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class StringConverterFactory extends Converter.Factory {

    /**
     * StringRequestBodyConverter reads this for each body it builds.
     */
    public static final MediaType mediaType = MediaType.parse("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new ResponseStringConverter();
        }
        // Returning null tells Retrofit that this factory declines the type, so the next
        // registered factory is tried.
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new StringRequestBodyConverter();
        }
        return null;
    }
}
