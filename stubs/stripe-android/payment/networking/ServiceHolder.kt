// Stand-in for a piece of the Stripe Android payment sheet's dependency graph (Stripe Android, not served): the holder of
// its networking services that the graph's factories hand on. The app's code only passes it along.
package payment.networking

class ServiceHolder
