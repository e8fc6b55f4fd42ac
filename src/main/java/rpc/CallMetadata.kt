/*
 * Insertion-ordered string-to-string map used for call headers and trailers.
 */
package rpc

class CallMetadata : LinkedHashMap<String, String>()
