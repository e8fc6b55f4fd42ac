// Stands in for Firebase Performance's ApplicationProcessState.
package com.google.firebase.perf.v1

enum class ApplicationProcessState { FOREGROUND_BACKGROUND }
