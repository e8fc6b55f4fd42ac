package headers

data class LazyHeaderMap(private val source: Map<String, List<StringHeader>>) {
    val headers by lazy { source.mapValues { it.value.joinToString(",") } }
}
