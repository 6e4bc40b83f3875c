/*
 * Reads the "arg_point" entry of a Bundle as a Serializable, asking Bundle for the BigDecimal
 * class.
 */
package app.bundle;

import android.os.Bundle;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PointArgReader {
  public static Serializable getPointArg(Bundle bundle) {
    return bundle.getSerializable("arg_point", BigDecimal.class);
  }
}
