package unnamed;

import cynotra.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * The game screen. The board is indexed [row][col]: codes 1-7 are Black, starting in rows 0-3
 * (the searchers' side 0), codes 8-14 Red, starting in rows 6-9 (side 1). Red moves first.
 */
public class ChessBoard extends AbstractListener implements MoveListener
{
    // chariot, horse, elephant, advisor, general, advisor, elephant, horse, chariot
    private static final byte[] BACK_ROW = { 2, 3, 6, 5, 1, 5, 6, 3, 2 };
    // by code: Black's general, chariot, horse, cannon, advisor, elephant, soldier, then Red's
    private static final String NAMES = " \u5C06\u8F66\u9A6C\u7832\u58EB\u8C61\u5352"
        + "\u5E05\u8F66\u9A6C\u70AE\u4ED5\u76F8\u5175";

    private final GameMIDlet midlet;
    private final byte[][] pieces = new byte[10][9];
    // the board before the player's last move, and the side that was to move on it
    private final byte[][] history = new byte[10][9];
    private byte historySide;
    // 0 Red, 1 Black, as SideSelectList gives it; in the searchers' terms that is the computer's
    // side
    private byte playerSide;
    // in the searchers' terms: 1 Red, 0 Black
    private byte sideToMove;
    // the searchers' side that took the other general, -1 while the game goes on
    private int winner = -1;
    private int level = -1;
    private AbstractPlayer searcher;
    private AiThread ai;
    private int aiSide = -1;
    // the copy of the board the computer is searching, null when no reply is awaited
    private byte[][] pending;
    // true until the computer's first move of the game, while its fixed openings still apply
    private boolean opening;
    private int cursorX;
    private int cursorY;
    private int selectedX = -1;
    private int selectedY;
    private MainMenu menu;

    public ChessBoard(GameMIDlet midlet)
    {
        this.midlet = midlet;
        // Common: the searchers' default depth of 3
        setLevel(1);
        setSide((byte)0);
    }

    /**
     * A new game from the start position, the player taking Red (0) or Black (1).
     */
    public synchronized void setSide(byte side)
    {
        for(int row = 0; row < 10; row++)
        {
            for(int col = 0; col < 9; col++)
            {
                pieces[row][col] = 0;
            }
        }
        for(int col = 0; col < 9; col++)
        {
            pieces[0][col] = BACK_ROW[col];
            pieces[9][col] = (byte)(BACK_ROW[col] + 7);
        }
        for(int col = 0; col < 9; col += 2)
        {
            pieces[3][col] = 7;
            pieces[6][col] = 14;
        }
        pieces[2][1] = pieces[2][7] = 4;
        pieces[7][1] = pieces[7][7] = 11;
        copy(pieces, history);
        historySide = sideToMove = 1;
        opening = true;
        cursorX = 4;
        cursorY = side == 0 ? 9 : 0;
        playerSide = side;
        searcher.markNewGame();
        restart();
    }

    /**
     * 2 Expert, 1 Common, 0 Low.
     */
    public synchronized void setLevel(int level)
    {
        if(level == this.level)
        {
            return;
        }
        this.level = level;
        startComputer();
        if(pending != null)
        {
            requestMove();
        }
    }

    /**
     * An AiThread keeps its searcher and side, so a new one, with a searcher of its own, takes
     * over from the old, whose search may still be running.
     */
    private void startComputer()
    {
        if(ai != null)
        {
            ai.cancelSearch();
        }
        if(level == 2)
        {
            searcher = new SearchEngine();
            searcher.setSearchDepth(4);
        } else
        {
            searcher = new AiPlayer();
            searcher.setSearchDepth(level == 1 ? 3 : 2);
        }
        searcher.newGame = opening;
        ai = new AiThread(searcher, this, playerSide);
        aiSide = playerSide;
        ai.start();
    }

    /**
     * After the board has been set: no reply to an earlier board lands, and the computer moves if
     * it is its turn.
     */
    private void restart()
    {
        pending = null;
        if(aiSide != playerSide)
        {
            startComputer();
        }
        selectedX = -1;
        checkWinner();
        if(winner == -1 && sideToMove == playerSide)
        {
            requestMove();
        }
        midlet.getCanvas().repaint();
    }

    private void requestMove()
    {
        pending = new byte[10][9];
        copy(pieces, pending);
        ai.setBoard(pending);
    }

    public synchronized void onMoveFound(Move move)
    {
        if(Thread.currentThread() != ai)
        {
            return;
        }
        if(pending == null || searcher.board != pending)
        {
            // A reply to a board that was taken back or replaced is dropped; a board set since is
            // the thread's next search.
            return;
        }
        pending = null;
        opening = false;
        play(move.from.x, move.from.y, move.to.x, move.to.y);
        midlet.getCanvas().repaint();
    }

    private void play(int fromX, int fromY, int toX, int toY)
    {
        pieces[toY][toX] = pieces[fromY][fromX];
        pieces[fromY][fromX] = 0;
        sideToMove = (byte)(1 - sideToMove);
        checkWinner();
    }

    private void checkWinner()
    {
        // palaceStatus: -1 both generals stand, 0 only Red's, 1 Red's has fallen
        int status = MoveRules.palaceStatus(pieces);
        winner = status == -1 ? -1 : 1 - status;
    }

    public void onKeyPressed(int keyCode)
    {
        int action = midlet.createCanvasHelper().mapKey(keyCode);
        synchronized(this)
        {
            if(action == Canvas.UP && cursorY > 0)
            {
                cursorY--;
            } else
            if(action == Canvas.DOWN && cursorY < 9)
            {
                cursorY++;
            } else
            if(action == Canvas.LEFT && cursorX > 0)
            {
                cursorX--;
            } else
            if(action == Canvas.RIGHT && cursorX < 8)
            {
                cursorX++;
            } else
            if(action == Canvas.FIRE && winner == -1 && sideToMove != playerSide)
            {
                fire();
            }
        }
        midlet.getCanvas().repaint();
    }

    /**
     * Picks one of the player's pieces, or moves the picked one to the cursor when that is legal.
     */
    private void fire()
    {
        byte piece = pieces[cursorY][cursorX];
        if(playerSide == 0 ? MoveRules.isSecondSide(piece) : MoveRules.isFirstSide(piece))
        {
            selectedX = cursorX;
            selectedY = cursorY;
        } else
        if(selectedX != -1 && MoveRules.isLegalMove(pieces, selectedX, selectedY, cursorX, cursorY))
        {
            copy(pieces, history);
            historySide = sideToMove;
            play(selectedX, selectedY, cursorX, cursorY);
            selectedX = -1;
            if(winner == -1)
            {
                requestMove();
            }
        }
    }

    public void onCommand()
    {
        if(menu == null)
        {
            menu = new MainMenu(midlet, this);
        }
        menu.showMenu();
    }

    public synchronized void paint(GameGraphics g)
    {
        int width = midlet.getCanvas().getWidth();
        int cell = BoardLayout.CELL_WIDTH;
        // the 9 x 10 points, centred across the screen
        int left = (width - 8 * cell) / 2;
        int top = BoardLayout.MARGIN_SMALL;
        int half = BoardLayout.PIECE_SIZE / 2 - BoardLayout.PIECE_MARGIN_X;
        g.setColorRgb(240, 200, 130);
        g.fillRect(0, 0, width, midlet.getCanvas().getHeight());
        g.setColor(0);
        for(int row = 0; row < 10; row++)
        {
            g.fillRect(left, top + row * cell, 8 * cell + 1, 1);
        }
        for(int col = 0; col < 9; col++)
        {
            // the river cuts the inner lines between rows 4 and 5
            int gap = (col == 0 || col == 8) ? 0 : cell;
            g.fillRect(left + col * cell, top, 1, 4 * cell + 1);
            g.fillRect(left + col * cell, top + 4 * cell + gap, 1, 5 * cell + 1 - gap);
        }
        for(int row = 0; row < 10; row += 7)
        {
            g.graphics.drawLine(left + 3 * cell, top + row * cell, left + 5 * cell, top + (row + 2) * cell);
            g.graphics.drawLine(left + 5 * cell, top + row * cell, left + 3 * cell, top + (row + 2) * cell);
        }
        Font font = g.graphics.getFont();
        for(int row = 0; row < 10; row++)
        {
            for(int col = 0; col < 9; col++)
            {
                byte piece = pieces[row][col];
                int x = left + col * cell;
                int y = top + row * cell;
                if(piece != 0)
                {
                    if(col == selectedX && row == selectedY)
                    {
                        g.setColor(0x008800);
                    } else
                    {
                        g.setColor(MoveRules.isSecondSide(piece) ? 0xcc0000 : 0x202020);
                    }
                    g.fillRect(x - half, y - half, 2 * half, 2 * half);
                    g.setColor(0xffffff);
                    char name = NAMES.charAt(piece);
                    g.drawText(String.valueOf(name), x - font.charWidth(name) / 2, y - font.getHeight() / 2, 0);
                }
                if(col == cursorX && row == cursorY)
                {
                    g.setColor(0x0000ff);
                    g.drawRect(x - half, y - half, 2 * half - 1, 2 * half - 1);
                    g.drawRect(x - half + 1, y - half + 1, 2 * half - 3, 2 * half - 3);
                }
            }
        }
        if(winner != -1)
        {
            g.setColor(0);
            g.drawText(winner == 1 ? "(\u7EA2\u65B9\u80DC)Red wins" : "(\u9ED1\u65B9\u80DC)Black wins",
                left, top + 9 * cell + half + 2, 0);
        }
    }

    public byte[][] getPieces()
    {
        return pieces;
    }

    public byte[][] getHistory()
    {
        return history;
    }

    public byte getSideToMove()
    {
        return sideToMove;
    }

    /**
     * Continues a loaded game from its board; -1, no side, leaves the game as it was.
     */
    public synchronized void setSideToMove(byte side)
    {
        if(side != 0 && side != 1)
        {
            return;
        }
        sideToMove = side;
        // a saved history is the board before the player's move
        historySide = (byte)(1 - playerSide);
        opening = false;
        searcher.newGame = false;
        restart();
    }

    /**
     * The player's side, byte 0 of a saved game.
     */
    public byte getHeaderByte()
    {
        return playerSide;
    }

    public synchronized void setHeaderByte(byte header)
    {
        pending = null;
        playerSide = header;
    }

    /**
     * Takes back the player's last move and the computer's reply.
     */
    public synchronized void stepBack()
    {
        copy(history, pieces);
        sideToMove = historySide;
        restart();
    }

    private static void copy(byte[][] from, byte[][] to)
    {
        for(int row = 0; row < 10; row++)
        {
            System.arraycopy(from[row], 0, to[row], 0, 9);
        }
    }
}
