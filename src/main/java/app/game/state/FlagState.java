/*
 * Game component with an enabled flag and a listener type whose onTick does nothing by default.
 */
package app.game.state;

public class FlagState extends GameBase {
    public boolean enabled = true;

    public static abstract class FlagStateListener extends Listener {

        public void onTick() {
        }
    }
}
