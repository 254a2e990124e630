package unnamed;

import java.util.Random;

/**
 * Principal variation search with a history heuristic and a transposition table.
 */
public class SearchEngine extends AbstractPlayer
{
    // History heuristic table used to order the moves
    private MoveTable history;

    // Transposition table keyed by the position hash
    private TranspositionManager transpositions;

    public SearchEngine()
    {
        history  = new MoveTable();
        transpositions = new TranspositionManager();
    }

    public Move findMove(byte[][] position, int side)
    {
        this.board = position;
        this.side = side;
        // rootDepth holds the root depth for this search. alphaBeta compares depth against it to
        // detect the root and to work out whose turn it is.
        rootDepth = searchDepth;
        gameOver = false;
        // The full hash is computed once here; during the search applyMove and undoMove update it
        // one move at a time.
        transpositions.computeHash(board);
        // History is cleared for every search, so move ordering never carries over between moves.
        history.clear();

        if (this.side == 1 && newGame)
        {
			Random rand = new Random(System.currentTimeMillis());
            newGame = false;

            // Math.abs(Integer.MIN_VALUE) stays negative, but that value is divisible by 4, so the
            // case index is still 0 to 3.
            switch (Math.abs(rand.nextInt()) % 4) // Random number between 0 and 3
            {
                case 0:
                    Move pos1 = new Move();
                    pos1.from.x = 7;
                    pos1.from.y = 9;
                    pos1.to.x = 6;
                    pos1.to.y = 7;
                    return pos1;

                case 1:
                    Move pos2 = new Move();
                    pos2.from.x = 1;
                    pos2.from.y = 9;
                    pos2.to.x = 2;
                    pos2.to.y = 7;
                    return pos2;

                case 2:
                    Move pos3 = new Move();
                    pos3.from.x = 7;
                    pos3.from.y = 7;
                    pos3.to.x = 4;
                    pos3.to.y = 7;
                    return pos3;

                case 3:
                    Move pos4 = new Move();
                    pos4.from.x = 1;
                    pos4.from.y = 7;
                    pos4.to.x = 4;
                    pos4.to.y = 7;
                    return pos4;
            }
        }

        // Fixed replies to two common openings at the start of the game
        if (newGame)
        {
            // This code is reached with newGame still set only when side is not 1, because every
            // case above returns. Clearing the flag first means the fixed replies are tried only
            // once.
            newGame = false;

            if (board[7][4] == 11 && board[7][1] == 0)
            {
                Move position1 = new Move();
                position1.from.x = 7;
                position1.from.y = 0;
                position1.to.x = 6;
                position1.to.y = 2;
                return position1;
            }
            else if (board[7][4] == 11 && board[7][7] == 0)
            {
                Move position2 = new Move();
                position2.from.x = 1;
                position2.from.y = 0;
                position2.to.x = 2;
                position2.to.y = 2;
                return position2;
            }
        }

        // The window is wider than any score, including ±9999.
        int bestscore = alphaBeta(rootDepth, -20000, 20000);

        // A result of ±9999 means no move, so findMove returns null.
        if (bestscore == -9999 || bestscore == 9999)
            return null;
        else
            return currentMove;
    }

    /**
     * Negamax search: scores are always from the view of the side to move. The move chosen at the
     * root is left in currentMove.
     */
    protected int alphaBeta(int depth, int alpha, int beta)
    {
        int value;
        byte savedval;
        int probeBeta;
        int count;
        int historyindex;
        int bestScore;
        boolean improved;
        int sideToken;
    
        // Is the game over?
        if ((value = evaluate(board, depth)) != 0)
            return value;
    
        // Calculate whose turn it is
        sideToken = (rootDepth - depth + side) % 2;
        // sideToken alternates every ply: with rootDepth 4 and side 0 it is 0 at depth 4 and 1 at
        // depth 3. lookup returns 66666 on a miss, so no real score may equal that value. The root
        // is always searched, as a stored score there would leave currentMove from the last search.
        if (depth < rootDepth && (value = transpositions.lookup(alpha, beta, depth, sideToken)) != 66666)
            return value;
    
        // A leaf has been reached
        if (depth <= 0)
        {
            // A leaf is scored from sideToken's view and stored with flag 0.
            value = state.evaluateState(board, sideToken);
            transpositions.store(0, value, depth, sideToken);
            return value;
        }
    
        // Generate the moves for the current search depth
        count = rules.generateMoves(board, depth, sideToken);
 
        // Update each move's history weight
        for (int i = 0; i < count && !gameOver; i++)
        {
            // The loop stops early once gameOver is set, leaving the remaining weights unchanged.
            rules.moves[depth][i].weight = history.getCount(rules.moves[depth][i]);
        }

        // Sort the moves in rules.moves[depth]
        history.mergeSort(rules.moves[depth], count, false);
    
        // Search moves according to their history values
        improved = false; // Has a score increased at some point in this function?
        historyindex = -1;
        bestScore = alpha;
        // probeBeta is the upper bound for each probe. The first move gets the full beta; later
        // moves get a null window of bestScore + 1.
        probeBeta = beta;
        for (int i = 0; i < count && !gameOver; i++)
        {
            // Update the hash code
            transpositions.applyMove(rules.moves[depth][i], board);

            // Make the move on the board
            savedval = makeMove(rules.moves[depth][i]);

            // PVS
            value = -alphaBeta(depth - 1, -probeBeta, -bestScore);

            // PVS re-search: a later move that beats bestScore inside beta under the null
            // window is searched again with the full window. Move 0 already had the full window,
            // hence i > 0.
            if (value > bestScore && value < beta && i > 0)
            {
                bestScore = -alphaBeta(depth - 1, -beta, -value);
                improved = true;
                if (depth == rootDepth)
                    currentMove = rules.moves[depth][i];
                historyindex = i;
            }

            // Undo the move on the hash and the board
            transpositions.undoMove(rules.moves[depth][i], savedval, board);
            // Both undos run before the cutoff check, so the board and the hash are already
            // restored when the function returns early.
            undoMove(rules.moves[depth][i], savedval);

            if (bestScore < value)
            {
                improved = true;
                bestScore = value;
                // currentMove is recorded only at the root.
                if (depth == rootDepth)
                    currentMove = rules.moves[depth][i];
            }

            // Beta cutoff
            if (bestScore >= beta)
            {
                // Store the score found
                transpositions.store(1, bestScore, depth, sideToken);

                // Update history for this move
                history.addCount(rules.moves[depth][i], depth);

                // A cutoff stores flag 1 and credits the move in history with the current depth.
                // After the loop, flag 0 is used when some move raised bestScore and flag 2
                // when none did.
                return bestScore;
            }

            // Null window for the next move
            probeBeta = bestScore + 1;
        }

        // Update history for the best move found
        if (historyindex != -1)
            history.addCount(rules.moves[depth][historyindex], depth);
    
        // Store score inside the hash table
        if (improved)
            transpositions.store(0, bestScore, depth, sideToken);
        else
            transpositions.store(2, bestScore, depth, sideToken);
    
        // -9999 tells findMove that no move is to be returned.
        if (gameOver)
            return -9999;
        else
            return bestScore;
    }
}
