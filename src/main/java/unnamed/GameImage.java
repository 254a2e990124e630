/*
 * Wraps an MIDP Image and adds a GameGraphics that is created on first use and then cached. Both
 * static factories return null instead of throwing when creation fails, so callers need to check
 * the result.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class GameImage
{

    public Image image;
    public GameGraphics graphics;

    private GameImage(Image image)
    {
        this.image = image;
    }

    public int getWidth()
    {
        return image.getWidth();
    }

    public int getHeight()
    {
        return image.getHeight();
    }

    public static synchronized GameImage createBlank(int width, int height)
    {
        try
        {
            // createImage(width, height) gives a mutable image, which getGraphics can draw on;
            // Image.getGraphics rejects the immutable images that loadImage returns.
            return new GameImage(Image.createImage(width, height));
        }
        catch(Exception e)
        {
            return null;
        }
    }

    public static synchronized GameImage loadImage(String path)
    {
        try
        {
            return new GameImage(Image.createImage(path));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    public synchronized GameGraphics getGraphics()
    {
        if(graphics == null)
        {
            graphics = new GameGraphics(image.getGraphics());
        }
        return graphics;
    }
}
