package unnamed;

/**
 * A canvas that hands its paint and key events to the screen set here.
 */
public interface BoardHost
{

    public abstract void setScreen(CanvasListener screen);
}
