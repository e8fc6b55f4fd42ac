/*
 * Empty parameter type for a web trigger; it holds no fields.
 */
package app.measurement

class WebTriggerParams
