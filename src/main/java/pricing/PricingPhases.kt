/*
 * Reads every array element as a JSONObject, in order; an element that is not an object throws.
 */
package pricing

import org.json.JSONArray
import org.json.JSONObject

class PricingPhases(phases: JSONArray) {
    val phases: List<JSONObject> = List(phases.length()) { phases.getJSONObject(it) }
}
