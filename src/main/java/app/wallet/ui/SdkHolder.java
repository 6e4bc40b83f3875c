/*
 * Builds one shared Moshi instance when the class loads and registers KotlinJsonAdapterFactory, so
 * Kotlin classes get reflection-based JSON adapters.
 */
package app.wallet.ui;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class SdkHolder {
    public static final Moshi sdk;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        sdk = builder.build();
    }
}
