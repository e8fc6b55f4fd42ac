/*
 * Marker interface for renderer types.
 */
package render

interface Renderer
