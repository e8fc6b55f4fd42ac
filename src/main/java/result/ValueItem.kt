/*
 * Empty value type with no state.
 */
package result

class ValueItem
