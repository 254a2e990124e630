/*
 * Checks Save, Load and Back Step through the menus, against the in-memory record store named
 * "savefile". Tests share one MIDlet and one store, so a test that needs an absent or empty store
 * deletes it first and ignores the failure when there is none. playRound is the unit of play: the
 * player moves as Black, the computer replies, and the board must have changed while both generals
 * still stand.
 */
package unnamed;

import MainPackage.SpecifyCloseableCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

public class GameStorageTest
{
    private static void assertBoard(byte[][] expected, byte[][] actual)
    {
        for(int row = 0; row < 10; row++)
        {
            assertArrayEquals("row " + row, expected[row], actual[row]);
        }
    }

    /**
     * The player, as Black, moves and the computer replies; neither general has fallen.
     */
    private static void playRound()
    {
        byte[][] before = copy(board().getPieces());
        playSafeMove(0);
        waitForReply(0);
        assertEquals(-1, MoveRules.palaceStatus(board().getPieces()));
        assertFalse(java.util.Arrays.deepEquals(before, board().getPieces()));
    }

    @Test
    public void loadBringsBackWhatSaveWrote() throws Exception
    {
        choose("New");
        choose("Black");
        waitForReply(0);
        playRound();
        byte[][] saved = copy(board().getPieces());
        byte[][] savedHistory = copy(board().getHistory());
        choose("Save");
        RecordStore store = RecordStore.openRecordStore("savefile", false);
        // Record IDs rise with each record added, so the next ID less one is the newest record.
        byte[] record = store.getRecord(store.getNextRecordID() - 1);
        store.closeRecordStore();
        // 182 bytes are 2 header bytes, 90 board bytes at offset 2 and 90 history bytes at offset
        // 92, each stored row by row, 9 to a row. For example row 9, column 4 is 2 + 85 = 87 on
        // the board and 92 + 85 = 177 in the history.
        assertEquals(182, record.length);
        // Byte 0 is the player's side, here 1 for Black.
        assertEquals(1, record[0]);
        assertEquals(0, record[1]);
        assertEquals(saved[9][4], record[2 + 9 * 9 + 4]);
        assertEquals(savedHistory[9][4], record[92 + 9 * 9 + 4]);

        // a new game as Red, then Load: the saved game as Black
        choose("New");
        choose("Red");
        // A different game is on the board when Load runs, so a match with the saved board shows
        // that it came from the record.
        playSafeMove(1);
        choose("Load");
        assertBoard(saved, board().getPieces());
        assertBoard(savedHistory, board().getHistory());
        assertEquals(0, board().getSideToMove());
        assertEquals(1, board().getHeaderByte());
        playRound();

        // after a Load, Save still replaces the saved game
        byte[][] second = copy(board().getPieces());
        choose("Save");
        playRound();
        choose("Load");
        assertBoard(second, board().getPieces());
    }

    @Test
    public void loadWithNothingSavedLeavesTheGame() throws Exception
    {
        choose("New");
        choose("Red");
        playSafeMove(1);
        waitForReply(1);
        byte[][] before = copy(board().getPieces());
        try
        {
            RecordStore.deleteRecordStore("savefile");
        }
        catch(Exception e) { }
        choose("Load");
        // With no record to read, Load leaves the board as it was with Red to move, and play goes
        // on.
        assertBoard(before, board().getPieces());
        assertEquals(1, board().getSideToMove());
        playSafeMove(1);
        waitForReply(1);
    }

    @Test
    public void backStepTakesBackTheMoveAndTheReply()
    {
        choose("New");
        choose("Red");
        playSafeMove(1);
        waitForReply(1);
        byte[][] before = copy(board().getPieces());
        playSafeMove(1);
        waitForReply(1);
        choose("Back Step");
        // Back Step restores the board from before the player's second move, which undoes both
        // that move and the reply.
        assertBoard(before, board().getPieces());
        assertEquals(1, board().getSideToMove());
    }

    @Test
    public void aReplyAfterBackStepDoesNotLand() throws Exception
    {
        choose("New");
        choose("Red");
        choose("Level");
        choose("Expert");
        byte[][] before = copy(board().getPieces());
        playSafeMove(1);
        choose("Back Step");
        // Expert searches with SearchEngine at depth 4. The pause gives its reply time to arrive,
        // and because Back Step cleared the awaited board, that reply must be dropped.
        Thread.sleep(3000);
        assertBoard(before, board().getPieces());
        assertEquals(1, board().getSideToMove());
        // The level outlives the test in the shared MIDlet, so it goes back to Common, the level
        // ChessBoard starts with.
        choose("Level");
        choose("Common");
    }

    @Test
    public void saveAfterALoadThatFoundNoRecord() throws Exception
    {
        choose("New");
        choose("Red");
        playSafeMove(1);
        waitForReply(1);
        // a store with no record in it
        try
        {
            RecordStore.deleteRecordStore("savefile");
        }
        catch(Exception e) { }
        // Opening with create set to true after the delete leaves a store with no records.
        RecordStore.openRecordStore("savefile", true).closeRecordStore();
        choose("Load");
        byte[][] saved = copy(board().getPieces());
        choose("Save");
        playSafeMove(1);
        waitForReply(1);
        choose("Load");
        assertBoard(saved, board().getPieces());
    }

    @Test
    public void aSaveThatFailsSaysSo() throws Exception
    {
        choose("New");
        choose("Red");
        // a store that is open cannot be replaced
        RecordStore held = RecordStore.openRecordStore("savefile", true);
        choose("Save");
        // The alert is read while the store is still held, before it is closed.
        Displayable shown = current();
        held.closeRecordStore();
        assertEquals("File Not Saved", ((Alert)shown).getString());
        // once nothing holds the store, Save goes back to the game
        choose("Save");
        assertTrue(current() instanceof SpecifyCloseableCanvas);
    }
}
