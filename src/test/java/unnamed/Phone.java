/*
 * Test harness: a single static GameMIDlet, launched on first use, serves every test class, and
 * each helper works on whatever screen its Display shows. choose and select work lists by calling
 * their CommandListener directly, key and press feed the board's canvas, and fireAt builds on
 * press to walk the cursor. Each step that changes screens waits for the change, and waitFor turns
 * a timeout into a failed assertion.
 */
package unnamed;

import MainPackage.SpecifyCloseableCanvas;
import cynotra.GameMIDlet;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet once, in MicroEmulator's headless phone with its record stores in memory, and
 * works its screens as a user would.
 */
public class Phone
{
    private static GameMIDlet midlet;

    public static synchronized GameMIDlet start()
    {
        if(midlet == null)
        {
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "cynotra.GameMIDlet" });
            // The cast to GameMIDlet needs the MIDlet class to come from the same class loader as
            // the tests, which the system class loader argument gives.
            midlet = (GameMIDlet)MIDletBridge.getCurrentMIDlet();
            // Start-up counts as done only once the Chess Menu list shows, waiting up to 20 s.
            waitFor(20, () -> current() instanceof List && "Chess Menu".equals(current().getTitle()));
        }
        return midlet;
    }

    public static Displayable current()
    {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static ChessBoard board()
    {
        return start().getGame();
    }

    public static void waitFor(int seconds, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Polls every 50 ms. The condition is checked before the deadline, so a condition that
        // already holds returns at once.
        while(!condition.getAsBoolean())
        {
            assertTrue("waited " + seconds + " s", System.currentTimeMillis() < end);
            try
            {
                Thread.sleep(50);
            }
            catch(InterruptedException e) { }
        }
    }

    /**
     * Picks the item of the list showing that contains text, as its select key does; from the
     * board, F1 brings the menu first.
     */
    public static void choose(String text)
    {
        start();
        if(!(current() instanceof List))
        {
            key(SpecifyCloseableCanvas.KEY_SOFTKEY1);
            waitFor(5, () -> current() instanceof List);
        }
        List list = (List)current();
        int i = 0;
        // The first item whose text contains text is taken. With no match, getString is asked for
        // an index past the end and throws.
        while(list.getString(i).indexOf(text) < 0)
        {
            i++;
        }
        list.setSelectedIndex(i, true);
        // Calls commandAction with List.SELECT_COMMAND, as the select key does, then waits for
        // another screen.
        select(list, List.SELECT_COMMAND);
    }

    public static void select(Displayable screen, Command command)
    {
        ((CommandListener)screen).commandAction(command, screen);
        // A command that leaves the same screen showing fails here after 5 s.
        waitFor(5, () -> current() != screen);
    }

    /**
     * Presses the soft key labelled label.
     */
    public static void command(Displayable screen, String label) throws Exception
    {
        // Displayable offers no public list of its commands, so its non-public getCommands is
        // called by reflection, which ties this helper to MicroEmulator's Displayable.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector)getCommands.invoke(screen);
        for(int i = 0; i < commands.size(); i++)
        {
            Command command = (Command)commands.elementAt(i);
            if(command.getLabel().equals(label))
            {
                select(screen, command);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    public static void key(int keyCode)
    {
        ((SpecifyCloseableCanvas)start().getCanvas()).keyPressed(keyCode);
    }

    public static void press(int gameAction)
    {
        // getKeyCode turns the game action into a key code, which the board maps back with mapKey.
        key(start().getCanvas().getKeyCode(gameAction));
    }

    /**
     * Moves the cursor to column x, row y (it stops at the edges) and presses FIRE there.
     */
    public static void fireAt(int x, int y)
    {
        // Nine presses each way reach column 0, row 0 from any square, since columns run 0-8 and
        // rows 0-9.
        for(int i = 0; i < 9; i++)
        {
            press(Canvas.LEFT);
            press(Canvas.UP);
        }
        for(int i = 0; i < x; i++)
        {
            press(Canvas.RIGHT);
        }
        for(int i = 0; i < y; i++)
        {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /**
     * Plays the first legal move of the player's side (1 Red, 0 Black in the searchers' terms)
     * after which no reply takes a general.
     */
    public static void playSafeMove(int side)
    {
        byte[][] pieces = board().getPieces();
        MoveGenerator generator = new MoveGenerator();
        // generateMoves with index 0 fills moves[0] and returns its count; replies use index 1, so
        // they leave this list intact.
        int count = generator.generateMoves(pieces, 0, side);
        for(int i = 0; i < count; i++)
        {
            Move m = generator.moves[0][i];
            byte[][] after = copy(pieces);
            after[m.to.y][m.to.x] = after[m.from.y][m.from.x];
            after[m.from.y][m.from.x] = 0;
            // The board accepts only moves that isLegalMove allows, so a generated move it rejects
            // is skipped.
            boolean safe = MoveRules.isLegalMove(pieces, m.from.x, m.from.y, m.to.x, m.to.y);
            int replies = generator.generateMoves(after, 1, 1 - side);
            for(int j = 0; j < replies; j++)
            {
                byte target = after[generator.moves[1][j].to.y][generator.moves[1][j].to.x];
                // Codes 1 and 8 are the generals, so a reply onto either of them would end the
                // game.
                safe &= target != 1 && target != 8;
            }
            // When no move qualifies, nothing is played.
            if(safe)
            {
                fireAt(m.from.x, m.from.y);
                fireAt(m.to.x, m.to.y);
                return;
            }
        }
    }

    public static void waitForReply(int side)
    {
        // Allows up to 60 s for the search to finish.
        waitFor(60, () -> board().getSideToMove() == side);
    }

    public static byte[][] copy(byte[][] board)
    {
        byte[][] c = new byte[10][];
        for(int i = 0; i < 10; i++)
        {
            // Cloning each row gives a copy that the game's later moves do not change.
            c[i] = (byte[])board[i].clone();
        }
        return c;
    }
}
