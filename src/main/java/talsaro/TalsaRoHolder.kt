/*
 * Shares the wallet client that the JSI receiver creates with the URL overrider.
 */
package talsaro

import prime.wallet.EasyWalletClient

class TalsaRoHolder {
    var sdk: EasyWalletClient? = null
}
