/*
 * Lets an ImageView load a Uri, a string or any model through Glide, optionally blurred or as a
 * GIF. Each loader binds a request to the view with Glide.with, runs the caller's builder lambda,
 * adds a separate thumbnail request if one is given, then starts the load with into, which
 * replaces any earlier request on that view. withCrossFade is meant to be called inside those
 * builder lambdas.
 */
package com.quavimex.arch.core.common.ext

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.quavimex.arch.core.common.imageloader.BlurTransformation

/**
 * Load uri
 */
fun ImageView.load(
    uri: Uri?,
    thumbnail: Uri? = null,
    builder: RequestBuilder<Drawable>.() -> Unit = {}
) {
    // The caller's builder runs before the thumbnail is attached, so its options shape only the
    // main request; the thumbnail is a separate request with Glide's default options.
    val requestBuilder = Glide.with(this).load(uri).apply(builder)
    if (thumbnail != null) {
        requestBuilder.thumbnail(Glide.with(this).load(thumbnail))
    }
    // into starts the load, so it must stay the last step; changes made to the builder after it
    // would not reach the running request.
    requestBuilder.into(this)
}

/**
 * Load as string url
 */
fun ImageView.load(
    url: String?,
    thumbnail: Any? = null,
    builder: RequestBuilder<Drawable>.() -> Unit = {}
) {
    val requestBuilder = Glide.with(this).load(url).apply(builder)
    if (thumbnail != null) {
        requestBuilder.thumbnail(Glide.with(this).load(thumbnail))
    }
    requestBuilder.into(this)
}

/**
 * Load as any
 */
fun ImageView.load(
    source: Any?,
    thumbnail: Any? = null,
    builder: RequestBuilder<Drawable>.() -> Unit = {}
) {
    val requestBuilder = Glide.with(this).load(source).apply(builder)
    if (thumbnail != null) {
        requestBuilder.thumbnail(Glide.with(this).load(thumbnail))
    }
    requestBuilder.into(this)
}

/**
 * Load as any and blur
 */
fun ImageView.loadBlur(
    source: Any?,
    thumbnail: Any? = null,
    samplingValue: Int = 12,
    builder: RequestBuilder<Drawable>.() -> Unit = {}
) {
    // The blur transform is set before the caller's builder runs, so the builder works on a
    // request that already blurs; the thumbnail request is not blurred.
    val requestBuilder = Glide.with(this).load(source)
        .transform(
            BlurTransformation(
                25,
                samplingValue
            )
        )
        .apply(builder)
    if (thumbnail != null) {
        requestBuilder.thumbnail(Glide.with(this).load(thumbnail))
    }
    requestBuilder.into(this)
}

/**
 * Load as gif
 */
fun ImageView.loadGif(
    uri: Uri?,
    builder: RequestBuilder<GifDrawable>.() -> Unit = {}
) {
    // asGif makes the request decode to a GifDrawable, so the builder lambda is typed for
    // GifDrawable rather than Drawable.
    val requestBuilder = Glide.with(this).asGif().load(uri).apply(builder)
    requestBuilder.into(this)
}

/**
 * Load as gif
 */
fun ImageView.loadGif(
    url: String?,
    builder: RequestBuilder<GifDrawable>.() -> Unit = {}
) {
    val requestBuilder = Glide.with(this).asGif().load(url).apply(builder)
    requestBuilder.into(this)
}

/**
 * Cross fade factory with "enabled" options
 */
fun RequestBuilder<Drawable>.withCrossFade() {
    this.transition(
        DrawableTransitionOptions.withCrossFade(
            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        )
    )
}

/**
 * Builds a request for the url without starting it
 */
fun View.loadThumbnail(url: String) {
    Glide.with(this).load(url)
}
