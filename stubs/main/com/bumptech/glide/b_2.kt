// Stands in for Glide's Glide singleton (obfuscated b_2).
package com.bumptech.glide

class b_2
