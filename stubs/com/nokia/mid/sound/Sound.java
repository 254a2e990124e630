package com.nokia.mid.sound;

/**
 * Stand-in for Nokia's UI API, which no registry serves. The game only declares a field of this
 * type, so it has no members.
 */
public class Sound
{
}
