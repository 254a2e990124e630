package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearcherTest
{
    /**
     * The two generals with a soldier of each side between them on column 4, and the given
     * pieces at row, col.
     */
    private static byte[][] position(int[][] extra)
    {
        byte[][] board = new byte[10][9];
        board[0][4] = 1;
        board[3][4] = 7;
        board[6][4] = 14;
        board[9][4] = 8;
        for(int i = 0; i < extra.length; i++)
        {
            board[extra[i][0]][extra[i][1]] = (byte)extra[i][2];
        }
        return board;
    }

    private static String reply(AbstractPlayer searcher, byte[][] board, int side)
    {
        searcher.setSearchDepth(2);
        if(side == 1)
        {
            // the fixed opening of a new game
            searcher.findMove(board, side);
        }
        return searcher.findMove(board, side).toString();
    }

    private static void bothSearchers(int[][] extra, String asBlack, String asRed)
    {
        AbstractPlayer[] searchers = { new AiPlayer(), new SearchEngine(), new AiPlayer(), new SearchEngine() };
        for(int i = 0; i < 2; i++)
        {
            byte[][] board = position(extra);
            assertEquals(searchers[i].getClass().getName(), asBlack, reply(searchers[i], board, 0));
            assertEquals("the searcher restores the board", position(extra)[0][0], board[0][0]);
            assertEquals(searchers[i + 2].getClass().getName(), asRed, reply(searchers[i + 2], board, 1));
        }
    }

    /**
     * The start position, as New sets it.
     */
    private static byte[][] startPosition()
    {
        Phone.choose("New");
        Phone.choose("Red");
        return Phone.copy(Phone.board().getPieces());
    }

    /**
     * The Expert searcher, past its openings.
     */
    private static AbstractPlayer expert()
    {
        AbstractPlayer searcher = new SearchEngine();
        searcher.setSearchDepth(4);
        searcher.newGame = false;
        return searcher;
    }

    private static void play(byte[][] board, int fromX, int fromY, int toX, int toY)
    {
        board[toY][toX] = board[fromY][fromX];
        board[fromY][fromX] = 0;
    }

    /**
     * The score of board for side to move, from a plain search depth plies deep.
     */
    private static int score(byte[][] board, int side, int depth)
    {
        AlphaBetaSearcher plain = new AlphaBetaSearcher();
        plain.board = board;
        plain.side = side;
        plain.rootDepth = depth;
        return plain.negamax(depth, -20000, 20000);
    }

    @Test
    public void thePlainSearcherSearchesTheBoardItIsGiven()
    {
        for(int side = 0; side < 2; side++)
        {
            AbstractPlayer searcher = new AlphaBetaSearcher();
            searcher.setSearchDepth(2);
            // a Red chariot at row 0, col 0 and a Black one at row 9, col 0
            byte[][] board = position(new int[][] { { 0, 0, 9 }, { 9, 0, 2 } });
            assertEquals(side == 0 ? "0,9,4,9" : "0,0,4,0", searcher.findMove(board, side).toString());
        }
    }

    @Test
    public void eachSideTakesTheOtherGeneral()
    {
        // a Red chariot at row 0, col 0 and a Black one at row 9, col 0
        bothSearchers(new int[][] { { 0, 0, 9 }, { 9, 0, 2 } }, "0,9,4,9", "0,0,4,0");
    }

    @Test
    public void eachSideTakesAFreeChariot()
    {
        // a Black chariot at row 5, col 0 and a Red one at row 5, col 8
        bothSearchers(new int[][] { { 5, 0, 2 }, { 5, 8, 9 } }, "0,5,8,5", "8,5,0,5");
    }

    @Test
    public void theExpertSearcherAnswersARepeatedPosition()
    {
        byte[][] board = startPosition();
        AbstractPlayer searcher = expert();
        // Red moves a cannon to and fro, so Black's positions come round again
        for(int i = 0; i < 10; i++)
        {
            board[8 - i % 2][1] = 11;
            board[7 + i % 2][1] = 0;
            Move m = searcher.findMove(board, 0);
            byte piece = board[m.from.y][m.from.x];
            assertTrue("move " + i + ": " + m, piece >= 1 && piece <= 7);
            assertTrue("move " + i + ": " + m, MoveRules.isLegalMove(board, m.from.x, m.from.y, m.to.x, m.to.y));
            play(board, m.from.x, m.from.y, m.to.x, m.to.y);
        }
    }

    @Test
    public void eachOpeningOfTheComputerAsRedMovesARedPiece() throws Exception
    {
        byte[][] start = startPosition();
        AbstractPlayer[] searchers = { new AiPlayer(), new SearchEngine() };
        for(int i = 0; i < 2; i++)
        {
            // the opening is picked at random, seeded by the clock
            java.util.HashSet seen = new java.util.HashSet();
            for(int n = 0; seen.size() < 4; n++)
            {
                assertTrue(n < 2000);
                searchers[i].markNewGame();
                Move m = searchers[i].findMove(start, 1);
                assertTrue(m.toString(), start[m.from.y][m.from.x] >= 8);
                assertTrue(m.toString(), MoveRules.isLegalMove(start, m.from.x, m.from.y, m.to.x, m.to.y));
                seen.add(m.toString());
                Thread.sleep(1);
            }
        }
    }

    @Test
    public void theExpertSearcherAsRedKeepsItsBoundsToTheSideToMove()
    {
        byte[][] board = startPosition();
        AbstractPlayer searcher = expert();
        // Black's replies to the computer's first four moves
        int[][] black = { { 7, 2, 6, 2 }, { 4, 0, 4, 1 }, { 1, 2, 2, 2 }, { 2, 0, 4, 2 } };
        for(int i = 0; i < black.length; i++)
        {
            Move m = searcher.findMove(board, 1);
            play(board, m.from.x, m.from.y, m.to.x, m.to.y);
            int[] b = black[i];
            assertTrue("Black's move " + i, MoveRules.isLegalMove(board, b[0], b[1], b[2], b[3]));
            play(board, b[0], b[1], b[2], b[3]);
        }
        // the reply scores, over four plies, as well as the best move does
        int best = score(board, 1, 4);
        Move m = searcher.findMove(board, 1);
        play(board, m.from.x, m.from.y, m.to.x, m.to.y);
        assertEquals("the reply " + m, best, -score(board, 0, 3));
    }
}
