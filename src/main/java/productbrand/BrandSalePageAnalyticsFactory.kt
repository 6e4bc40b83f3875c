package productbrand

import app.telremex.recommend.PriceConverter

internal object BrandSalePageAnalyticsFactory : () -> PriceConverter {

	/**
	 * Returns a new PriceConverter on every call.
	 */
	override fun invoke(): PriceConverter = PriceConverter()
}
