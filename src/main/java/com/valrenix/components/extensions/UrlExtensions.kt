package com.valrenix.components.extensions

import java.net.URLDecoder

/** The URL with its %-escapes decoded (UTF-8), or null when there is no URL. */
fun decodeUrl(url: String?): String? = url?.let { URLDecoder.decode(it, "UTF-8") }
