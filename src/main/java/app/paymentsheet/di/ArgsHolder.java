/*
 * Mutable holder that pairs a Context with address element activity arguments and has no logic.
 */
package app.paymentsheet.di;

import android.content.Context;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract;

public final class ArgsHolder {
    public Context context;
    public AddressElementActivityContract.Args args;
}
