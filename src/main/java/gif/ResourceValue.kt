/*
 * Nests a decoder inside a loader, and the loader inside a state.
 */
package gif

class ResourceValue(val state: State) {
    class State(val loader: Loader)
    class Loader(val decoder: Any)
}
