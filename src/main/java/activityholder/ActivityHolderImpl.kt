package activityholder

/** Another name of [di.activity.ActivityBindings], the game activity's graph. */
typealias ActivityHolderImpl = di.activity.ActivityBindings
