/*
 * Startup splash. The constructor sizes a static off-screen buffer to the canvas and loads two
 * images, and start launches a thread that draws each image into the buffer, forces a repaint and
 * pauses. Settings and game creation run between the two images. paint only copies the buffer, and
 * all input callbacks are ignored. When the thread ends without having been stopped, finish pushes
 * the previous screen.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class SplashScreen
    implements CanvasListener
{
    private class SplashThread extends Thread
    {

        private boolean stopped;

        private void drawFrame(GameImage bitmap)
        {
            // Clears the buffer to black and draws the image centred. For a 208-pixel-high canvas
            // and a 100-pixel-high image, py is 54. repaint followed by serviceRepaints makes
            // paint copy the buffer to the screen before the method returns.
            int bh = bitmap.getHeight();
            int cw = getCanvas(SplashScreen.this).getWidth();
            int ch = getCanvas(SplashScreen.this).getHeight();
            // With the HCENTER anchor, px is the horizontal centre.
            int anchor = Graphics.TOP | Graphics.HCENTER;
            int px = cw / 2;
            int py = (ch - bh) / 2;
            bufferGraphics.setColor(0);
            bufferGraphics.fillRect(0, 0, cw, ch);
            bufferGraphics.drawImage(bitmap, px, py, anchor);
            getCanvas(SplashScreen.this).repaint();
            getCanvas(SplashScreen.this).serviceRepaints();
        }

        public void run()
        {
            // requestStop() calls notify() without synchronising, so it must run with this monitor
            // held. The only caller, finish(), runs inside this block, and wait() releases the monitor
            // in the meantime.
            synchronized(this)
            {
                try
                {
                    if(stopped)
                    {
                        return;
                    }
                    drawFrame(getTiantengImage(SplashScreen.this));
                    // Settings and game creation run on this thread while the first image is on
                    // screen, so the pause below starts only after both have finished.
                    GameConfig.launch();
                    getController(SplashScreen.this).createGame();
                    Thread.yield();
                    if(stopped)
                    {
                        return;
                    }
                    // The timeout caps the pause, and a notify from requestStop() ends it early.
                    wait(4000L);
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    drawFrame(getCopyrightImage(SplashScreen.this));
                    wait(4000L);
                    if(stopped)
                    {
                        return;
                    }
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
                if(stopped)
                {
                    return;
                } else
                {
                    finishSplash(SplashScreen.this);
                    return;
                }
            }
        }

        public void requestStop()
        {
            stopped = true;
            notify();
        }

        SplashThread()
        {
            stopped = false;
        }
    }


    private final ScreenCallback controller;
    private final Displayable previous;
    private Canvas canvas;
    private GameImage copyrightImage;
    private GameImage tiantengImage;
    private Timer timer;
    /**
     * Static, so the buffer and its graphics belong to the most recently built splash.
     */
    public static GameImage buffer;
    public static GameGraphics bufferGraphics;
    private SplashThread splashThread;

    public SplashScreen(ScreenCallback controller, Displayable previous, Canvas canvas)
    {
        timer = new Timer();
        // The buffer matches the canvas size, so drawFrame centres the images using the same
        // dimensions as the screen.
        buffer = GameImage.createBlank(canvas.getWidth(), canvas.getHeight());
        bufferGraphics = buffer.getGraphics();
        this.controller = controller;
        this.previous = previous;
        this.canvas = canvas;
        copyrightImage = GameImage.loadImage("/images/copyright.png");
        tiantengImage = GameImage.loadImage("/images/tianteng.png");
    }

    public void start()
    {
        // Each call starts a new thread and replaces the stored reference.
        splashThread = new SplashThread();
        splashThread.start();
    }

    private void finish()
    {
        splashThread.requestStop();
        controller.pushScreen(previous);
    }

    public void paint(GameGraphics graphics)
    {
        // Draws the buffer at the origin with anchor 0, so whatever drawFrame produced last fills
        // the screen.
        graphics.drawImage(buffer, 0, 0, 0);
    }

    public void onHide()
    {
    }

    public void onKeyPressed(int i)
    {
    }

    public void onKeyReleased(int i)
    {
    }

    public void onCommand()
    {
    }

    public static Canvas getCanvas(SplashScreen splash)
    {
        // These static accessors are how the inner thread reaches the splash's private fields.
        return splash.canvas;
    }

    public static GameImage getTiantengImage(SplashScreen splash)
    {
        return splash.tiantengImage;
    }

    public static ScreenCallback getController(SplashScreen splash)
    {
        return splash.controller;
    }

    public static GameImage getCopyrightImage(SplashScreen splash)
    {
        return splash.copyrightImage;
    }

    public static void finishSplash(SplashScreen splash)
    {
        splash.finish();
    }

}
