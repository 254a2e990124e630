/*
 * Routes input and paint events from a full-screen canvas to whichever CanvasListener was last
 * given to setScreen, wrapping each Graphics in one reused GameGraphics. The static getCanvas
 * builds a single shared Canvas by reflection and falls back to a GameCanvas when that fails, and
 * initGameSettings fills GameConfig with fixed values.
 */
package MainPackage;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BoardHost;
import unnamed.CanvasListener;
import unnamed.GameCanvas;
import unnamed.GameConfig;
import unnamed.GameGraphics;
import unnamed.StringTable;

/**
 * Full-screen canvas that forwards key and paint events to the current screen.
 */
public class SpecifyCloseableCanvas extends FullCanvas implements BoardHost
{
	/**
	 * Class names passed to Class.forName in getCanvas; both are public and non-final, so other
	 * code may change them before the first call.
	 */
	public static String fullCanvasClassName = "com.nokia.mid.ui.FullCanvas";
    public static String gameCanvasClassName = "MainPackage.SpecifyCloseableCanvas";
    /**
     * Target of every forwarded event; it starts null, so setScreen must run before the first
     * hide, key or paint event arrives.
     */
    private CanvasListener screen = null;

    private static Canvas canvasInstance = null;

    private GameGraphics renderer;

    public void setScreen(CanvasListener screen)
    {
        this.screen = screen;
    }

    public void hideNotify()
    {
        screen.onHide();
    }

    public void keyPressed(int keyCode) 
    {
        // Only the first soft key becomes a command; presses of the other soft keys still reach
        // onKeyPressed.
        if (keyCode == KEY_SOFTKEY1) {
            screen.onCommand();
        } else {
            screen.onKeyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        // Releases of all three soft keys are dropped, so the screen sees releases only for
        // ordinary keys.
        if (keyCode != KEY_SOFTKEY1 &&
            keyCode != KEY_SOFTKEY2 &&
            keyCode != KEY_SOFTKEY3) {
            screen.onKeyReleased(keyCode);
        }
    }

    public void paint(Graphics g)
    {
        // The wrapper is built once and then pointed at each new Graphics, as the platform may
        // pass a different object on each paint.
        if (renderer == null)
        {
            renderer = new GameGraphics(g);
        }
        else
        {
            renderer.setGraphics(g);
        }
        screen.paint(renderer);
    }

    public static Canvas getCanvas()
    {
        if (canvasInstance == null)
        {
            try
            {
                // Loading the FullCanvas class first throws when it is absent, which skips the
                // reflective construction and lands in the fallback; a failure in newInstance
                // lands there too.
                Class.forName(fullCanvasClassName);
                canvasInstance = (Canvas) Class.forName(gameCanvasClassName).newInstance();

            }
            catch (Exception e)
            {
                // The fallback canvas gets the localized Back text as its command label.
                String command = StringTable.getInstance().getString(StringTable.BACK);
                canvasInstance = new GameCanvas(command);
            }
        }
        return canvasInstance;
    }

    public static void initGameSettings()
    {
        // Chained assignment sets both paused and debugMode to true.
        GameConfig.paused =
        GameConfig.debugMode = true;
        GameConfig.originX = 0;
        GameConfig.cursorX = 176;
        GameConfig.pressedKey = 208;
        GameConfig.bestScore = 8;
        GameConfig.scrollX = 20;
        GameConfig.scrollY = 24;
        GameConfig.zoneX = 10;
        GameConfig.height = 18;
        GameConfig.winner = 8;
        GameConfig.gameOver = 45;
        GameConfig.level = 2;
        GameConfig.auxCount = 2;
        GameConfig.nodeCount = 128;
        GameConfig.selected = 155;
        GameConfig.yOffset = 40;
        GameConfig.redValue = 17;
        GameConfig.turnCount = 26;
        GameConfig.moveCount = 35;
        GameConfig.animFrame = 7;
        GameConfig.elapsed = 9;
        GameConfig.lastMove = 18;
        GameConfig.adjust = 18;
        GameConfig.keyDelay = 60;
        GameConfig.audioVolume = 80;
        GameConfig.quitFlag = 70;
        GameConfig.tickCount = 100;
        GameConfig.cellSize = 50;
        GameConfig.count = 25;
        GameConfig.variant = 28;
        GameConfig.numPlayers = 28;
        GameConfig.difficulty = 3;
        GameConfig.quality = 100;
        GameConfig.pieceType = 195;
        GameConfig.frameCount = 0;
        GameConfig.gridSize = 0;
        GameConfig.zoom = 0;
        GameConfig.index = 15;
        GameConfig.eventCode = 0;
        GameConfig.viewTop = 130;
        GameConfig.reserved = 0;
        GameConfig.speedLimit = 30;
        GameConfig.yPos = 34;
        GameConfig.bonus = 65;

        // Integer division of two values set above: 176 / 8 gives 22.
        GameConfig.abCount = GameConfig.cursorX / GameConfig.bestScore;
    }

}
