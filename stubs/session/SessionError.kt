// Facade: Media3's DrmSession.DrmSessionException under the name the compiled code gives it.
package session

typealias SessionError = androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
