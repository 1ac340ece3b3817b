/*
 * Declares an empty internal class with no members or behaviour.
 */
package app.uid

internal class ConstructorMarkerB
