/*
 * Names a backend with a delivery priority; withPriority returns an adjusted copy.
 */
package transport

data class TransportContext(val backend: String, val priority: DeliveryPriority = DeliveryPriority.DEFAULT) {
    fun withPriority(priority: DeliveryPriority) = copy(priority = priority)
}
