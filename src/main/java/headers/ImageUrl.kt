package headers

data class ImageUrl(val url: String, val headers: LazyHeaderMap)
