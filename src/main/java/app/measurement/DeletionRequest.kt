/*
 * Empty marker type for a deletion request; it carries no data.
 */
package app.measurement

class DeletionRequest
