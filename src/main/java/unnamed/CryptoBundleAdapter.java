/*
 * Groups unrelated one-line adapters: a Tink serializer for RSA-SSA-PSS public keys, a supplier of
 * the AES-128-EAX key template, a Media3 DeviceInfo bundle reader, and Compose node setters.
 * setNodeState writes the measure policy and the resolved composition locals into the current node
 * through set. It then returns the companion's composite-key-hash setter for the caller to apply.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.media3.common.DeviceInfo;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKeyManager;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;

import java.security.GeneralSecurityException;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class CryptoBundleAdapter implements KeySerializer.KeySerializationFunction,
        TinkBugException.ThrowingSupplier {
    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Any key that isn't an RsaSsaPssPublicKey fails the cast with ClassCastException.
        // Serialization goes through Tink's global registry into a ProtoKeySerialization.
        return MutableSerializationRegistry.globalInstance().serializeKey((RsaSsaPssPublicKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }

    public final DeviceInfo fromBundle(Bundle bundle) {
        return DeviceInfo.fromBundle(bundle);
    }

    @Override
    public final Object get() {
        // Supplies the AES-128-EAX template when called as a ThrowingSupplier.
        return AesEaxKeyManager.aes128EaxTemplate();
    }

    /**
     * Each value is checked against its own composer's remembered slot. The two composers may be
     * the same object or different ones.
     */
    public static Function2 setNodeState(ComposeUiNode.Companion c, final Composer composer, final MeasurePolicy measurePolicy,
                                  final Composer composer2, final CompositionLocalMap compositionLocalMap) {
        set(composer, measurePolicy, c.getSetMeasurePolicy());
        set(composer2, compositionLocalMap, c.getSetResolvedCompositionLocals());
        return c.getSetCompositeKeyHash();
    }

    /** Updater.set: applies the value to the node only while inserting or when it changed. */
    private static <V> void set(final Composer composer, final V value, final Function2 block) {
        // While inserting, the value is always applied. Otherwise Objects.equals decides, so two
        // nulls count as equal and are skipped.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
