// Stand-in for the TapPay TPDirect SDK's server type (not served): the environment the merchant
// set the SDK up for; no server is reached here.
package prime.wallet;

/**
 * The payment SDK's server environment: the sandbox takes test payments, production real ones.
 */
public enum Environment2 {
    Sandbox,
    Production
}
