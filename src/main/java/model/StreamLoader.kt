/*
 * Model loader that wraps another loader together with a kind number.
 */
package model

class StreamLoader(val loader: ModelLoader, val kind: Int) : ModelLoader
