/*
 * Pairs personalization metadata with config values, both held as JSON objects.
 */
package experimentconfig

import org.json.JSONObject

class ExperimentConfig(val personalizationMetadata: JSONObject, val configValues: JSONObject)
