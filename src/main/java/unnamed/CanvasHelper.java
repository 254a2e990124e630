/*
 * Wraps a Canvas so other code can request repaints and turn raw key codes into game actions
 * through Canvas.getGameAction. Its static key and counter fields are shared by every instance.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class CanvasHelper {
   public Canvas canvas;
   /**
    * volatile, so a change made on one thread is seen by other threads that read it.
    */
   public static volatile boolean paused = false;
   public static int lastKey;
   public static int keyState;
   public static int frameCount;
   public static int tickCount;

   public CanvasHelper(Canvas canvas) {
      this.canvas = canvas;
   }

   public void repaint() {
      this.canvas.repaint();
   }

   public int mapKey(int keyCode) {
      return this.canvas.getGameAction(keyCode);
   }

   static {
      lastKey = 0;
      keyState = 0;
      frameCount = 0;
      tickCount = 0;
   }
}
