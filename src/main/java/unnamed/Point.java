package unnamed;

/**
 * Board coordinate; boards are indexed as [y][x] elsewhere.
 */
public class Point
{

    public int x;
    public int y;

    public Point()
    {
    }
}
