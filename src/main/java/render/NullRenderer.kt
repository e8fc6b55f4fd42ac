/*
 * Renderer implementation with no members or state.
 */
package render

class NullRenderer : Renderer
