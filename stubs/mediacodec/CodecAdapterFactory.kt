// Facade: Media3's MediaCodecAdapter.Factory under the name the compiled code gives it.
package mediacodec

typealias CodecAdapterFactory = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory
