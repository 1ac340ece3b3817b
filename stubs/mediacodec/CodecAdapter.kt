// Facade: Media3's MediaCodecAdapter under the name the compiled code gives it.
package mediacodec

typealias CodecAdapter = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
