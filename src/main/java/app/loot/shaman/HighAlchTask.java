package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchTask extends Task {
    private final ShamanHelper context;
    private final SquireShamanConfig config;
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    @Inject
    public HighAlchTask(final ShamanHelper context, final SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean run() {
        if (isZero(this.config.alch() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        final Item item = Inventory.getFirst(it -> ItemLooter.alchItems.contains(it.getName()));
        if (isNull(item)) {
            return intConstants[0] != 0;
        }
        final SpellBook.Standard alchemy = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (isZero(alchemy.canCast() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        Magic.cast(alchemy);
        item.interact("  ".length() & ((0xFC ^ 0xBB) ^ -" ".length()), MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return " ".length() != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initIntConstants() {
        (intConstants = new int[2])[0] = ((0x70 ^ 0x54) & ~(0xBF ^ 0x9B));
        intConstants[1] = " ".length();
    }
}
