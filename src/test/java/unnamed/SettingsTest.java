/*
 * Drives the phone emulator through the Settings menu with the Phone helpers and checks what each
 * choice stores and shows. Every test begins with toSettings, so each one starts from the main
 * menu whatever screen an earlier test left open. The tests cover the sound and vibration flags in
 * SettingsStore and their list labels, a player's name and head written to the record store, and
 * where Back leads from each settings screen.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

public class SettingsTest
{
    private static void toSettings() throws Exception
    {
        start();
        // The start can show an Alert first, and choose only works on the screen behind it.
        waitFor(8, () -> !(current() instanceof Alert));
        // A settings list left open by an earlier test is backed out of, so that "Settings" can be
        // chosen from the main menu.
        if(current() instanceof SettingsList)
        {
            command(current(), "Back");
        }
        choose("Settings");
    }

    @Test
    public void soundAndVibrationAreStoredAndShown() throws Exception
    {
        toSettings();
        List settings = (List)current();
        assertEquals("Sound \u5F00(on)", settings.getString(0));
        choose("Sound");
        choose("off");
        // Choosing an option shows an Alert with the new label. The list label changes at once,
        // before the test waits for the list to come back.
        assertEquals("Sound \u5173(off)", ((Alert)current()).getString());
        assertFalse(SettingsStore.isSoundOn());
        assertTrue(SettingsStore.isVibrationOn());
        assertEquals("Sound \u5173(off)", settings.getString(0));
        waitFor(8, () -> current() == settings);

        choose("Vibration");
        choose("off");
        assertFalse(SettingsStore.isVibrationOn());
        assertEquals("Vibration \u5173(off)", settings.getString(1));
        waitFor(8, () -> current() == settings);
        choose("Sound");
        choose("on");
        assertTrue(SettingsStore.isSoundOn());
        // Each flag is stored on its own, so turning sound back on leaves vibration off.
        assertFalse(SettingsStore.isVibrationOn());
    }

    @Test
    public void aPlayersNameAndHeadAreSaved() throws Exception
    {
        toSettings();
        choose("Players");
        choose("PLayer1");
        Form form = (Form)current();
        ((TextField)form.get(0)).setString("Lin");
        ((ChoiceGroup)form.get(2)).setSelectedIndex(2, true);
        command(form, "Ok");
        assertTrue(current() instanceof MainMenu);
        RecordStore store = RecordStore.openRecordStore("SavePlayerinfosGs1", false);
        // getNextRecordID() - 1 is the ID of the record just added.
        String record = new String(store.getRecord(store.getNextRecordID() - 1));
        store.closeRecordStore();
        assertEquals("2;#~Player0~Lin#~0~2$", record);
    }

    @Test
    public void backReturnsWhereEachScreenSays() throws Exception
    {
        toSettings();
        Displayable settings = current();
        choose("Vibration");
        command(current(), "Back");
        // Back from a choice returns to the same settings list object.
        assertSame(settings, current());
        command(settings, "Back");
        assertTrue(current() instanceof MainMenu);
        choose("Settings");
        choose("Players");
        command(current(), "Back");
        assertTrue(current() instanceof MainMenu);
        choose("Settings");
        choose("Players");
        choose("PLayer0");
        command(current(), "Back");
        assertTrue(current() instanceof MainMenu);
    }
}
