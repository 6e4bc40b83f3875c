package com.garravio.sdk.wallet

/**
 * What the card web form of AddCreditCardFragment is opened for: adding a card, or opening an
 * instalment plan. Passed under "param2" and handed back in the fragment's result.
 */
enum class CardFormMode {
    Add,
    Instalment;

    companion object {
        /** The mode with that name, ignoring case; a missing or unknown name means Add. */
        fun parse(name: String?): CardFormMode =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Add
    }
}
