/*
 * Declares Transformation, an interface with no members that any class may implement.
 */
package transform

interface Transformation
