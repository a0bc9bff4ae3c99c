package unnamed

import java.io.File

/**
 * The app's own storage folders: a root in the app's external files (internal files when there
 * is no external storage) with cache, temp, pic and download folders under it.
 */
object PathConfig {
    private fun dir(name: String?): String {
        val root = app.getExternalFilesDir(null) ?: app.filesDir
        return (if (name == null) root else File(root, name)).absolutePath
    }

    @JvmStatic
    val rootDir: String get() = dir(null)

    @JvmStatic
    val cacheDir: String get() = dir("cache")

    @JvmStatic
    val tempDir: String get() = dir("temp")

    @JvmStatic
    val picDir: String get() = dir("pic")

    @JvmStatic
    val downloadDir: String get() = dir("download")
}
