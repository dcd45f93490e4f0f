// Stand-in for Minecraft: the client's sound manager; it plays nothing and records what would play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    /** Each sound played, as "<sound> <what played it>", so a run can tell which clicks were heard. */
    public final List<String> played = new ArrayList<>();
}
