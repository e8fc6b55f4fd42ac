/*
 * Empty entry type; with no equals override, ResultHandler.resolve matches it by identity.
 */
package sink

class ValueEntry
