package com.ixtenix.engine.talkback

/**
 * Android's TalkBack screen reader as the engine reaches it, handed to it as its audio manager
 * (LegacyEngineBinding.getAudioManager). The app's own code only hands it to the engine, which
 * calls it by name.
 */
interface TalkbackBinding
