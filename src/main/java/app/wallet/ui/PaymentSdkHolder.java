/*
 * Builds one Moshi instance at class load with KotlinJsonAdapterFactory added, so Kotlin classes
 * convert through reflection.
 */
package app.wallet.ui;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class PaymentSdkHolder {
    public static final Moshi sdk;
    
    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        sdk = builder.build();
    }
}
