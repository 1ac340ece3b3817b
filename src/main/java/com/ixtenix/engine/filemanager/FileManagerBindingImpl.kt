package com.ixtenix.engine.filemanager

/** The engine's file manager (LegacyEngineBinding.getFileManager). */
class FileManagerBindingImpl : FileManagerBinding
