/*
 * Wraps a list of Translator values in a single object.
 */
package apollo.translators

import types.Translator

class TranslatorList(
	val translators: List<Translator>,
)
