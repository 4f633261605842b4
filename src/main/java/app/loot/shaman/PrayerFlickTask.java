package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Pray Flicking", priority = Integer.MAX_VALUE)
public class PrayerFlickTask extends Task {
    private static final Logger log = LoggerFactory.getLogger(PrayerFlickTask.class);
    private static int[] intConstants;
    private final ShamanHelper context;
    private final SquireShamanConfig config;

    static {
        initIntConstants();
    }

    @Inject
    public PrayerFlickTask(final ShamanHelper context, final SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean run() {
        if (isZero(config.room().getArea().contains(Players.getLocal()) ? 1 : 0)) {
            return toggleQuickPrayer();
        }

        final Widget quickPrayer = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);
        if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0) && isNonZero(this.config.prayFlick() ? 1 : 0)) {
            // Two clicks turn the quick prayer off and on again within the same tick
            WidgetPackets.widgetFirstOption(quickPrayer);
            WidgetPackets.widgetFirstOption(quickPrayer);
        } else if (isZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
            WidgetPackets.widgetFirstOption(quickPrayer);
        }

        return intConstants[0] != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private boolean activatePrayers(final List<Prayer> list, final boolean b) {
        int n = intConstants[1];
        for (final Prayer prayer : list) {
            if (isNonZero(Prayers.isEnabled(prayer) ? 1 : 0) || isNonZero(b ? 1 : 0)) {
                final Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) {
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
            }
            else {
                if (!isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                    continue;
                }
                n = intConstants[0];
            }
        }
        return (n & " ".length()) != 0x0;
    }

    private static void initIntConstants() {
        (intConstants = new int[2])[0] = " ".length();
        intConstants[1] = ((0x4E ^ 0x1A ^ (0xBA ^ 0x8F)) & ((0x29 ^ 0x18 ^ (0x22 ^ 0x64)) ^ -" ".length()));
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private boolean toggleQuickPrayer() {
        if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
            Prayers.toggleQuickPrayer((" ".length() & (("  ".length() ^ -" ".length()) ^ (0x56 ^ 0x51))) != 0x0);
            return " ".length() != 0;
        }
        return intConstants[1] != 0;
    }
}
