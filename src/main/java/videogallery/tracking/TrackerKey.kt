package videogallery.tracking

/** What the gallery tracker keeps in its [TrackerStore] across the game screen's recreation. */
enum class TrackerKey {
    Sequence,
    Session,
    Video,
    Ad,
    Screen
}
