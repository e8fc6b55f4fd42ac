/*
 * Model loader that carries only a kind number.
 */
package model

class EmptyLoader(val kind: Int) : ModelLoader
