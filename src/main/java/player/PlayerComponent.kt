package player

/** A marker that [app.compat.ObjectWrapper] carries; it declares nothing. */
interface PlayerComponent
