/*
 * Wraps an LCDUI Graphics and forwards drawing calls to it. The synchronized methods lock on this
 * wrapper, so they do not interleave with each other, and setGraphics swaps the target between
 * draws.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class GameGraphics {
   public Graphics graphics;

   public GameGraphics(Graphics graphics) {
      this.graphics = graphics;
   }

   public void setColor(int color) {
      this.graphics.setColor(color);
   }

   public void setColorRgb(int red, int green, int blue) {
      this.graphics.setColor(red, green, blue);
   }

   public synchronized void fillRect(int x, int y, int width, int height) {
      try {
         this.graphics.fillRect(x, y, width, height);
      } catch (Exception e) {
         System.out.println("GameGraphics fillRect Failure!");
         e.printStackTrace();
      }

   }

   public synchronized void drawText(String text, int x, int y, int anchor) {
      // The anchor argument is not passed on. drawString always gets 0, which MIDP treats as TOP |
      // LEFT.
      this.graphics.drawString(text, x, y, 0);
   }

   public synchronized void drawImage(GameImage image, int x, int y, int anchor) {
      this.graphics.drawImage(image.image, x, y, anchor);
   }

   public synchronized void drawRect(int x, int y, int width, int height) {
      this.graphics.drawRect(x, y, width, height);
   }

   public synchronized void setGraphics(Graphics graphics) {
      this.graphics = graphics;
   }
}
