package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Services the game calls on its host. Displayable ties implementations to the MIDP lcdui screens.
 */
public interface ScreenCallback {
        public void showMessage(String msg, boolean in);
        public void setCurrent2(Displayable next);
        public void showPrompt(String msg, boolean in);
        public void hideScreen();
	public void refresh();
        public void pushScreen(Displayable d);
        public void drawText(int dir, int len, String c);
        public int getValue(int val);
        public String getLabel(int l);
	public int getState();
};
