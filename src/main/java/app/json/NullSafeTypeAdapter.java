/*
 * Wraps another Moshi adapter so that JSON null and Java null never reach it: reading a null token
 * yields null, writing null emits a JSON null, and every other value goes to the delegate
 * unchanged.
 */
package app.json;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeTypeAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NullSafeTypeAdapter(JsonAdapter<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.NULL) {
            return this.delegate.fromJson(reader);
        }
        // The null token must be consumed so the reader moves past it before null is returned.
        reader.nextNull();
        return null;
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }

    @Override
    public final void toJson(JsonWriter writer, T t) throws IOException {
        if (t == null) {
            writer.nullValue();
        } else {
            this.delegate.toJson(writer, t);
        }
    }
}
