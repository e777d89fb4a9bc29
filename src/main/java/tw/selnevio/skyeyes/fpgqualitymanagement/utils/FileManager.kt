/*
 * Creates timestamp-named files in the app's external files directory for a type, deletes them
 * through FileProvider content URIs, and copies content URIs into new files. deleteAllFile lists a
 * directory with getAllFileUrl and then hands each path to deleteFileByPath.
 */
package tw.selnevio.skyeyes.fpgqualitymanagement.utils

import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileManager {

    /**
     * 創建檔案
     * 將檔案儲存到 App 外部儲存空間中 type 對應的目錄下
     *
     * @param context
     * @param type 檔案的類型
     * @param fileSuffix 檔案的副檔名
     * @return 建立的檔案，失敗時為 null
     */
    fun createFile(context: Context, type: String, fileSuffix: String? = ".jpg"): File? {
        // The pattern goes down to milliseconds, and createTempFile adds random digits between
        // prefix and suffix, so calls in the same millisecond still get distinct names.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss.SSS", Locale.getDefault()).format(
            Date()
        )
        val fileName: String = timeStamp + "_"
        // 更改不需要 WRITE_EXTERNAL_STORAGE 權限
        val storageDir: File? = context.getExternalFilesDir(type)
        return try {
            File.createTempFile(
                fileName, /* prefix */
                fileSuffix, /* suffix */
                storageDir      /* directory */
            )
        } catch (e: IOException) {
            // Creation errors become null, so callers must handle a missing file.
            null
        }
    }

    /*刪除 type 目錄下的所有檔案 */
    fun deleteAllFile(context: Context, type: String) {
        for (filePath in getAllFileUrl(context, type)) {
            // A failed delete does not stop the loop, since the Boolean result is dropped.
            deleteFileByPath(context, filePath)
        }
    }

    private fun getAllFileUrl(context: Context, type: String): MutableList<String> =
        mutableListOf<String>().apply {
            val parentFile = context.getExternalFilesDir(type) ?: return@apply
            val childFiles = parentFile.listFiles()
            // listFiles gives null for a missing or unreadable directory; that case, like an empty
            // one, yields an empty list, and only direct children are listed.
            if (childFiles.isNullOrEmpty()) return@apply
            for (childFile in childFiles) {
                val path = childFile.absolutePath
                add(path)
            }
        }


    /*刪除 path 指定的檔案 */
    fun deleteFileByPath(context: Context, path: String): Boolean =
        try {
            // Throws when the path lies outside the provider's configured roots, which the catch
            // turns into false.
            val fileContentUri = FileProvider.getUriForFile(
                context,
                "gov.torreria.traffic.android.fileprovider",  //setting from the manifest
                File(path)
            )
            context.contentResolver.delete(fileContentUri, null, null)
            // True only means no exception was thrown; the deleted row count is not checked.
            true
        } catch (e: Exception) {
            false
        }

    /*
     * 將 content uri 轉換成 File
     * inputStream為 content uri 之input stream
     */
    fun Uri.toFile(context: Context, inputStream: InputStream?): File? {

        /* 若scheme為file可直接轉換 */
        return if (this.scheme == "file") {
            path?.let { File(it) }
        } else if (this.scheme == "content" && null != inputStream) {
            val file: File = createFile(context, Environment.DIRECTORY_PICTURES, ".jpg") ?: return null

            try {
                inputStream.use {
                    FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
                }
            } catch (e: Exception) {
                // A partly written copy is removed before the error reaches the caller.
                file.delete()
                throw e
            }
            file

        } else null
    }

    /**
     * Copies 1024 bytes at a time until read returns -1; closing is left to the caller's use
     * blocks.
     */
    private fun InputStream.copyTo(outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        var bytesRead: Int

        while (read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
    }

}
