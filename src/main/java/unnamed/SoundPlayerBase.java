package unnamed;

/**
 * Base of the game's sound players.
 */
public abstract class SoundPlayerBase
{
}
