/*
 * Empty options type handed to encoders; it carries no settings.
 */
package encode

class Options
