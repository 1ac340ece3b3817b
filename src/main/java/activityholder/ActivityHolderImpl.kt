package activityholder

/**
 * The name MainActivity gives [di.activity.ActivityBindings], the activity's object graph
 * (its activityHolder, made by MainActivityLifecycleAction case 3).
 */
typealias ActivityHolderImpl = di.activity.ActivityBindings
