package app.units

/** A measure, the bounds of app.style.RangeSpec. */
class Measure
