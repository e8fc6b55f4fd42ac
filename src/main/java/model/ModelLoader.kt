/*
 * Marker interface that the loader classes implement.
 */
package model

interface ModelLoader
