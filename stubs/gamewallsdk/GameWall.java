// Stand-in for the game-wall SDK (the publisher's wall of games and its icon ads), which is not
// available here: GameWallBindingImpl holds no wall, so nothing of it is called.
package gamewallsdk;

public final class GameWall {
    private GameWall() {
    }
}
