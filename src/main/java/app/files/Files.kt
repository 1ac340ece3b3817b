package app.files

import java.io.File

/** Deletes everything inside [directory] (files and subfolders), keeping the directory itself. */
fun removeFilesInDirectory(directory: File) {
    directory.listFiles()?.forEach { it.deleteRecursively() }
}
