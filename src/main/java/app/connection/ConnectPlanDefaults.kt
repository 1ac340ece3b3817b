/*
 * Declares an empty class that only its own code can instantiate.
 */
package app.connection

public class ConnectPlanDefaults private constructor()
