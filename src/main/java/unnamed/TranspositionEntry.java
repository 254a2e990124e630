/*
 * Slot in TranspositionManager's tables; store overwrites all four fields together.
 */
package unnamed;

public class TranspositionEntry
{

    public long hash;   
    public int type;    
    public int depth;   
    public int score;   

    public TranspositionEntry()
    {
    }
}
