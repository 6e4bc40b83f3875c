package productbrand

import app.telremex.recommend.PriceConverter

internal object BrandSalePageAnalyticsFactory : () -> PriceConverter {

	/**
	 * Returns the PriceConverter object on every call.
	 */
	override fun invoke(): PriceConverter = PriceConverter
}
