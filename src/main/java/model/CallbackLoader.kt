/*
 * Model loader that holds a callback and a kind number.
 */
package model

import callback.Callback

class CallbackLoader(val callback: Callback, val kind: Int) : ModelLoader
