package cynotra;

import MainPackage.SpecifyCloseableCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.BoardHost;
import unnamed.CanvasHelper;
import unnamed.CanvasListener;
import unnamed.ChessBoard;
import unnamed.ErrorAlert;
import unnamed.MainMenu;
import unnamed.OptionList;
import unnamed.ScreenCallback;
import unnamed.SettingsList;
import unnamed.SettingsStore;
import unnamed.SplashScreen;
import unnamed.StringTable;

/**
 * MIDlet that owns the single game canvas and switches screens and lists on the display.
 */
public class GameMIDlet extends MIDlet implements ScreenCallback
{
	private SettingsList settingsList;
	private MainMenu mainMenu;
	private final StringTable resources;
	private ChessBoard game;
	public int gameState;
	private Canvas gameCanvas;
	private Image logoImage;
	// what each player typed and chose in PlayerInfoForm; a name not set yet reads "Player" + i
	private final String[] playerNames = new String[2];
	private final int[] playerHeads = { 0, 1 };
	
	public GameMIDlet()
	{
		settingsList = null;
		game = null;
		gameState = 0;
		// game is still null here; the ChessBoard is only built later by createGame.
		mainMenu = new MainMenu(this, game);
		System.out.println("GameMidlet()");
		// The canvas is created before the StringTable on the next line.
		gameCanvas = createCanvas();
		resources = new StringTable(System.getProperty("microedition.locale"), System.getProperty("microedition.encoding"));
		try
		{
			// If the logo cannot be loaded, logoImage stays null and ErrorAlert.init receives
			// null.
			logoImage = Image.createImage("/images/logo.png");
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		ErrorAlert.init(logoImage, Display.getDisplay(this));
	}

	protected void pauseApp()
	{
	}

	/**
	 * startApp runs on the first start and again after every resume, so each call builds and shows
	 * a new splash screen.
	 */
	protected void startApp()
	{
		SplashScreen splashscreen = new SplashScreen(this, mainMenu, gameCanvas);
		// The splash is made current on the canvas before it starts running.
		switchScreen(splashscreen);
		splashscreen.start();
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public void showGameScreen(CanvasListener screen)
	{
		((BoardHost)gameCanvas).setScreen(screen);
	}

	public Canvas getCanvas()
	{
		return gameCanvas;
	}

	public Canvas createCanvas()
	{
		return SpecifyCloseableCanvas.getCanvas();
	}

	public void showOptionList(String label, boolean flag)
	{
		Display display = Display.getDisplay(this);
		OptionList optionList = new OptionList(this, resources, label, flag);
		display.setCurrent(optionList);
	}

	public void leaveSettings(Displayable displayable)
	{
		// settingsList is cleared here, so setOption and backToSettings need it set again before
		// they are used.
		settingsList = null;
		Display display = Display.getDisplay(this);
		display.setCurrent(displayable);
	}

	public void setOption(String label, boolean flag)
	{
		// The VIBRATION label is saved through setVibrationOn and shown in row 1. The SOUND label
		// is saved through setSoundOn in row 0. Any other label changes nothing but still shows
		// the alert.
		if(label.equals(resources.getString(StringTable.VIBRATION)))
		{
			SettingsStore.setVibrationOn(flag);
			settingsList.refreshSecondOption(flag);
		} else
		if(label.equals(resources.getString(StringTable.SOUND)))
		{
			SettingsStore.setSoundOn(flag);
			settingsList.refreshFirstOption(flag);
		}
		Alert alert = new Alert(null, label + " " + settingsList.formatOption(flag), null, AlertType.CONFIRMATION);
		// The alert stays for 4000 ms; the display then returns to settingsList.
		alert.setTimeout(4000);
		Display display = Display.getDisplay(this);
		display.setCurrent(alert, settingsList);
	}

	/**
	 * Builds the settings screen, whose Back returns to menu, and shows it.
	 */
	public void showSettings(Displayable menu)
	{
		settingsList = new SettingsList(this, resources, menu);
		Display display = Display.getDisplay(this);
		display.setCurrent(settingsList);
	}

	public void backToSettings()
	{
		Display display = Display.getDisplay(this);
		display.setCurrent(settingsList);
	}

	/**
	 * The screen is set before the canvas becomes current, so the first paint already has a
	 * screen. serviceRepaints flushes that paint before returning.
	 */
	public void switchScreen(CanvasListener screen)
	{
		((BoardHost)getCanvas()).setScreen(screen);
		Display display = Display.getDisplay(this);
		display.setCurrent(gameCanvas);
		gameCanvas.serviceRepaints();
		showGameScreen(screen);
	}

	public void pushScreen(Displayable displayable)
	{
		Display display = Display.getDisplay(this);
		display.setCurrent(displayable);
	}

	public CanvasHelper createCanvasHelper()
	{
		return new CanvasHelper(gameCanvas);
	}

	public void createGame()
	{
		// The board is built on a background thread only while gameState is 0. The state is 1
		// during construction and 2 after, so later calls do nothing.
		if(gameState == 0)
		{
			(new Thread() {

				public void run()
				{
					synchronized(this)
					{
						gameState = 1;
						game = new ChessBoard(GameMIDlet.this);
						gameState = 2;
					}
				}
			}).start();
		}
	}

	public ChessBoard getGame()
	{
		return game;
	}

	/**
	 * Always 2.
	 */
	public int getPlayerCount()
	{
		return 2;
	}

	public int getPlayerHead(int player)
	{
		return playerHeads[player];
	}

	public String getPlayerName(int i)
	{
		if(playerNames[i] != null)
		{
			return playerNames[i];
		}
		return "Player" + i;
	}

	/**
	 * PlayerInfoForm's Ok: the player took the name and the head.
	 */
	public void setPlayerInfo(int player, int head, String name)
	{
		playerNames[player] = name;
		playerHeads[player] = head;
	}

}
