/*
 * Shows error messages in an alert. init stores the display and icon, and must run first; each
 * show call then prints the message, builds a fresh alert with that text and makes it current.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class ErrorAlert extends Alert
{

    private static Display display;
    private static Image icon;
    private static ErrorAlert instance = null;
    public static boolean shown = false;

    private ErrorAlert()
    {
        super("Error");
        setType(AlertType.ERROR);
        // 0x493e0 ms is 300000 ms, so the alert stays up for five minutes unless dismissed.
        setTimeout(0x493e0);
        setImage(icon);
    }

    public static void init(Image _icon, Display _display)
    {
    	icon = _icon;
    	display = _display;
    }
    public static synchronized void show(String s)
    {
        if(instance != null)
        {
            instance = null;
        }
        instance = new ErrorAlert();
        System.out.println(s);
        try
        {
            instance.setString(s);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        display.setCurrent(instance);
    }

}
