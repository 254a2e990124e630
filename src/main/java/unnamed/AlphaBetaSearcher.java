package unnamed;

public class AlphaBetaSearcher extends AbstractPlayer
{

    public AlphaBetaSearcher()
    {
    }

    /**
     * The chosen move is also played on the given board before it is returned.
     */
    public Move findMove(byte board[][], int side)
    {
        this.board = board;
        this.side = side;
        rootDepth = searchDepth;
        negamax(rootDepth, -20000, 20000);
        makeMove(currentMove);
        return currentMove;
    }

    /**
     * depth is the remaining depth. The side to move is (rootDepth - depth + side) % 2; example:
     * rootDepth 3 and side 0 give 0 at depth 3 and 1 at depth 2.
     */
    protected int negamax(int depth, int alpha, int beta)
    {
        int bestScore = -20000;
        int score = evaluate(board, depth);
        // A non-zero evaluation ends the search at this node.
        if(score != 0)
        {
            return score;
        }
        if(depth <= 0)
        {
            return state.evaluateState(board, (rootDepth - depth + side) % 2);
        }
        int count = rules.generateMoves(board, depth, (rootDepth - depth + side) % 2);
        for(int j = 0; j < count && !gameOver; j++)
        {
            byte captured = makeMove(rules.moves[depth][j]);
            int fScore = -negamax(depth - 1, -beta, -alpha);
            undoMove(rules.moves[depth][j], captured);
            // >= lets a later equal move replace the root choice.
            if(fScore >= bestScore)
            {
                bestScore = fScore;
                if(depth == rootDepth)
                {
                    currentMove = rules.moves[depth][j];
                }
                if(fScore > alpha)
                {
                    alpha = fScore;
                }
                if(fScore > beta)
                {
                    break;
                }
            }
        }

        // Once gameOver is set, the move loop stops and -9999 is returned.
        if(gameOver)
        {
            return -9999;
        } else
        {
            return bestScore;
        }
    }
}
