/*
 * Supplies a possibly null value of any type.
 */
package model

interface ModelFactory {
    fun getValue(): Any?
}
