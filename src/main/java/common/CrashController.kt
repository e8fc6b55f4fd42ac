/*
 * Holds the metadata state it is built with.
 */
package common

import metadata.MetadataState

class CrashController(val metadata: MetadataState)
