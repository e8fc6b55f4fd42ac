/*
 * Supplies an AnalyticsLogger, which may be null.
 */
package storage

import analytics.AnalyticsLogger

fun interface StorageProvider {
    fun get(): AnalyticsLogger?
}
