package com.quavimex.arch.core.common.instagram

/** One image of the user's Instagram media: its id and the image URL. */
data class InsPhoto(
    val id: String = "",
    val image: String = ""
)
