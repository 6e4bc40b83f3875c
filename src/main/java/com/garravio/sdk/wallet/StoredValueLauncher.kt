/*
 * A String function that forwards each call to the fragment's storedValue.
 */
package com.garravio.sdk.wallet

class StoredValueLauncher(fragment: ConfirmToPayFragment) :
    (String)-> Unit by fragment::storedValue
