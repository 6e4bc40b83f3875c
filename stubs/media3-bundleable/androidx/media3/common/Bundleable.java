// Stand-in for androidx.media3.common.Bundleable (media3-common before 1.4.1; the served 1.4.1 has
// no such interface): an object that can be written to a Bundle, and its Creator that reads it back.
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();

    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
