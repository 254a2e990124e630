/*
 * Carries a move's from and to squares plus priority, count and weight; toString prints
 * fromX,fromY,toX,toY.
 */
package unnamed;

public final class Move {
	public int priority;
    public Position from = new Position();
    public Position to = new Position();
    public int count;
    public int weight;

	public String toString() {
		return "" + from.x + "," + from.y + "," + to.x + "," + to.y;
	}
}
