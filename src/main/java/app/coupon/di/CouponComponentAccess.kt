package app.coupon.di

/**
 * The app-wide coupon graph, built by CouponModule.initialize at start and kept in
 * ProductListHolder. Reading it before the coupon module is initialized throws.
 */
val couponComponent: AppComponent
    get() = ProductListHolder.instance as AppComponent
