// Facade: Media3's decoder CryptoConfig under the name the compiled code gives it.
package crypto

typealias CryptoConfig = androidx.media3.decoder.CryptoConfig
