/*
 * Task that stops the plugin when it is paused and the local player is inside the configured room;
 * ShamanHelper does the room test.
 */
package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Stopping plugin", priority = 8, register = true)
public class StopShamanTask extends Task {
    private final SquireShamansPlugin plugin;
    private final ShamanHelper helper;
    private static int[] intConstants;
    private static final Logger log;

    static {
        initIntConstants();
        log = LoggerFactory.getLogger(StopShamanTask.class);
    }

    /**
     * Both guards must pass before forceStop runs. While the plugin is running, or the player is
     * outside the room, it returns the intConstants[0] flag without acting. After stopping, it
     * returns true.
     */
    public boolean run() {
        if (isZero(this.plugin.isPaused() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isZero(this.helper.isPlayerInRoom() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        this.plugin.forceStop();
        return intConstants[1] != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = (0x5E ^ 0x66 ^ (0xE ^ 0x7E)) & (0xD0 ^ 0xB5 ^ (0x68 ^ 0x45) ^ -" ".length());
        // Index 1 is a string length and holds 1, which makes the run result true after a stop.
        intConstants[1] = " ".length();
    }

    @Inject
    public StopShamanTask(final SquireShamansPlugin plugin, final ShamanHelper helper) {
        this.plugin = plugin;
        this.helper = helper;
    }
}
