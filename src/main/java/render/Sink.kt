/*
 * Marker interface that is passed to RendererFactory.prepare.
 */
package render

interface Sink
