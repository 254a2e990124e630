/*
 * Shows the settings menu as an implicit List of three rows and turns each selection into a call
 * on the ScreenCallback host; the two toggle rows are kept in step with SettingsStore, and Back
 * hands control to the stored form.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class SettingsList extends List implements CommandListener
{
    private ScreenCallback host;
    private String firstLabel;
    private String secondLabel;
    private StringTable resources;
    private Displayable form;

    /**
     * Row 0 is Sound, row 1 Vibration, each followed by its on/off text, and row 2 the players.
     */
    public SettingsList(ScreenCallback host, StringTable resources, Displayable form)
    {
        // IMPLICIT means choosing a row sends List.SELECT_COMMAND to commandAction, whose switch
        // keys on the row index.
        super(resources.getString(StringTable.SETTINGS), List.IMPLICIT);
        this.host = host;
        this.resources = resources;
        this.form = form;
        firstLabel = resources.getString(StringTable.SOUND);
        secondLabel = resources.getString(StringTable.VIBRATION);
        append(firstLabel, null);
        append(secondLabel, null);
        // The third row's text is a literal and is not taken from the StringTable.
        append("Players", null);
        // These overwrite rows 0 and 1 with the label plus the current ON or OFF text, for example
        // the Sound label followed by ON.
        refreshFirstOption(SettingsStore.isSoundOn());
        refreshSecondOption(SettingsStore.isVibrationOn());
        addCommand(new Command(resources.getString(StringTable.BACK), Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable2)
    {
        if (command == List.SELECT_COMMAND)
        {
            switch (getSelectedIndex()) {
                case 0: {
                    host.showOptionList(firstLabel, SettingsStore.isSoundOn());
                } break;
                case 1: {
                    host.showOptionList(secondLabel, SettingsStore.isVibrationOn());
                } break;
                case 2: {
                    // The new form is not stored; it receives host, resources and the Back target
                    // form.
                    new PlayerListForm(host, resources, form);
                } break;
            }            
        } else {
            // Any command other than select, here the Back command, goes to leaveSettings, which
            // in GameMIDlet clears its settingsList and shows form.
            host.leaveSettings(form);
        }
    }

    public void refreshFirstOption(boolean value)
    {
        String option = formatOption(
            SettingsStore.isSoundOn());
        set(0, firstLabel + " " + option, null);
    }

    public void refreshSecondOption(boolean value)
    {
        String option = formatOption(
            SettingsStore.isVibrationOn());
        set(1, secondLabel + " " + option, null);
    }

    /**
     * Also used by GameMIDlet.setOption to build its confirmation alert text.
     */
    public String formatOption(boolean value)
    {
        return value ? resources.getString(StringTable.ON) : resources.getString(StringTable.OFF);
    }
}
