/*
 * Holds program-wide static settings and counters. Every field is public, static and mutable, so
 * any class reads and writes them directly without synchronisation, and the class keeps no
 * instance state. Fields with no initialiser start at Java's defaults, 0 or false.
 */
package unnamed;

import MainPackage.SpecifyCloseableCanvas;

public class GameConfig
{

    public static boolean paused;
    public static boolean debugMode;
    public static int originX;
    public static int cursorX;
    public static int pressedKey;
    public static int scrollX = 0;
    public static int scrollY = 0;
    public static int gridSize = 0;
    public static int zoom = 0;
    public static int eventCode = 0;
    public static int fontAlpha = 255;
    public static int fontBlue = 255;
    public static int fontGreen = 255;
    public static int height;
    public static int viewTop = 0;
    public static int fontRed = 0;
    public static int bestScore = 0;
    public static int turnCount = 0;
    public static int index = 0;
    public static int moveCount = 0;
    public static int animFrame = 0;
    public static int elapsed = 0;
    public static int factor = 0;
    public static int player = 0;
    public static int yPos = 0;
    public static int bonus = 0;
    public static int zoneX = 0;
    public static int winner = 0;
    public static int gameOver = 0;
    public static int level = 0;
    public static int auxCount = 0;
    public static int nodeCount = 0;
    public static int abCount = 0;
    public static int selected = 0;
    public static int yOffset = 0;
    public static int redValue = 0;
    public static int adjust = 0;
    public static int variant = 0;
    public static int numPlayers = 0;
    public static int speedLimit = 30;
    public static int lastMove = 0;
    public static int difficulty = 0;
    public static int mode = 2;
    public static int quality = 0;
    public static int maxDepth = 28;
    public static int jumpHeight = 15;
    public static int keyDelay = 100;
    public static int audioVolume = 100;
    public static int quitFlag = 0;
    public static int tickCount = 0;
    public static int cellSize = 80;
    public static int count = 23;
    public static int pieceType = 0;
    public static int jitter = 0;
    public static int startX = 76;
    public static int iconSize = 22;
    public static int kind = 0;
    public static int frameCount = 0;
    public static int reserved = 0;
    
    public GameConfig()
    {
    }

    /**
     * Delegates to SpecifyCloseableCanvas.initGameSettings. SplashScreen calls it on its splash
     * thread after drawing the first image and before the game is created.
     */
    public static void launch()
    {
        SpecifyCloseableCanvas.initGameSettings();
    }

}
