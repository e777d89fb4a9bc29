/*
 * Turns photos into bitmaps, Base64 strings and JPEG files: it makes camera target files with
 * content URIs, decodes URIs into reduced, orientation-corrected bitmaps, resizes, stamps text and
 * saves. File names come from FileManager.createFile, and toBitmap uses FileManager's toFile to
 * get a path ExifInterface can read. getRotate returns negative angles, which rotate and
 * filePathToBitmap negate again.
 */
package tw.selnevio.skyeyes.fpgqualitymanagement.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import tw.selnevio.skyeyes.fpgqualitymanagement.utils.FileManager.toFile

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object PhotoManage {

    /**
     * Returns null without calling action when no file could be created; otherwise action gets the
     * content URI and the file.
     */
    fun createPhotoFile(context: Context, action: (Uri, File) -> Unit): Unit? {
        val photoFile: File? = FileManager.createFile(context, Environment.DIRECTORY_PICTURES)

        return photoFile?.let {
            val photoURI: Uri = FileProvider.getUriForFile(
                context,
                "gov.torreria.traffic.android.fileprovider",  //setting from the manifest
                it
            )
            action(photoURI, it)
        }
    }

    fun Uri.toBitmap(context: Context): Bitmap? {
        var inputStream: InputStream? = null
        var bitmap: Bitmap?
        return try {
            // 取得 input stream 以讀取旋轉角度
            inputStream = context.contentResolver.openInputStream(this)

            // The stream is copied into a new pictures file so ExifInterface gets a path; toFile's
            // use block closes it, so a second stream is opened below.
            val rotateAngle = this.toFile(context, inputStream)?.absolutePath?.getRotate() ?: 0
            inputStream?.close()

            // 再次取得input stream
            inputStream = context.contentResolver.openInputStream(this)
            bitmap = BitmapFactory.decodeStream(inputStream)

            // A failed decode leaves bitmap null, so the assertion throws and the catch returns
            // null.
            bitmap!!.scaleBitmap()
                .rotate(rotateAngle)

        } catch (e: Exception) {
            Log.d("test", "toBitmapError:$e")
            return null
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }
    }

    fun Bitmap.scaleBitmap(): Bitmap {
        // Each side shrinks to 30 percent, e.g. 4000 x 3000 becomes 1200 x 900; the result is
        // JPEG-encoded at quality 100 and decoded again.
        val scale = 0.3f
        val matrixReduce = Matrix()
        matrixReduce.postScale(scale, scale)
        val reduceBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrixReduce, true)
        val baos = ByteArrayOutputStream()
        reduceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    private fun String?.getRotate(): Int {
        if (this == null) return 0

        val exifInterface = ExifInterface(this)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )
        // ROTATE_90 maps to -90, which rotate turns into a 90-degree clockwise turn; flipped and
        // unknown orientations give 0.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> -90
            ExifInterface.ORIENTATION_ROTATE_180 -> -180
            ExifInterface.ORIENTATION_ROTATE_270 -> -270
            else -> 0
        }
    }

    fun bitmapToBase64(bitmap: Bitmap?): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // A null bitmap writes nothing, giving an empty string; NO_WRAP keeps the output on one
        // line.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    fun base64ToBitmap(encodedString: String): Bitmap? {
        try {
            // Malformed Base64 throws and yields null, and bytes that are not an image make
            // decodeByteArray return null; inSampleSize 1 decodes at full size.
            val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
            val options = BitmapFactory.Options()
            options.inSampleSize = 1
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size, options)
        } catch (e: Exception) {
            return null
        }
    }

    fun Bitmap.zoomImg(): Bitmap {

        // 計算寬高縮放率
        val scaleWidth: Float =
            (1500f / width)  //缩放比例
        val scaleHeight: Float =
            (2000f / height)  //缩放比例

        val matrix = Matrix()

        matrix.postScale(scaleWidth, scaleHeight) //長和寬放大縮小的比例

        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    fun Bitmap.drawText(context: Context, string: String): Bitmap {
        //變更浮水印樣式在這裡
        val color = ContextCompat.getColor(context, android.R.color.holo_orange_dark)
        val paint = Paint()
        paint.color = color

        val bounds = Rect()
        paint.getTextBounds(string, 0, string.length, bounds)

        //對 Bitmap ，設定開始捕捉內容
        val canvasBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        canvas.drawBitmap(this, 0f, 0f, null)


        //繪製文字方法。
        //變更浮水印位置在這裡
        canvas.drawText(
            string,
            (width - bounds.width()) - 10f,
            height.toFloat() - bounds.height(),
            paint
        )

        //stop canvas
        canvas.save()
        canvas.restore()

        return canvasBitmap
    }

    fun bitmapToFile(context: Context, bitmap: Bitmap): String? {
        try {
            val file =
                FileManager.createFile(context, Environment.DIRECTORY_PICTURES)
            // If createFile gave null, this throws and the catch returns null.
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return file?.absolutePath
        } catch (e: Exception) {
            return null
        }
    }

    fun filePathToBitmap(filePath: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(filePath)
        // The negative angle is negated again, so a 90-degree EXIF tag turns the picture 90
        // degrees; angle 0 returns the decoded bitmap as is.
        return filePath.getRotate().let { degree ->
            if (degree != 0) {
                val matrix = Matrix()
                matrix.postRotate(-degree.toFloat())
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            } else {
                bitmap
            }
        }
    }

    /**
     * Negates the angle from getRotate the same way filePathToBitmap does.
     */
    private fun Bitmap.rotate(degrees: Int) = let {
        val matrix = Matrix()
        matrix.postRotate(-degrees.toFloat())
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
