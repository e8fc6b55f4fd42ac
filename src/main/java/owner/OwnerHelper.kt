/*
 * Holds one Owner given at construction.
 */
package owner

class OwnerHelper(val owner: Owner)
