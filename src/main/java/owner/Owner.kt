/*
 * Marker interface for owners, with no members.
 */
package owner

interface Owner
