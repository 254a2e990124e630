/*
 * Lets the player pick a side from a two-entry list. It then passes the chosen index to the
 * ChessBoard controller and switches the MIDlet's screen to that controller.
 */
package unnamed;

import cynotra.GameMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class SideSelectList extends List implements CommandListener {
   private GameMIDlet midlet;
   private ChessBoard controller;

   public SideSelectList(GameMIDlet midlet, ChessBoard controller) {
      // IMPLICIT, so choosing an entry fires SELECT_COMMAND.
      super("Select Your Side", List.IMPLICIT);
      this.midlet = midlet;
      this.controller = controller;
      this.append("(红方)Red", null);
      this.append("(黑方)Black", null);
      this.setCommandListener(this);
   }

   public void show() {
      Display.getDisplay(this.midlet).setCurrent(this);
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == SELECT_COMMAND) {
         // Red is index 0 and Black is index 1, in append order, so the side code is the list
         // index.
         byte side = (byte)this.getSelectedIndex();
         // setSide runs before switchScreen, so the controller already has the side when it
         // becomes current.
         this.controller.setSide(side);
         this.midlet.switchScreen(this.controller);
      }

   }
}
