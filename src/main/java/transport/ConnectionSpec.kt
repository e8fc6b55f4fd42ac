package transport

// Null means the socket's defaults.
class ConnectionSpec(val tlsVersions: Array<String>? = null, val cipherSuites: Array<String>? = null)
