// Facade: Media3's DrmSessionEventListener.EventDispatcher under the name the compiled code gives it.
package session

typealias SessionEventDispatcher = androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
