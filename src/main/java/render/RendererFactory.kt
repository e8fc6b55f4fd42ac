/*
 * Creates renderers by id and type, prepares them with a sink, and releases them.
 */
package render

interface RendererFactory {
    fun createRenderer(id: Int, type: Int): Renderer?
    fun prepare(sink: Sink)
    fun release()
}
