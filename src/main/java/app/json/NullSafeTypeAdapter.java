package app.json;

import java.io.IOException;

import ps.s_2;
import ps.t_2;
import ps.y_2;

/**
 * Handles JSON null around a wrapped adapter, so the wrapped adapter never sees a null token or
 * value.
 */
public final class NullSafeTypeAdapter<T> extends s_2<T> {

    public final s_2<T> delegate;

    public NullSafeTypeAdapter(s_2<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final T b(t_2 reader) throws IOException {
        // A null token is consumed before null is returned, so the reader moves past it.
        if (reader.i() != t_2.b_2.NULL) {
            return this.delegate.b(reader);
        }
        reader.nextNull();
        return null;
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }

    @Override
    public final void g(y_2 writer, T t) throws IOException {
        if (t == null) {
            // A null value is written as a JSON null and is never passed to the wrapped adapter.
            writer.i();
        } else {
            this.delegate.g(writer, t);
        }
    }
}
