package redux

import app.redux.b_2

/** How an event handler runs when a new event of its type arrives; the same as [b_2]. */
typealias CouponViewModel = b_2
