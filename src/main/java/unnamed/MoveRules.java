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
        boolean firstGeneralFound = false;
        boolean secondGeneralFound = false;
    
        // Find out who won
        for (byte i = 7; i < 10; i++)
            for (byte j = 3; j < 6; j++)
            {
                if (board[i][j] == 1)
                    firstGeneralFound = true;
                if (board[i][j] == 8)
                    secondGeneralFound = true;
            }
    
        for (byte i = 0; i < 3; i++)
            for (byte j = 3; j < 6; j++)
            {
                if (board[i][j] == 1)
                    firstGeneralFound = true;
                if (board[i][j] == 8)
                    secondGeneralFound = true;
            }
    
        // Are both generals still in a palace?
        if(firstGeneralFound && secondGeneralFound)
            endgame = -1;
        else if (secondGeneralFound)
            endgame = 0;
        else
            endgame = 1;

        return endgame;
    }

    // Checks whether the piece at board[fromY][fromX] may move to board[toY][toX]
    public static boolean isLegalMove(byte[][] board, int fromX, int fromY, int toX, int toY)
    {
        byte attacker;
        byte recipient;

        int legX = -1;
        int legY = -1;

        // A move onto the starting square is refused. Indices are not range-checked, so callers
        // must pass squares that lie on the board.
        if (fromY == toY && fromX == toX)
        {
            return false;
        }

        // Define convenience variables
        attacker = board[fromY][fromX];
        recipient = board[toY][toX];
    
        // A piece cannot capture its own side
        if (sameSide(attacker, recipient))
            return false; 

        switch(attacker)
        {
            case 1:
                if (recipient == 8)
                {
                    // Two generals must be in the same column
                    if (fromX != toX)
                        return false;

                    // Confirm that no pieces are in-between
                    for (int i = fromY + 1; i < toY; i++)
                        if (board[i][fromX] != 0)
                            return false;
                }
                else
                {
                    // Otherwise piece 1 stays within first index 0–2 and second index 3–5, and
                    // moves one square orthogonally.
                    if (toY > 2 || toX > 5 || toX < 3)
                        return false;
                    else if (Math.abs(toX - fromX) + Math.abs(toY - fromY) > 1) 
                        return false;
                }
                break;
                    
            // These pieces slide along a line with no piece strictly between the two squares. The
            // destination may be empty or hold an enemy piece.
            case 2:
            case 9:
                // Can only move to the same column or row
                if (fromY != toY && fromX != toX)
                    return false;
                else if (fromY == toY)
                {
                    // The path should not be blocked
                    if (fromX < toX)
                    {
                        for (int i = fromX + 1; i < toX; i++)
                            if (board[fromY][i] != 0)
                                return false;
                    }
                    else
                    {
                        for (int i = toX + 1; i < fromX; i++)
                            if (board[fromY][i] != 0)
                                return false;
                    }
                }
                else
                {
                    // The path should not be blocked
                    if (fromY < toY)
                    {
                        for (int i = fromY + 1; i < toY; i++)
                            if (board[i][fromX] != 0)
                                return false;
                    }
                    else
                    {
                        for (int i = toY + 1; i < fromY; i++)
                            if (board[i][fromX] != 0)
                                return false;
                    }
                }
                break;
                    
            case 3:
            case 10:
                // Has to move two steps one way and one step the other
                if (!((Math.abs(toX - fromX) == 1 && Math.abs(toY - fromY) == 2) || 
                       (Math.abs(toX - fromX) == 2 && Math.abs(toY - fromY) == 1)))
                    return false;

                // Check whether the adjacent point on the long side is blocked
                if (toX - fromX == 2)
                {
                    // The blocking square is next to the start along the two-step direction.
                    // Example: from fromX=1, fromY=0 to toX=2, toY=2, board[1][1] must be empty.
                    legX = fromX + 1;
                    legY = fromY;
                }
                else if (fromX - toX == 2)
                {
                    legX = fromX - 1;
                    legY = fromY;
                }
                else if (toY - fromY == 2)
                {
                    legX = fromX;
                    legY = fromY + 1;
                }
                else if (fromY - toY == 2)
                {
                    legX = fromX;
                    legY = fromY - 1;
                }

                // legX and legY are always set here, because the shape check guarantees one of the
                // four differences is 2.
                if (board[legY][legX] != 0)
                    return false;
                break;
                    
            // An empty destination needs a clear path. A capture needs exactly one piece between
            // the squares.
            case 4:
            case 11:
                // Can only move along a column or row
                if (fromX == toX || fromY == toY)
                {
                    // 0: Plain move, the path must be clear
                    if (board[toY][toX] == 0)
                    {
                        if (fromX == toX)
                        {
                            if (fromY < toY)
                            {
                                for (int i = fromY + 1; i < toY; i++)
                                    if (board[i][fromX] != 0)
                                        return false;
                            }
                            else
                            {
                                for (int i = toY + 1; i < fromY; i++)
                                    if (board[i][fromX] != 0)
                                        return false;
                            }
                        }
                        else
                        {
                            if (fromX < toX)
                            {
                                for (int i = fromX + 1; i < toX; i++)
                                    if (board[toY][i] != 0)
                                        return false;
                            }
                            else
                            {
                                for (int i = toX + 1; i < fromX; i++)
                                    if (board[toY][i] != 0)
                                        return false;
                            }
                        }
                    }
                    else
                    {
                        // 1: Capture enemy piece, need one piece inbetween
                        int piecesinbetween = 0;
                        // Example: from fromY=0 to toY=4 with the same x, one piece at y=2 allows
                        // the capture; two pieces between refuse it.
                        if (fromX == toX)
                        {
                            if (fromY < toY)
                            {
                                for(int i = fromY + 1; i < toY; i++)
                                {
                                    if (board[i][fromX] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                            else
                            {
                                for(int i = toY + 1; i < fromY; i++)
                                {
                                    if (board[i][fromX] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                        }
                        else 
                        {
                            if (fromX < toX)
                            {
                                for(int i = fromX + 1; i < toX; i++)
                                {
                                    if (board[fromY][i] != 0)
                                        piecesinbetween += 1;
                                }
                                if (piecesinbetween != 1)
                                    return false;
                            }
                            else
                            {
                                for(int i = toX + 1; i < fromX; i++)
                                {
                                    if (board[fromY][i] != 0)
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
                if (toY > 2 || toX < 3 || toX > 5)
                    return false;
                else if (Math.abs(fromX - toX) != 1 || Math.abs(fromY - toY) != 1)
                    return false;
                break;
                    
            case 6:
                // Moves exactly two diagonal steps, never past first index 4, with the midpoint
                // empty. Example: from (0,2) to (2,4) checks board[1][3]. Code 13 stays at 5 or
                // above.
                if (toY > 4)
                    return false;
                else if (!(Math.abs(fromY - toY) == 2 && Math.abs(fromX - toX) == 2))
                    return false;
                else if (board[(fromY + toY) / 2][(fromX + toX) / 2] != 0)
                    return false;
                break;
                    
            case 7:
                // Never decreases y. While fromY < 5 it may only step y+1; from 5 on it may also
                // step one x sideways. Example: fromY=5 allows (6,x) or (5,x±1). Code 14 mirrors
                // this toward lower y.
                if (toY < fromY)
                    return false;
                else if (fromY < 5 && fromY == toY)
                    return false;
                else if ((toY - fromY) + Math.abs(fromX - toX) > 1)
                    return false;
                break;
                        
            case 8:
                // Facing piece 1 requires the same x and empty squares in between, scanned
                // downward from fromY-1. Otherwise piece 8 stays in first index 7–9 and second
                // index 3–5, moving one square orthogonally.
                if (recipient == 1)
                {
					if (fromX != toX)
						return false;
					// Confirm that no pieces are in-between
					for (int i = fromY - 1; i > toY; i--)
						if (board[i][fromX] != 0)
							return false;
                }
                else 
                {
                    if (toY < 7 || toX > 5 || toX < 3)
                        return false;
                    else if (Math.abs(fromX - toX) + Math.abs(fromY - toY) > 1) 
                        return false;
                }
                break;
                    
            case 12:
                if (toY < 7 || toX < 3 || toX > 5)
                    return false;
                else if (Math.abs(fromX - toX) != 1 || Math.abs(fromY - toY) != 1)
                    return false;
                break;
                    
            case 13:
                if (toY < 5)
                    return false;
                else if (!(Math.abs(fromY - toY) == 2 && Math.abs(fromX - toX) == 2))
                    return false;
                else if (board[(fromY + toY) / 2][(fromX + toX) / 2] != 0)
                    return false;
                break;
                    
            case 14:
                if (toY > fromY)
                    return false;
                else if (fromY > 4 && fromY == toY)
                    return false;
                else if ((fromY - toY) + Math.abs(fromX - toX) > 1)
                    return false;
                break;
                    
            default:
                // Any other code, including an empty starting square, is never a legal move.
                return false;
        }

        return true; // If all of these pass, then the move must be legal
    }
}
