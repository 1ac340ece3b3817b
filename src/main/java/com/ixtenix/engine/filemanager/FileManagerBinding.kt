package com.ixtenix.engine.filemanager

/**
 * The engine's file manager (LegacyEngineBinding.getFileManager). The app's own code only hands it
 * to the engine, which calls it by name.
 */
interface FileManagerBinding
