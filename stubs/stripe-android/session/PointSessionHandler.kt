// Stand-in for a piece of the Stripe Android payment sheet's dependency graph (Stripe Android, not served): the work
// context that its state provider runs in, made from the networking services. The app's code only builds and passes it.
package session

import payment.networking.ServiceHolder

class PointSessionHandler(val services: ServiceHolder)
