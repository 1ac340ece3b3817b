package app.graphics

import app.geometry.TimeSpec

/** The left value of a [PairSpec]. */
class LongValue

/** Two values and a grow factor, as app.support.ValueConverter kind 22 restores them. */
class PairSpec(val left: LongValue, val right: TimeSpec, val flexGrow: Float)
