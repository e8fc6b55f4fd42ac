/*
 * Log levels: DEBUG and INFO.
 */
package rpc

enum class ChannelLogger { DEBUG, INFO }
