package com.ixtenix.engine.talkback

/**
 * TalkBack as the engine reaches it, handed over as its audio manager
 * (LegacyEngineBinding.getAudioManager).
 */
class TalkbackBindingImpl : TalkbackBinding
