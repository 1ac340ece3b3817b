/*
 * Declares a final class with a private constructor and no members.
 */
package cn.uc.gamesdk;

public final class ResourceIds {
    private ResourceIds() {}
}
