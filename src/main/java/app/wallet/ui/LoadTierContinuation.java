/*
 * Builds one shared Moshi instance once, when the class is first loaded, and exposes it through a
 * public static field. It registers five wallet SDK JSON adapters and then a Kotlin
 * reflection-based adapter factory.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class LoadTierContinuation {

    public static final Moshi adapters;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new UserBundlesAdapter());
        builder.add(new RecommendationAdapter());
        builder.add(new PayResponseAdapter());
        builder.add(new TransactionResponseAdapter());
        builder.add(new PayTypeDataAdapter());
        // addLast keeps the reflection factory behind the five adapters added with add, so those
        // are tried first for any type they handle.
        builder.addLast(new KotlinJsonAdapterFactory());
        adapters = builder.build();
    }
}
