package app.style

import app.units.Measure

/** A count (app.support.ValueConverter kind 16). */
class IntSpec(val count: Int)

/** A range of floats (kind 17). */
class FloatRange(val min: Float, val max: Float)

/** A range of measures (kind 18). */
class RangeSpec(val min: Measure, val max: Measure)

/** A time in seconds (kind 20). */
class TimeBox(val value: Float)

/** A text number (kind 23). */
class TextBox(val value: Int)

/** An action number (kind 25). */
class ActionBox(val value: Int)

/** An icon number (kind 26). */
class IconBox(val value: Int)
