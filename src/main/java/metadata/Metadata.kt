/*
 * Empty metadata type that is passed to ResultRunnable.
 */
package metadata

class Metadata
