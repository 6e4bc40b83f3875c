package app.wallet.ui;

import ps.b0_2;

import rs.b_2;

/**
 * Holds one shared instance built once, when the class first loads.
 */
public final class PaymentSdkHolder {
    public static final b0_2 sdk;
    
    static {
        b0_2.a_2 builder = new b0_2.a_2();
        builder.b(new b_2());
        sdk = new b0_2(builder);
    }
}
