/*
 * Writes a drawable resource as a new PNG entry in the shared image collection, then tells the
 * user by toast whether it worked.
 */
package com.selvebex.meditate.util

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import unnamed.ToastUtil

/** Saves a drawable as a PNG into the pictures collection. */
class DrawableImageSaver(private val context: Context) {
    fun save(resId: Int) {
        val values = ContentValues().apply {
            // The millisecond timestamp gives each save its own display name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "img_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // Any throw while decoding, inserting or writing ends in false instead of a crash,
        // including the !! checks on a null row or a null stream.
        val saved = runCatching {
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            // The result of compress becomes saved; PNG is lossless, so the quality of 100 has no
            // effect.
            context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }.getOrDefault(false)
        ToastUtil.show(if (saved) "图片已保存到相册" else "保存失败")
    }
}
