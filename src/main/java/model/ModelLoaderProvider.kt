/*
 * Builds a loader from the registry, or returns null.
 */
package model

interface ModelLoaderProvider {
    fun buildModelLoader(registry: ModelLoaderRegistry): ModelLoader?
}
