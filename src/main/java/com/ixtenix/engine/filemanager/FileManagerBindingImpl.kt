package com.ixtenix.engine.filemanager

import android.content.Context
import java.io.File

/**
 * The engine's file manager (LegacyEngineBinding.getFileManager): the app's private files, which
 * the engine reads and writes by name.
 */
class FileManagerBindingImpl(private val context: Context) : FileManagerBinding {
    /** The app's private files folder. */
    fun getFilesDir(): File = context.filesDir

    /** Whether [name] exists in the app's private files folder. */
    fun exists(name: String): Boolean = File(context.filesDir, name).exists()
}
