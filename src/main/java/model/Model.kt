/*
 * Empty model type with no state.
 */
package model

class Model
