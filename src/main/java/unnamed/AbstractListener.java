/*
 * Gives every CanvasListener callback an empty body, so a subclass overrides only the events it
 * handles.
 */
package unnamed;

public abstract class AbstractListener implements CanvasListener {
   public void paint(GameGraphics graphics) {
   }

   public void onHide() {
   }

   public void onKeyPressed(int keyCode) {
   }

   public void onKeyReleased(int keyCode) {
   }

   public void onCommand() {
   }
}
