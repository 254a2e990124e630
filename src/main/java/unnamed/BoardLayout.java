/*
 * Holds screen, board and menu layout numbers as public static ints, assigned once in a static
 * initializer when the class is first used. They are not final, so any class can reassign them at
 * runtime and every later reader sees the new values.
 */
package unnamed;

public class BoardLayout {
   public static int BOARD_MARGIN_X;
   public static int BOARD_MARGIN_Y;
   public static int PIECE_MARGIN_X;
   public static int CELL_WIDTH;
   public static int CELL_HEIGHT;
   public static int PIECE_SIZE;
   public static int BOARD_ORIGIN_X;
   public static int BOARD_ORIGIN_Y;
   public static int TEXT_OFFSET_X;
   public static int TEXT_OFFSET_Y;
   public static int SELECTED_INDEX;
   public static int DEFAULT_INDEX;
   public static int SCREEN_WIDTH;
   public static int SCREEN_HEIGHT;
   public static int MENU_Y;
   public static int FONT_SIZE;
   public static int MARGIN_SMALL;
   public static int MARGIN_LARGE;
   public static int BUTTON_HEIGHT;

   static {
      BOARD_MARGIN_X = 1;
      BOARD_MARGIN_Y = 1;
      PIECE_MARGIN_X = 1;
      CELL_WIDTH = 20;
      CELL_HEIGHT = 20;
      PIECE_SIZE = 18;
      BOARD_ORIGIN_X = 0;
      BOARD_ORIGIN_Y = 0;
      TEXT_OFFSET_X = 22;
      TEXT_OFFSET_Y = 16;
      SELECTED_INDEX = 0;
      DEFAULT_INDEX = 0;
      // These are fixed numbers set here, not values read from the device screen.
      SCREEN_WIDTH = 160;
      SCREEN_HEIGHT = 154;
      MENU_Y = 170;
      FONT_SIZE = 28;
      MARGIN_SMALL = 10;
      MARGIN_LARGE = 24;
      BUTTON_HEIGHT = 18;
   }
}
