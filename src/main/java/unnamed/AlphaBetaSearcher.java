package unnamed;

public class AlphaBetaSearcher extends AbstractPlayer
{

    public AlphaBetaSearcher()
    {
    }

    /**
     * The chosen move is also played on the given board before it is returned.
     */
    public Move findMove(byte board[][], int level)
    {
        this.board = board;
        side = level;
        lastScore = searchDepth;
        negamax(lastScore, -20000, 20000);
        makeMove(currentMove);
        return currentMove;
    }

    /**
     * i is the remaining depth and lastScore is the root depth. The side to move is (lastScore - i
     * + side) % 2; example: lastScore 3 and side 0 give 0 at i = 3 and 1 at i = 2.
     */
    protected int negamax(int i, int alpha, int beta)
    {
        int bestScore = -20000;
        int score = evaluate(board, i);
        // A non-zero evaluation ends the search at this node.
        if(score != 0)
        {
            return score;
        }
        if(i <= 0)
        {
            return state.evaluateState(board, (lastScore - i + side) % 2);
        }
        int k = rules.generateMoves(board, i, (lastScore - i + side) % 2);
        for(int j = 0; j < k && !gameOver; j++)
        {
            byte captured = makeMove(rules.moves[i][j]);
            int fScore = -negamax(i - 1, -beta, -alpha);
            undoMove(rules.moves[i][j], captured);
            // >= lets a later equal move replace the root choice.
            if(fScore >= bestScore)
            {
                bestScore = fScore;
                if(i == lastScore)
                {
                    currentMove = rules.moves[i][j];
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
