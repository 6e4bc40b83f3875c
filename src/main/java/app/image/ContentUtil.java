/*
 * Deletes content at a Uri through the given ContentResolver with no extras and discards the
 * returned count.
 */
package app.image;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentUtil {
    public static void deleteUri(ContentResolver contentResolver, Uri uri) {
        contentResolver.delete(uri, null);
    }
}
