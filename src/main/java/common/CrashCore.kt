/*
 * Holds the crash controller it is built with.
 */
package common

class CrashCore(val controller: CrashController)
