package unnamed;

/**
 * Leaf evaluation: the material on the board seen from one side.
 */
public class GameState
{
    // by piece type, indexed by code 1-7 (and code - 7 for 8-14): general, chariot, horse, cannon,
    // advisor, elephant, soldier; the general's loss is scored by AbstractPlayer.evaluate
    private static final int[] VALUES = { 0, 0, 500, 220, 230, 100, 100, 50 };

    /**
     * Side 0 owns codes 1-7 and side 1 codes 8-14; the score is that side's material less the
     * other's, at most a few thousand either way.
     */
    public int evaluateState(byte[][] board, int side)
    {
        int score = 0;
        for(int row = 0; row < 10; row++)
        {
            for(int col = 0; col < 9; col++)
            {
                byte piece = board[row][col];
                if(MoveRules.isFirstSide(piece))
                {
                    score += VALUES[piece];
                } else
                if(MoveRules.isSecondSide(piece))
                {
                    score -= VALUES[piece - 7];
                }
            }
        }
        return side == 0 ? score : -score;
    }
}
