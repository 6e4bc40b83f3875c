package types

/**
 * A translator that [apollo.translators.TranslatorList] holds; its callers use no members of it.
 */
interface Translator
