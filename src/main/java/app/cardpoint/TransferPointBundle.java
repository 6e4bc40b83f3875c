/*
 * Reads the BigDecimal stored under "arg_transfer_point" in a Bundle, or returns null when the key
 * is absent or holds another type.
 */
package app.cardpoint;

import android.os.Bundle;

import java.io.Serializable;
import java.math.BigDecimal;

public final class TransferPointBundle {

    public static Serializable getTransferPoint(Bundle bundle) {
        return bundle.getSerializable("arg_transfer_point", BigDecimal.class);
    }

}
