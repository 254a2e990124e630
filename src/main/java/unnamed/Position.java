/*
 * Mutable coordinate pair; move code reads x as the column and y as the row.
 */
package unnamed;

public class Position
{

    public int x;
    public int y;

    public Position()
    {
    }
}
