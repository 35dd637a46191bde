// Stand-in for the phone's photo picker behind the host's chooseImage (the device cannot run
// here): the user picks photos from the album or takes them with the camera; each is a small PNG
// image file made in the app's temporary folder. The setting `device.photos` is how many the
// user picks each time (default 1, at most the count asked for); with `device.permission=deny`
// the device refuses access to the camera and album.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Storage
import io.dcloud.uts.UTSArray
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.IChooseImageError
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

private var photoSeq = 0

fun chooseImage(options: ChooseImageOptions) {
    runOnMain {
        if (System.getProperty("device.permission") == "deny") {
            val err = IChooseImageError(11, "chooseImage:fail No Permission")
            options.fail?.invoke(err); options.complete?.invoke(err)
            return@runOnMain
        }
        val picked = minOf(options.count?.toInt() ?: 9, System.getProperty("device.photos")?.toIntOrNull() ?: 1)
        val camera = options.sourceType?.let { it.contains("camera") && !it.contains("album") } ?: false
        val dir = File(Storage.dir(), "tmp").also { it.mkdirs() }
        val paths = UTSArray<String>()
        repeat(maxOf(picked, 0)) {
            val n = ++photoSeq
            val file = File(dir, (if (camera) "camera_" else "album_") + System.currentTimeMillis() + "_" + n + ".png")
            file.writeBytes(png(64, 48, n))
            paths.add(file.absolutePath)
        }
        Host.log("device", "picked " + paths.joinToString(", "))
        val res = ChooseImageSuccess("chooseImage:ok", paths)
        options.success?.invoke(res); options.complete?.invoke(res)
    }
}

/** A [w] x [h] PNG in one colour that differs from photo to photo. */
private fun png(w: Int, h: Int, seed: Int): ByteArray {
    val rgb = intArrayOf((seed * 67) and 0xff, (seed * 151) and 0xff, (seed * 211) and 0xff)
    val pixels = ByteArrayOutputStream()
    DeflaterOutputStream(pixels).use { z ->
        repeat(h) { z.write(0); repeat(w) { rgb.forEach { c -> z.write(c) } } }
    }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val tb = type.toByteArray(Charsets.US_ASCII)
        data.write(tb); data.write(body)
        data.writeInt(CRC32().also { it.update(tb); it.update(body) }.value.toInt())
    }
    val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }
    chunk("IHDR", ihdr.toByteArray())
    chunk("IDAT", pixels.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
