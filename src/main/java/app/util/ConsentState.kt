/*
 * Mutable analytics consent flag, which is allowed unless set otherwise.
 */
package app.util

class ConsentState(var isAnalyticsAllowed: Boolean = true)
