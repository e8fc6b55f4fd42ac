/*
 * Holds an analytics collector and the player's listener set.
 */
package player

import analytics.AnalyticsCollector

class Player(val analyticsCollector: AnalyticsCollector, val listeners: ListenerSet)
