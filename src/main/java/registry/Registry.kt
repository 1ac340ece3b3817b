package registry

/** A marker the compiled code's merged [app.compat.ObjectWrapper] carries; it declares nothing. */
interface Registry
