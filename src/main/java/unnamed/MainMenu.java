/*
 * Main game menu: an implicit list whose selected index picks an action on the current ChessBoard,
 * which is fetched from the midlet on each selection. Saving and loading go through the inner
 * GameStorage, which keeps a single record in the "savefile" record store. The record holds a
 * header byte from the board, the side to move, ten rows of pieces and ten rows of history. The
 * new-game and level submenus are created on first use and reused after that.
 */
package unnamed;

import cynotra.GameMIDlet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class MainMenu extends List
    implements CommandListener
{

    private boolean loaded;
    public ChessBoard board;
    private GameStorage storage;
    private GameMIDlet midlet;
    private LevelMenu levelMenu;
    private SideSelectList newGameMenu;

    /**
     * Record layout: byte 0 is the board header, byte 1 the side to move, bytes 2..91 the piece
     * rows and bytes 92..181 the history rows, nine bytes per row.
     */
    private class GameStorage
    {

        private String fileName;

        public boolean saveGame(byte sideToMove, byte pieces[][], byte history[][])
        {
            RecordStore store = null;
            try
            {
                // Deleting any existing store first leaves the new store holding only the record
                // written below, which loadGame reads as the newest ID.
                String saveFiles[] = RecordStore.listRecordStores();
                if(saveFiles != null)
                {
                    for(int i = 0; i < saveFiles.length; i++)
                    {
                        if(saveFiles[i].equals(fileName))
                        {
                            RecordStore.deleteRecordStore(fileName);
                        }
                    }

                }
            }
            catch(Exception e)
            {
                return false;
            }
            try
            {
                store = RecordStore.openRecordStore(fileName, true);
            }
            catch(RecordStoreException e)
            {
                return false;
            }
            try
            {
                byte header[] = {
                    board.getHeaderByte(), sideToMove
                };
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.write(header);
                // write emits each whole row, but loadGame reads nine bytes per row at fixed
                // offsets, so the layout holds only while every row is nine bytes long.
                for(int i = 0; i < 10; i++)
                {
                    dos.write(pieces[i]);
                }

                for(int i = 0; i < 10; i++)
                {
                    dos.write(history[i]);
                }

                byte out[] = baos.toByteArray();
                // Any failure from here on returns false, and MainMenu then shows "File Not
                // Saved".
                store.addRecord(out, 0, out.length);
                store.closeRecordStore();
                dos.close();
                baos.close();
                return true;
            }
            catch(Exception e)
            {
                return false;
            }
        }

        public byte loadGame(byte pieces[][], byte history[][])
        {
            byte fileIndex = -1;
            RecordStore store = null;
            try
            {
                // With create set to false, a missing store throws a RecordStoreException
                // subclass, so that case ends in the -1 handler below.
                store = RecordStore.openRecordStore(fileName, false);
                String saves[] = RecordStore.listRecordStores();
                for(byte i = 0; i < saves.length; i++)
                {
                    if(saves[i].equals(fileName))
                    {
                        // getNextRecordID() - 1 is the ID of the last record added; after saveGame
                        // creates a fresh store, that ID is 1.
                        fileIndex = (byte)(store.getNextRecordID() - 1);
                    }
                }

                byte data[] = store.getRecord(fileIndex);
                board.setHeaderByte(data[0]);
                byte side = data[1];
                for(byte i = 0; i < 10; i++)
                {
                    for(byte j = 0; j < 9; j++)
                    {
                        pieces[i][j] = data[2 + i * 9 + j];
                    }

                }

                for(byte i = 0; i < 10; i++)
                {
                    for(byte j = 0; j < 9; j++)
                    {
                        history[i][j] = data[92 + i * 9 + j];
                    }

                }

                // Returns the stored side to move; every failure path returns -1 instead.
                return side;
            }
            catch(InvalidRecordIDException ire)
            {
                // A record ID with no record raises InvalidRecordIDException, which is the only
                // failure that alerts the user.
                ErrorAlert.show("No File Saved");
                return -1;
            }
            catch(RecordStoreNotOpenException e)
            {
                return -1;
            }
            catch(RecordStoreException e)
            {
                return -1;
            }
            finally
            {
                // An open store cannot be deleted, so saveGame could not replace it.
                if(store != null)
                {
                    try
                    {
                        store.closeRecordStore();
                    }
                    catch(RecordStoreException e) { }
                }
            }
        }

        GameStorage()
        {
            fileName = "savefile";
        }
    }


    public void showMenu()
    {
        Display.getDisplay(midlet).setCurrent(this);
    }

    public MainMenu(GameMIDlet midlet, ChessBoard board)
    {
        // IMPLICIT, so choosing an item fires SELECT_COMMAND.
        super("Chess Menu", List.IMPLICIT);
        loaded = false;
        storage = new GameStorage();
        this.board = board;
        this.midlet = midlet;
        append("0. (\u65B0\u6E38\u620F)New", null);
        append("1. (\u8F7D\u5165)Load", null);
        append("2. (\u4FDD\u5B58)Save", null);
        append("3. (\u7B49\u7EA7\u8BBE\u7F6E)Level", null);
        append("4. (\u6094\u68CB)Back Step", null);
        append("5. (\u5E2E\u52A9)Help", null);
        append("6. (\u8BBE\u7F6E)Settings", null);
        setCommandListener(this);
    }

    public void commandAction(Command com, Displayable d)
    {
        if(com == List.SELECT_COMMAND)
        {
            while(midlet.gameState != 2) ;
            ChessBoard gb = midlet.getGame();
            // Refreshes the board field so that later menus use the midlet's current game.
            board = gb;
            // The cases follow the order of the appended items, so reordering the append calls
            // changes which action runs.
            switch(getSelectedIndex())
            {
            case 0:
                if(newGameMenu == null)
                {
                    newGameMenu = new SideSelectList(midlet, gb);
                }
                newGameMenu.show();
                break;

            case 1:
                // loadGame fills the board's own piece and history arrays in place, and its
                // result, -1 on failure, goes to setSideToMove unchanged.
                byte side = storage.loadGame(gb.getPieces(), gb.getHistory());
                gb.setSideToMove(side);
                midlet.switchScreen(gb);
                break;

            case 2:
                // On failure the alert is shown and the menu does not switch back to the board.
                if(!storage.saveGame(gb.getSideToMove(), gb.getPieces(), gb.getHistory()))
                {
                    ErrorAlert.show("File Not Saved");
                    break;
                }
                midlet.switchScreen(gb);
                break;

            case 3:
                if(levelMenu == null)
                {
                    levelMenu = new LevelMenu(midlet, gb);
                }
                levelMenu.show();
                break;

            case 4:
                gb.stepBack();
                midlet.switchScreen(gb);
                break;

            case 5:
                // Help does nothing and leaves the menu showing.
                return;

            case 6:
                midlet.showSettings(this);
                break;
            }
        }
    }
}
