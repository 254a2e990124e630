/*
 * Adapts the MIDP Canvas to a CanvasListener: the paint, hide, key and command callbacks go
 * straight to whichever listener setScreen installed last, so screens can change without changing
 * the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Forwards every event to the listener without null checks, so setScreen must come before the
 * canvas is shown.
 */
public class GameCanvas extends Canvas
    implements CommandListener, BoardHost
{

    private CanvasListener listener;
    private GameGraphics graphics;

    public GameCanvas(String string)
    {
        listener = null;
        graphics = null;
        // The single Back command carries the constructor's label; commandAction does not check
        // which command fired, so any command reaches onCommand.
        addCommand(new Command(string, Command.BACK, 1));
        setCommandListener(this);
    }

    public void setScreen(CanvasListener listener)
    {
        this.listener = listener;
    }

    public void hideNotify()
    {
        listener.onHide();
    }

    public void keyPressed(int code)
    {
        listener.onKeyPressed(code);
    }

    public void keyReleased(int code)
    {
        listener.onKeyReleased(code);
    }

    public void paint(Graphics g)
    {
        // The wrapper is built once and then only rebound to each new Graphics, so listeners
        // always receive the same GameGraphics object.
        if(graphics == null)
        {
            graphics = new GameGraphics(g);
        } else
        {
            graphics.setGraphics(g);
        }
        listener.paint(graphics);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        listener.onCommand();
    }
}
