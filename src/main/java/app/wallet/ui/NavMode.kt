package app.wallet.ui

/**
 * How a wallet screen is shown in the content container: AddStack puts it over the current screen
 * and on the back stack; PopStackAndAdd first pops the back stack, then does the same; Replace
 * swaps the content without touching the back stack.
 */
enum class NavMode {
    AddStack,
    PopStackAndAdd,
    Replace
}
