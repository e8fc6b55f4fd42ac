/*
 * Declares an empty interface with no members to implement.
 */
package worker

interface ServiceOwner
