/*
 * Builds the favourite button setting from a product, enabled per cardAttr, or true when it is
 * unset.
 */
package app.productcard3

class ToFavButtonSettingMapper(val viewModel: SalePageViewModel) : (ProductCardEntity) -> SalePageViewModel.FavButtonSetting {
    override fun invoke(salePage: ProductCardEntity): SalePageViewModel.FavButtonSetting {
        // The image is the first multiplePicUrls entry, or singlePicUrl when that list is null or
        // empty; categoryName stays null.
        return SalePageViewModel.FavButtonSetting(
            isEnable = viewModel.cardAttr?.isFavButtonVisible ?: true,
            itemTitle = salePage.title,
            itemPrice = salePage.price,
            imageUrl = (salePage.multiplePicUrls?.takeIf { it.isNotEmpty() }?.let { it[0] } ?: salePage.singlePicUrl)
        )
    }
}
