package app.content

/**
 * The name app.content.ContentViewHolder for [immersive.ImmersiveMode]: the splash screen keeps its
 * content view there and makes its window immersive.
 */
typealias ContentViewHolder = immersive.ImmersiveMode
