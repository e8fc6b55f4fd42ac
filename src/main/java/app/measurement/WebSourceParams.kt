/*
 * Empty parameter type for a web source; it holds no fields.
 */
package app.measurement

class WebSourceParams
