// Facade: Media3's MediaCodecAdapter.Configuration under the name the compiled code gives it.
package mediacodec

typealias CodecConfiguration = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration
