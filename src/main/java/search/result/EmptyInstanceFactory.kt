package search.result

import app.telremex.recommend.PriceConverter

/**
 * Supplies a new PriceConverter on every call. The constructor is private, so the single shared
 * instance is used.
 */
class EmptyInstanceFactory private constructor(): (() -> PriceConverter) {

    override fun invoke(): PriceConverter {

        return PriceConverter()

    }

    companion object {

        val instance = EmptyInstanceFactory()
    }
}
