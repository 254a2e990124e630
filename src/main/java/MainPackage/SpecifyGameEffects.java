/*
 * Declares the data of a sound player built on SoundPlayerBase: a static slot for a shared player,
 * the class names used to look up the platform Sound class and this class by name, two volatile
 * fields for state read across threads, the platform Sound object, and six constant byte arrays
 * named as game tracks.
 */
package MainPackage;

import com.nokia.mid.sound.Sound;

import unnamed.SoundPlayerBase;

public class SpecifyGameEffects extends SoundPlayerBase
{
    /**
     * Typed as the base class and null until assigned, so holders of it see only the
     * SoundPlayerBase interface.
     */
    private static SoundPlayerBase instance = null;
    /**
     * Public, non-final strings, so other code can change which class names are used before they
     * are read.
     */
    public static String soundClassName = "com.nokia.mid.sound.Sound";
    public static String effectsClassName = "MainPackage.SpecifyGameEffects";

    /**
     * volatile makes a write from one thread visible to others, but a read-then-write on these
     * fields is still not atomic.
     */
    private volatile boolean playing = true;
    /**
     * Null when the player is constructed.
     */
    private Sound sound = null;
    private volatile int state = 0;
    
    /**
     * As static final arrays these are built once at class initialization; final fixes the
     * references, not the bytes, which any code in this class can still change.
     */
    private final static byte[] trackIntro = { 2, 74, 58, -128, 64, 0, -13, 72, 34, -61, 76, 53, 2, -84, 34, -64, 0 };
    private final static byte[] trackWin = { 2, 74, 58, -128, 64, 1, 82, 72, 45, 2, 113, 73, 24, 32, -44, 18, 114, 0, 0 };
    private final static byte[] trackLose = { 2, 74, 58, -128, 64, 0, -46, -56, 49, 3, -112, 35, 18, -80, 0 };
    private final static byte[] trackMove = { 2, 74, 58, -128, 64, 6, -78, 8, 34, -126, -56, 44, -61, 12, 52, -125, 76, 48, -62, -56, 44, -62, 108, 34, -126, 44, 42, -62, -56, 44, -62, -52, 44, -125, 76, 73, 22, 19, 33, 20, 16, -127, 20, 19, 65, 54, 17, 98, 13, 32, -45, 18, 69, -120, 56, -61, 76, 48, -62, -52, 38, -126, 44, 38, -62, -48, 44, -45, 80, 73, 22, -109, 65, 22, 32, -45, 12, 16, -79, 0, 0 };
    private final static byte[] trackCapture = { 2, 74, 58, -128, 64, 4, 17, -24, 44, -45, 16, 44, -62, 108, 44, -61, 12, 52, -62, -52, 42, -46, -48, 42, -62, 108, 34, -46, 112, 42, -62, 12, 44, -45, 16, 44, -62, 108, 44, -61, 12, 52, -62, -52, 42, -61, 76, 48, -61, -116, 52, -125, 76, 0 };
    private final static byte[] trackTitle = { 2, 74, 58, 64, 4, 1, -1, 22, -94, -80, 33, 2, -75, 33, 2, -80, 33, 
    2, -87, 34, -60, -100, 97, 6, 28, 97, 86, -112, -127, 80, 22, 33, 8, 17, -119, 22, 19, 97, 84, 16, -95, -122, 
    21, 97, 6, 21, -119, 86, 16, 65, 84, -107, 97, 6, 26, 65, -60, 16, 97, -122, -112, -127, -122, 16, 65, 18, 
    21, 97, -122, 26, 66, -118, -96, -101, 8, -92, -126, 8, 49, 38, 24, 85, -124, 16, 85, -124, 16, -125, 73, 
    32, -61, 72, 32, -124, -111, 65, 6, 17, -119, 10, 17, 97, 54, 16, 65, -122, -112, -127, -122, 21, 97, 6, 21, 
    -119, 86, 16, 65, 84, -107, 97, -122, 26, 65, -60, 21, 97, -124, 16, -127, 100, 40, -117, 18, 113, -124, 40, 
    66, -122, -112, -94, 44, 73, -58, 28, 65, -92, -102, 97, -58, 40, -117, 72, 64, -118, 18, 105, -118, 38, 84, 
    -100, 65, 10, 16, -94, -118, -64, -124, 10, -64, -124, 10, -92, -101, 8, -80, -125, 8, -79, 39, 24, 65, 4, 24, 
    85, -92, 32, 84, 36, 16, -94, 44, 73, -128, 28, 97, 6, 28, 97, 4, 16, 97, 84, 16, 97, 8, 16, -95, -90, 28, 97, 
    -58, 40, -117, 9, -91, 39, 24, 65, -121, 24, -94, 105, 38, -62, 20, 42, -126, 113, 33, 66, 41, 32, -124, -107, 
    105, 8, 21, 97, 88, 16, -127, 80, 16, 97, 100, -112, -95, 88, 16, -127, 86, 19, 97, 54, 22, 65, 50, -112, 33, 
    6, 21, -127, 8, 21, -127, 8, 21, -119, 100, 19, 41, 6, 17, 97, 84, 16, -95, -122, 21, 97, 6, 21, -119, 86, 16, 
    65, 84, -107, 97, 6, 26, 65, -60, 16, 97, -122, -112, -127, -122, 16, 65, 18, 21, 97, -122, 26, 66, -118, -96, 
    -101, 8, -92, -126, 8, 49, 38, 24, 85, -124, 16, 85, -124, 16, -125, 73, 32, -61, 72, 32, -124, -111, 65, 6, 17, 
    -119, 10, 17, 97, 54, 16, 65, -122, -112, -127, -122, 21, 97, 6, 21, -119, 86, 16, 65, 84, -107, 97, -122, 26, 
    65, -60, 21, 97, -124, 16, -127, 100, 0, 0 };

}
