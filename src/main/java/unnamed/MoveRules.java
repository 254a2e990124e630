package unnamed;

/**
 * Piece codes 1–7 belong to one side and 8–14 to the other; 0 is an empty square.
 */
public final class MoveRules
{
    public static final boolean isFirstSide(int piece)
    {
        // 0 and codes above 14 belong to neither side, so sameSide is false for an empty square
        // and moves onto empty squares pass the own-side check.
        return (piece <= 7 && piece >= 1);
    }

    public static final boolean isSecondSide(int piece)
    {
        return (piece >= 8 && piece <= 14);
    }

    public static final boolean sameSide(int myside, int opp)
    {
        return ((isFirstSide(myside) && isFirstSide(opp)) || 
                   (isSecondSide(myside) && isSecondSide(opp)));
    }

    /**
     * Scans both 3×3 zones (first index 0–2 and 7–9, second index 3–5) for pieces 1 and 8,
     * wherever in those zones they stand. Returns -1 when both are found, 0 when only 8 is found,
     * and 1 otherwise, including when neither is found.
     */
    public static int palaceStatus(byte[][] board)
    {
        int endgame = 0;
        boolean topised = false;
        boolean botisrs = false;
    
        // Find out who won
        for (byte i = 7; i < 10; i++)
            for (byte j = 3; j < 6; j++)
            {
                if (board[i][j] == 1)
                    topised = true;
                if (board[i][j] == 8)
                    botisrs = true;
            }
    
        for (byte i = 0; i < 3; i++)
            for (byte j = 3; j < 6; j++)
            {
                if (board[i][j] == 1)
                    topised = true;
                if (board[i][j] == 8)
                    botisrs = true;
            }
    
        // Are both generals still in a palace?
        if(topised && botisrs)
            endgame = -1;
        else if (botisrs)
            endgame = 0;
        else
            endgame = 1;

        return endgame;
    }

