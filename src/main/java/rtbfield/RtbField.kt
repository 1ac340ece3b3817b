package rtbfield

/** A JSON value of an RTB message kept as it came: a string, a number, or an object, array, boolean or null. */
class RtbField(val value: Any?)
