// Stands in for Google Play services' EES error (obfuscated zzc).
package com.google.android.gms.internal.measurement

class zzc(message: String) : Exception(message)
