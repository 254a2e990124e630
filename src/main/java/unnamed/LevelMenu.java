/*
 * Lets the user pick a difficulty from an implicit list, sets it on the board and then returns to
 * the board screen through the midlet.
 */
package unnamed;

import cynotra.GameMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class LevelMenu extends List
    implements CommandListener
{

    private GameMIDlet midlet;
    private ChessBoard board;

    public LevelMenu(GameMIDlet midlet, ChessBoard board)
    {
        super("LeveL Select", List.IMPLICIT);
        this.midlet = midlet;
        this.board = board;
        append("0. (\u9AD8\u7EA7)Expert", null);
        append("1. (\u4E2D\u7EA7)Common", null);
        append("2. (\u4F4E\u7EA7)Low", null);
        setCommandListener(this);
    }

    public void show()
    {
        Display.getDisplay(midlet).setCurrent(this);
    }

    public void commandAction(Command com, Displayable d)
    {
        // The level is chosen by label suffix, not by index, and the numbering runs the other way:
        // item 0 "Expert" sets level 2 and item 2 "Low" sets level 0.
        if(com == List.SELECT_COMMAND)
        {
            String s = getString(getSelectedIndex());
            if(s.endsWith("Expert"))
            {
                board.setLevel(2);
            } else
            if(s.endsWith("Common"))
            {
                board.setLevel(1);
            } else
            if(s.endsWith("Low"))
            {
                board.setLevel(0);
            }
            // This runs even if no suffix matched, and the level is then left unchanged.
            midlet.switchScreen(board);
        }
    }
}
