package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.media3.common.Bundleable;
import androidx.media3.common.DeviceInfo;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKeyManager;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;

import kotlin.jvm.functions.Function2;

/**
 * Combines three unrelated callbacks: RSA-SSA-PSS public key serialization, media3 DeviceInfo
 * restoration from a Bundle, and a Tink supplier.
 */
public final class CryptoBundleAdapter implements KeySerializer.KeySerializationFunction, Bundleable.Creator,
        TinkBugException.ThrowingSupplier {
    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // Throws ClassCastException if the key is not an RsaSsaPssPublicKey.
        return RsaSsaPssProtoSerialization.a((RsaSsaPssPublicKey) key, secretKeyAccess);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return DeviceInfo.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        return AesEaxKeyManager.b();
    }

    /**
     * Writes the measure policy and the resolved composition locals into the node through the
     * given composers, then returns the composite-key-hash setter for the caller.
     */
    public static Function2 setNodeState(ComposeUiNode.Companion c, final Composer composer, final MeasurePolicy measurePolicy,
                                  final Composer composer2, final CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, measurePolicy, c.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, c.getSetResolvedCompositionLocals());
        return c.getSetCompositeKeyHash();
    }
}
