package model

// The loaders are keyed by their (model class, data class) pair.
class ModelLoaderRegistry(private val loaders: Map<Pair<Class<*>, Class<*>>, ModelLoader>) {

    fun getLoader(modelClass: Class<*>, dataClass: Class<*>): ModelLoader =
        loaders[modelClass to dataClass]
            ?: throw IllegalArgumentException("No loader for ${modelClass.name} -> ${dataClass.name}")
}
