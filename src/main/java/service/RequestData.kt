/*
 * Empty request data type with no state.
 */
package service

class RequestData
