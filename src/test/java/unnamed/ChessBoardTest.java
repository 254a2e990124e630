/*
 * Drives the game through the headless phone in Phone as a player would, and checks the board
 * array that ChessBoard exposes. Every test shares the one MIDlet that Phone starts, so each
 * begins with New and a side; this resets the board and, through restart, drops any reply still
 * awaited. Red is side 1 in the searchers' terms, so waiting for side 1 after a Red move means
 * waiting for the computer's reply.
 */
package unnamed;

import MainPackage.SpecifyCloseableCanvas;

import javax.microedition.lcdui.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

public class ChessBoardTest
{
    /**
     * The start back row, codes 2, 3, 6, 5, 1, ..., with 7 added to each; the general, code 1,
     * becomes 8 in column 4.
     */
    private static final byte[] RED_BACK_ROW = { 9, 10, 13, 12, 8, 12, 13, 10, 9 };

    @Test
    public void theSplashHandsOnToTheChessMenu()
    {
        start();
        key(SpecifyCloseableCanvas.KEY_SOFTKEY1);
        waitFor(5, () -> current() instanceof MainMenu);
        assertEquals("Chess Menu", current().getTitle());
        assertEquals(7, ((List)current()).size());
    }

    @Test
    public void newAsRedShowsTheStartPositionAndTheComputerReplies()
    {
        choose("New");
        choose("Red");
        assertTrue(current() instanceof SpecifyCloseableCanvas);
        byte[][] pieces = board().getPieces();
        assertArrayEquals(RED_BACK_ROW, pieces[9]);
        assertEquals(11, pieces[7][1]);
        assertEquals(1, pieces[0][4]);
        assertEquals(1, board().getSideToMove());
        // the cannon to the centre
        fireAt(1, 7);
        fireAt(4, 7);
        assertEquals(11, pieces[7][4]);
        assertEquals(0, pieces[7][1]);
        byte[][] before = copy(pieces);
        waitForReply(1);
        // A move changes exactly two squares, its start and its target, and each must then hold 0
        // or a Black code 1-7.
        assertEquals(2, changes(before, pieces, 1, 7));
    }

    @Test
    public void aChariotCannotPassThroughAPiece()
    {
        choose("New");
        choose("Red");
        fireAt(0, 9);
        // The Red soldier on row 6 of column 0 stands between rows 9 and 5, so the move is refused
        // and Red is still to move.
        fireAt(0, 5);
        assertEquals(9, board().getPieces()[9][0]);
        assertEquals(0, board().getPieces()[5][0]);
        assertEquals(1, board().getSideToMove());
    }

    @Test
    public void newAsBlackLetsTheComputerOpen()
    {
        choose("New");
        choose("Red");
        // New as Red leaves the start position untouched, because the computer moves only on its
        // own turn; this copy is compared with the board once the computer opens as Red.
        byte[][] start = copy(board().getPieces());
        choose("New");
        choose("Black");
        waitForReply(0);
        assertEquals(2, changes(start, board().getPieces(), 8, 14));
        playSafeMove(0);
        waitForReply(0);
    }

    @Test
    public void theComputerRepliesAtEachLevel()
    {
        choose("New");
        choose("Red");
        String[] levels = { "Low", "Common", "Expert" };
        for(int i = 0; i < levels.length; i++)
        {
            choose("Level");
            choose(levels[i]);
            assertTrue(current() instanceof SpecifyCloseableCanvas);
            playSafeMove(1);
            assertEquals(0, board().getSideToMove());
            waitForReply(1);
        }
    }

    @Test
    public void takingAGeneralEndsTheGame()
    {
        choose("New");
        choose("Red");
        ChessBoard board = board();
        byte[][] pieces = board.getPieces();
        // as Load leaves it: two generals, a Red chariot on row 0, Red to move
        for(int row = 0; row < 10; row++)
        {
            // getPieces returns the live board, so these writes change the game itself;
            // setSideToMove then restarts play from this board.
            java.util.Arrays.fill(pieces[row], (byte)0);
        }
        pieces[0][4] = 1;
        pieces[9][4] = 8;
        pieces[5][4] = 7;
        pieces[0][0] = 9;
        board.setSideToMove((byte)1);
        fireAt(0, 0);
        // Taking the general at column 4, row 0 sets the winner; after that FIRE is ignored and no
        // reply is requested.
        fireAt(4, 0);
        assertEquals(9, pieces[0][4]);
        // no further move, by the player or the computer
        fireAt(4, 9);
        fireAt(3, 9);
        assertEquals(8, pieces[9][4]);
        assertEquals(0, board.getSideToMove());
    }

    @Test
    public void f1OnTheBoardBringsTheMenuBack()
    {
        choose("New");
        choose("Red");
        key(SpecifyCloseableCanvas.KEY_SOFTKEY1);
        waitFor(5, () -> current() instanceof MainMenu);
    }

    /**
     * The number of squares that differ, after checking that the piece that moved has a code from
     * low to high.
     */
    private static int changes(byte[][] before, byte[][] after, int low, int high)
    {
        int n = 0;
        for(int row = 0; row < 10; row++)
        {
            for(int col = 0; col < 9; col++)
            {
                if(before[row][col] != after[row][col])
                {
                    n++;
                    // && binds tighter than ||, so a changed square passes if it is now empty or
                    // holds a code within low..high.
                    assertTrue(after[row][col] == 0 || after[row][col] >= low && after[row][col] <= high);
                }
            }
        }
        return n;
    }
}
