/*
 * Callbacks through which screens reach their controller: settings navigation, named option
 * toggles, game creation, pushing displays, and reading or setting each player's head and name.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public interface ScreenCallback {
        public void showOptionList(String label, boolean enabled);
        public void leaveSettings(Displayable next);
        public void setOption(String label, boolean enabled);
        public void backToSettings();
	public void createGame();
        public void pushScreen(Displayable d);
        public void setPlayerInfo(int player, int head, String name);
        public int getPlayerHead(int player);
        public String getPlayerName(int player);
	public int getPlayerCount();
};
