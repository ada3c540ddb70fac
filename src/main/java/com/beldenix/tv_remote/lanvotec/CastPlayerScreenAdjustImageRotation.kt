/*
 * Rotates the picture at the given path by a quarter-turn step and saves it as a JPEG in the app's
 * private rotated_files directory. It then casts that copy from a URL built from the device IP and
 * port 8080. CURRENT_ORIENTATION holds the step between calls and moves through the cycle 0, 6, 3,
 * 8. The cleanup callback is registered before casting, so the copy can be deleted once a cast
 * result arrives.
 */
package com.beldenix.tv_remote.lanvotec

import casting.ListenerRegistry

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.NetworkUtils

/**
 * Decoding, writing and the IP lookup run on the caller's dispatcher, and only castMedia is moved
 * to Main.
 */
internal suspend fun CastPlayerScreen.adjustImageRotation(picturePath: String) {

    try {
        val imageMatrix = BitmapFactory.decodeFile(picturePath)
        ExifInterface(picturePath).rotationDegrees
        val matrix = Matrix()
        // Step the stored orientation on by a quarter turn and rotate to match
        when (CURRENT_ORIENTATION) {
            0 -> {
                matrix.postRotate(90F)
                CURRENT_ORIENTATION = 6
            }
            6 -> {
                matrix.postRotate(180F)
                CURRENT_ORIENTATION = 3
            }
            3 -> {
                matrix.postRotate(270F)
                CURRENT_ORIENTATION = 8
            }

            // The fourth step applies no rotation and wraps back to 0, so four calls bring the
            // cycle back to its start. A stored value outside the four cases matches no branch, so
            // the image is written unrotated.
            8 -> {
                matrix.postRotate((0F))
                CURRENT_ORIENTATION = 0

            }
        }
        // For 90 and 270 degrees, the matrix swaps width and height in the new bitmap.
        val rotatedBitmap = Bitmap.createBitmap(imageMatrix, 0, 0, imageMatrix.width, imageMatrix.height, matrix, true)

        val cacheDir = cacheDir
        val image = ContextWrapper(this).getDir("rotated_files", Context.MODE_PRIVATE)
        val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timeStamp = dateFormat.format(Date())
        // Names only go down to the second, so a second rotation within the same second overwrites
        // the first file.
        val imageName = "$timeStamp.jpeg"
        mediaFile = File(image, imageName)

        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // use closes the stream even if compress throws. Quality 100 is the highest JPEG setting.
        val fos = FileOutputStream(mediaFile)
        fos.use {
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }
        // The source bitmap is freed now, and the rotated one stays alive until the callback runs.
        imageMatrix.recycle()
        val mLocalHostPath = mediaFile!!
        val deviceIpAddress: String = NetworkUtils.Companion.getIpAddress(this)
        // The URL path is the file's absolute path on disk.
        val serverUrl = "http://$deviceIpAddress:8080/${mLocalHostPath.path}"
        // Delete the rotated copy and free its bitmap when the callback fires
        ListenerRegistry.castResultCallback = { _: Boolean ->
            if (mLocalHostPath.exists()) {
                mLocalHostPath.delete()
                rotatedBitmap.recycle()
            }
        }
        withContext(Dispatchers.Main) {

            castingDeviceViewModel.castMedia(
                castingDeviceViewModel.connectedDevice,
                serverUrl,
                mLocalHostPath.path
            )

        }
        loadingDialog?.dismiss()
    } catch (e: Exception) {
        // The loading dialog is dismissed whether casting succeeds or fails.
        e.printStackTrace()
        loadingDialog?.dismiss()
    }
}
