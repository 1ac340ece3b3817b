package environment

/** A display's size in pixels, width first. */
class Resolution(@JvmField val width: Int, @JvmField val height: Int)
