package com.ixtenix.felis.videogallery.core.tracker.model

/** A visit of the player to the video gallery: its [id], from where, and when it began (ms since the epoch). */
data class Session(val id: String, val source: String, val startedAt: Long)

/** The video the player is watching: its key. */
data class Video(val key: String)

/** The ads shown during the visit: how many. */
data class Ads(val shown: Int)

/** The gallery screen the player is on. */
data class Screen(val name: String)
