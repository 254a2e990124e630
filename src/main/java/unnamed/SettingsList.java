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

    public void commandAction(Command command, Displayable displayable2)
    {
        if (command == List.SELECT_COMMAND)
        {
            // Rows 0 to 2 are handled; any other index does nothing. Any command other than SELECT
            // returns to form.
            switch (getSelectedIndex()) {
                case 0: {
                    host.showMessage(firstLabel, SettingsStore.isMusicOn());
                } break;
                case 1: {
                    host.showMessage(secondLabel, SettingsStore.isSoundOn());
                } break;
                case 2: {
                    new PlayerListForm(host, resources, form);
                } break;
            }            
        } else {
            host.setCurrent2(form);
        }
    }

    /**
     * The row text is read from SettingsStore, not from value, so the setting must be stored
     * before this is called.
     */
    public void refreshFirstOption(boolean value)
    {
        String option = formatOption(
            SettingsStore.isMusicOn());
        set(0, new StringBuffer().append(firstLabel).append(" ").append(option).toString(), null);
    }

    public void refreshSecondOption(boolean value)
    {
        String option = formatOption(
            SettingsStore.isSoundOn());
        set(1, new StringBuffer().append(secondLabel).append(" ").append(option).toString(), null);
    }

    public String formatOption(boolean value)
    {
        // Returns the localized ON or OFF string.
        return value ? resources.getString(StringTable.ON) : resources.getString(StringTable.OFF);
    }
}
