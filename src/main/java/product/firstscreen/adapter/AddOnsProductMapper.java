/*
 * Mapping function that turns an add-on product into a product card entity through the
 * ProductCardEntity factory.
 */
package product.firstscreen.adapter;

import com.torlanix.product.data.AddOnsProduct;

import app.productcard3.ProductCardEntity;

import java.util.function.Function;

public final class AddOnsProductMapper implements Function<AddOnsProduct, ProductCardEntity> {
    public AddOnsProductMapper() {
    }

    @Override
    public final ProductCardEntity apply(AddOnsProduct addOnsProduct) {
        AddOnsProduct addOnsProduct2 = addOnsProduct;
        // All conversion logic is in the factory; this class only fits it into the
        // java.util.function.Function shape.
        return ProductCardEntity.Factory.INSTANCE.fromAddOnsProduct(addOnsProduct2);
    }
}