    // Checks whether the piece at board[c1][r1] may move to board[c2][r2]
    public static boolean isLegalMove(byte[][] board, int r1, int c1, int r2, int c2)
    {
        byte attacker;
        byte recipient;

        int ivpx = -1;
        int ivpy = -1;

        // A move onto the starting square is refused. Indices are not range-checked, so callers
        // must pass squares that lie on the board.
        if (c1 == c2 && r1 == r2)
        {
            return false;
        }

        // Define convenience variables
        attacker = board[c1][r1];
        recipient = board[c2][r2];
    
        // A piece cannot capture its own side
        if (sameSide(attacker, recipient))
            return false; 

        switch(attacker)
        {
            case 1:
                if (recipient == 8)
                {
                    // Two generals must be in the same column
                    if (r1 != r2)
                        return false;

                    // Confirm that no pieces are in-between
                    for (int i = c1 + 1; i < c2; i++)
                        if (board[i][r1] != 0)
                            return false;
                }
                else
                {
                    // Otherwise piece 1 stays within first index 0–2 and second index 3–5, and
                    // moves one square orthogonally.
                    if (c2 > 2 || r2 > 5 || r2 < 3)
                        return false;
                    else if (Math.abs(r2 - r1) + Math.abs(c2 - c1) > 1) 
                        return false;
                }
                break;
                    
            // These pieces slide along a line with no piece strictly between the two squares. The
            // destination may be empty or hold an enemy piece.
            case 2:
            case 9:
                // Can only move to the same column or row
                if (c1 != c2 && r1 != r2)
                    return false;
                else if (c1 == c2)
                {
                    // The path should not be blocked
                    if (r1 < r2)
                    {
                        for (int i = r1 + 1; i < r2; i++)
                            if (board[c1][i] != 0)
                                return false;
                    }
                    else
                    {
                        for (int i = r2 + 1; i < r1; i++)
                            if (board[c1][i] != 0)
                                return false;
                    }
                }
                else
                {
                    // The path should not be blocked
                    if (c1 < c2)
                    {
                        for (int i = c1 + 1; i < c2; i++)
                            if (board[i][r1] != 0)
                                return false;
                    }
                    else
                    {
                        for (int i = c2 + 1; i < c1; i++)
                            if (board[i][r1] != 0)
                                return false;
                    }
                }
                break;
                    
            case 3:
            case 10:
                // Has to move two steps one way and one step the other
                if (!((Math.abs(r2 - r1) == 1 && Math.abs(c2 - c1) == 2) || 
                       (Math.abs(r2 - r1) == 2 && Math.abs(c2 - c1) == 1)))
                    return false;

                // Check whether the adjacent point on the long side is blocked
                if (r2 - r1 == 2)
                {
                    // The blocking square is next to the start along the two-step direction.
                    // Example: from r1=1, c1=0 to r2=2, c2=2, board[1][1] must be empty.
                    ivpx = r1 + 1;
                    ivpy = c1;
                }
                else if (r1 - r2 == 2)
                {
                    ivpx = r1 - 1;
                    ivpy = c1;
                }
                else if (c2 - c1 == 2)
                {
                    ivpx = r1;
                    ivpy = c1 + 1;
                }
                else if (c1 - c2 == 2)
                {
                    ivpx = r1;
                    ivpy = c1 - 1;
                }

                // ivpx and ivpy are always set here, because the shape check guarantees one of the
                // four differences is 2.
                if (board[ivpy][ivpx] != 0)
                    return false;
                break;
                    
            // An empty destination needs a clear path. A capture needs exactly one piece between
            // the squares.
            case 4:
            case 11:
                // Can only move along a column or row
                if (r1 == r2 || c1 == c2)
                {
                    // 0: Plain move, the path must be clear
                    if (board[c2][r2] == 0)
                    {
                        if (r1 == r2)
                        {
                            if (c1 < c2)
                            {
                                for (int i = c1 + 1; i < c2; i++)
                                    if (board[i][r1] != 0)
                                        return false;
                            }
                            else
                            {
                                for (int i = c2 + 1; i < c1; i++)
                                    if (board[i][r1] != 0)
                                        return false;
                            }
                        }
                        else
                        {
                            if (r1 < r2)
                            {
                                for (int i = r1 + 1; i < r2; i++)
                                    if (board[c2][i] != 0)
                                        return false;
                            }
                            else
                            {
                                for (int i = r2 + 1; i < r1; i++)
                                    if (board[c2][i] != 0)
                                        return false;
                            }
                        }
                    }
                    else
                    {
                        // 1: Capture enemy piece, need one piece inbetween
                        int piecesinbetween = 0;
                        // Example: from c1=0 to c2=4 on the same r, one piece at c=2 allows the
                        // capture; two pieces between refuse it.
                        if (r1 == r2)
                        {
                            if (c1 < c2)
                            {
                                for(int i = c1 + 1; i < c2; i++)
                                {
                                    if (board[i][r1] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                            else
                            {
                                for(int i = c2 + 1; i < c1; i++)
                                {
                                    if (board[i][r1] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                        }
                        else 
                        {
                            if (r1 < r2)
                            {
                                for(int i = r1 + 1; i < r2; i++)
                                {
                                    if (board[c1][i] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                            else
                            {
                                for(int i = r2 + 1; i < r1; i++)
                                {
                                    if (board[c1][i] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                        }
                    }
                }
                else
                    return false;
                break;
                    
            // Moves one diagonal step inside first index 0–2 and second index 3–5. Code 12 does
            // the same inside 7–9.
            case 5:
                if (c2 > 2 || r2 < 3 || r2 > 5)
                    return false;
                else if (Math.abs(r1 - r2) != 1 || Math.abs(c1 - c2) != 1)
                    return false;
                break;
                    
            case 6:
                // Moves exactly two diagonal steps, never past first index 4, with the midpoint
                // empty. Example: from (0,2) to (2,4) checks board[1][3]. Code 13 stays at 5 or
                // above.
                if (c2 > 4)
                    return false;
                else if (!(Math.abs(c1 - c2) == 2 && Math.abs(r1 - r2) == 2))
                    return false;
                else if (board[(c1 + c2) / 2][(r1 + r2) / 2] != 0)
                    return false;
                break;
                    
            case 7:
                // Never decreases c. While c1 < 5 it may only step c+1; from 5 on it may also step
                // one r sideways. Example: c1=5 allows (6,r) or (5,r±1). Code 14 mirrors this
                // toward lower c.
                if (c2 < c1)
                    return false;
                else if (c1 < 5 && c1 == c2)
                    return false;
                else if ((c2 - c1) + Math.abs(r1 - r2) > 1)
                    return false;
                break;
                        
            case 8:
                // Facing piece 1 requires the same r and empty squares in between, scanned
                // downward from c1-1. Otherwise piece 8 stays in first index 7–9 and second index
                // 3–5, moving one square orthogonally.
                if (recipient == 1)
                {
					if (r1 != r2)
						return false;
					// Confirm that no pieces are in-between
					for (int i = c1 - 1; i > c2; i--)
						if (board[i][r1] != 0)
							return false;
                }
                else 
                {
                    if (c2 < 7 || r2 > 5 || r2 < 3)
                        return false;
                    else if (Math.abs(r1 - r2) + Math.abs(c1 - c2) > 1) 
                        return false;
                }
                break;
                    
            case 12:
                if (c2 < 7 || r2 < 3 || r2 > 5)
                    return false;
                else if (Math.abs(r1 - r2) != 1 || Math.abs(c1 - c2) != 1)
                    return false;
                break;
                    
            case 13:
                if (c2 < 5)
                    return false;
                else if (!(Math.abs(c1 - c2) == 2 && Math.abs(r1 - r2) == 2))
                    return false;
                else if (board[(c1 + c2) / 2][(r1 + r2) / 2] != 0)
                    return false;
                break;
                    
            case 14:
                if (c2 > c1)
                    return false;
                else if (c1 > 4 && c1 == c2)
                    return false;
                else if ((c1 - c2) + Math.abs(r1 - r2) > 1)
                    return false;
                break;
                    
            default:
                // Any other code, including an empty starting square, is never a legal move.
                return false;
        }

        return true; // If all of these pass, then the move must be legal
    }
}
