/*
 * Model loader that wraps another model loader.
 */
package stream

import model.ModelLoader

class InputStreamLoader(val loader: ModelLoader) : ModelLoader
