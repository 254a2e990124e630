/*
 * Receives the paint, hide, key and command events that GameCanvas forwards to its current screen.
 */
package unnamed;

public interface CanvasListener
{

    public abstract void paint(GameGraphics graphics);

    public abstract void onHide();

    public abstract void onKeyPressed(int keyCode);

    public abstract void onKeyReleased(int keyCode);

    public abstract void onCommand();
}
