package agerange

/** The user's age range as the platform tells it; the renderer only holds it in this build. */
class AgeRangeManager
