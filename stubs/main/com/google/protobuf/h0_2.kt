// Stands in for an obfuscated protobuf-lite marker interface.
package com.google.protobuf

interface h0_2
