package app.tasks

import app.compat.ObjectWrapper

/** Hands the compliance code the analytics pipeline, directly and through a wrapper. */
class CodecHolder(val analytics: Any, val analyticsWrapper: ObjectWrapper)
