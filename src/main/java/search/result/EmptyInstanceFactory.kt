package search.result

import app.telremex.recommend.PriceConverter

/**
 * Supplies the PriceConverter object on every call. The factory's constructor is private, so the
 * single shared factory instance is used.
 */
class EmptyInstanceFactory private constructor(): (() -> PriceConverter) {

    override fun invoke(): PriceConverter {

        return PriceConverter

    }

    companion object {

        val instance = EmptyInstanceFactory()
    }
}
