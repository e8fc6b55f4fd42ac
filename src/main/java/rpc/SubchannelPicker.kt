/*
 * Marker interface with no members.
 */
package rpc

interface SubchannelPicker
