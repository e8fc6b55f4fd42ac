/*
 * Holds one owner reference of any type, set at construction.
 */
package holder

class ResultHolder(val owner: Any)
