/*
 * Settings list of players, built through the shared controller. The list pushes itself as the
 * current screen when constructed and reacts to two commands.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * One entry per player, counted by controller.getPlayerCount(). A selection opens PlayerInfoForm,
 * which returns to the previous screen, not to this list.
 */
public class PlayerListForm extends List
    implements CommandListener
{

    /**
     * Static, so every instance uses the controller from the newest constructor.
     */
    private static ScreenCallback controller;
    private final StringTable strings;
    private final Displayable previous;

    public PlayerListForm(ScreenCallback controller, StringTable strings, Displayable previous)
    {
        super(strings.getString(StringTable.SETTINGS), List.IMPLICIT);
        PlayerListForm.controller = controller;
        this.strings = strings;
        this.previous = previous;
        int count = controller.getPlayerCount();
        for(int i = 0; i < count; i++)
        {
            append("PLayer" + i, null);
        }

        addCommand(new Command(strings.getString(StringTable.BACK), Command.BACK, 1));
        setCommandListener(this);
        controller.pushScreen(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if(command == List.SELECT_COMMAND)
        {
            // The selected index becomes the player index that the new form edits, and the form
            // pushes itself.
            new PlayerInfoForm(controller, strings, previous, getSelectedIndex());
        } else
        {
            // Any other command, here the Back command, returns straight to the previous screen.
            controller.leaveSettings(previous);
        }
    }
}
