/*
 * Pairs each adapter row's payload with its view type: CustomerServiceItem always uses the
 * adapter's customer-service type, while SendMessageItem takes its type from the caller.
 */
package shopinfo2

import com.torlanix.data.model.shopintroduction.CustomerService

sealed class ShopInfoItem<T>(
    val value: T,
    val viewType: Int
) {
    class SendMessageItem(
        value: Unit,
        viewType: Int
    ) :
        ShopInfoItem<Unit>(
            value,
            viewType
        )

    class CustomerServiceItem(
        val customerService: CustomerService
    ) :
        ShopInfoItem<CustomerService>(customerService, CustomerServiceAdapter.CUSTOMER_SERVICE_VIEW_TYPE)
}
