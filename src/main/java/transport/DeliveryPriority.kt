/*
 * Two priorities: DEFAULT has ordinal 0 and HIGHEST ordinal 1.
 */
package transport

enum class DeliveryPriority { DEFAULT, HIGHEST }
