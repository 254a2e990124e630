/*
 * Form for editing one player's name and head image. The constructor builds a text field of up to
 * 20 characters and a four-option exclusive choice whose icons come from the string table's
 * head-image directory, then pushes itself through the controller. OK writes the values back
 * through the controller, saves all players as one RecordBuilder text record and returns to the
 * previous screen; Back returns without making changes.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class PlayerInfoForm extends Form implements CommandListener
{

    /**
     * Static and overwritten by every constructor, so all instances use the controller that was
     * passed last.
     */
    private static ScreenCallback controller;
    private final StringTable strings;
    private final Displayable previous;
    private final int playerIndex;

    private TextField nameField;

    private Image headImage = null;

    private ChoiceGroup headChoice;

    private Command okCommand;

    public PlayerInfoForm(ScreenCallback controller, StringTable strings, Displayable previous, int playerIndex)
    {
        super("Change you information..");
        PlayerInfoForm.controller = controller;
        this.strings = strings;
        this.previous = previous;
        this.playerIndex = playerIndex;
        nameField = new TextField("Change Playername to", null, 20, 0);
        append(nameField);
        append("Select a headimage for yourself..");
        headChoice = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE);
        for(int i = 0; i < 4; i++)
        {
            try
            {
                // When a load fails, headImage keeps the image from the previous index, or null at
                // index 0, and that image is the one appended.
                headImage = Image.createImage(strings.getString(StringTable.HEAD_IMAGE_DIR) + i + ".png");
            }
            catch(Exception ex) { }
            headChoice.append(Integer.toString(i), headImage);
        }

        append(headChoice);
        controller.pushScreen(this);

        okCommand = new Command("Ok", Command.SCREEN, 2);
        addCommand(okCommand);
        addCommand(new Command(strings.getString(StringTable.BACK), Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if(command == okCommand)
        {
            String string = nameField.getString();
            // The controller is updated before saveInfo, which reads every player's values back
            // from it.
            controller.setPlayerInfo(playerIndex, headChoice.getSelectedIndex(), string);
            saveInfo();
            controller.leaveSettings(previous);
        } else
        {
            controller.leaveSettings(previous);
        }
    }

    public void saveInfo()
    {
        int count = controller.getPlayerCount();
        RecordBuilder builder = new RecordBuilder();
        // There are two groups: group 1 holds the names and group 2 the head indices, one tilde
        // slot per player. For players A and B with heads 0 and 1, the record is "2;#~A~B#~0~1$".
        builder.writeHeader(2);
        builder.insertTildes(1, count);
        builder.insertTildes(2, count);
        for(int i = 0; i < count; i++)
        {

            builder.insertAt(1, i + 1, controller.getPlayerName(i));
            System.out.println(controller.getPlayerName(i));
            builder.insertAt(2, i + 1, Integer.toString(controller.getPlayerHead(i)));
            System.out.println(controller.getPlayerHead(i));
        }

        byte bytes[] = builder.toString().getBytes();
        RecordStore store = null;
        try
        {
            store = RecordStore.openRecordStore("SavePlayerinfosGs1", true);
        }
        catch(RecordStoreException ex)
        {
            return;
        }
        try
        {
            // Each save adds a new record instead of replacing the old one, and store errors are
            // dropped silently.
            store.addRecord(bytes, 0, bytes.length);
            System.out.println("ok...................");
        }
        catch(RecordStoreException ex) { }
        try
        {
            store.closeRecordStore();
        }
        catch(RecordStoreException ex1) { }
    }
}
