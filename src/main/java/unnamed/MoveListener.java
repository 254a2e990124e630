package unnamed;

/**
 * Receives the move an AiThread's search has found.
 */
public interface MoveListener
{

    public abstract void onMoveFound(Move move);
}
