/*
 * Shows an ON/OFF choice for one option and reports it to a ScreenCallback. Selecting an entry
 * sends the list title and the chosen value to setOption. Any other command goes to
 * backToSettings. The initial highlight follows the enabled argument.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionList extends List implements CommandListener {
   private final ScreenCallback controller;

   public OptionList(ScreenCallback controller, StringTable strings, String title, boolean enabled) {
      super(title, List.IMPLICIT);
      this.controller = controller;
      this.append(strings.getString(StringTable.ON), null);
      this.append(strings.getString(StringTable.OFF), null);
      if (enabled) {
         this.setSelectedIndex(0, true);
      } else {
         this.setSelectedIndex(1, true);
      }

      // Any command other than SELECT_COMMAND hides the screen.
      this.addCommand(new Command(strings.getString(StringTable.BACK), Command.BACK, 1));
      this.setCommandListener(this);
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == SELECT_COMMAND) {
         // ON was appended first, so index 0 means on.
         boolean selectedOn = this.getSelectedIndex() == 0;
         // The title is the only identifier of the option passed to the controller.
         this.controller.setOption(this.getTitle(), selectedOn);
      } else {
         this.controller.backToSettings();
      }

   }
}
