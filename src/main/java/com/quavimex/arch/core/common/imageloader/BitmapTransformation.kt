/*
 * Adapts Glide's bitmap Transformation to a simpler hook: the public transform fixes the target
 * size, takes Glide's bitmap pool and passes both to the subclass's protected transform, then
 * hands Glide a resource for the result.
 */
package com.quavimex.arch.core.common.imageloader

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import java.nio.charset.Charset

/** A Glide bitmap transformation whose transform also gets the Context. */
abstract class BitmapTransformation : Transformation<Bitmap> {

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val pool = Glide.get(context).bitmapPool
        val toTransform = resource.get()
        // SIZE_ORIGINAL means the source's own size, so a 400x300 bitmap asked for at original
        // size is passed on as 400 by 300.
        val width = if (outWidth == Target.SIZE_ORIGINAL) toTransform.width else outWidth
        val height = if (outHeight == Target.SIZE_ORIGINAL) toTransform.height else outHeight
        val transformed = transform(context.applicationContext, pool, toTransform, width, height)
        // The same bitmap back keeps the incoming resource; a new one is wrapped so Glide can
        // return it to the pool.
        return if (transformed == toTransform) resource else BitmapResource.obtain(transformed, pool)!!
    }

    protected abstract fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap

    companion object {
        val CHARSET: Charset = Key.CHARSET
    }
}
