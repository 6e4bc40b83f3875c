/*
 * Two small helpers. One copies a Ktor Url into a request builder and then runs a function on a
 * second builder. The other appends a boolean and a suffix to a StringBuilder.
 */
package unnamed;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.URLUtilsKt;
import io.ktor.http.Url;

import kotlin.jvm.functions.Function1;

public final class RequestBuilderUtils {
    public static void takeUrlAndInvoke(HttpRequestBuilder httpRequestBuilder,
                                        Url url,
                                        Function1 function1,
                                        HttpRequestBuilder httpRequestBuilder2) {
        // The first builder's URL is overwritten from url before function1 runs. function1
        // receives the second builder, which may be the same object.
        URLUtilsKt.takeFrom(httpRequestBuilder.getUrl(), url);
        function1.invoke(httpRequestBuilder2);
    }

    /**
     * Appends to the builder passed in and returns all of its content. For example, "a=" with true
     * and ";" gives "a=true;".
     */
    public static String appendBooleanAndString(StringBuilder stringBuilder, boolean value, String end) {
        stringBuilder.append(value);
        stringBuilder.append(end);
        return stringBuilder.toString();
    }
}
