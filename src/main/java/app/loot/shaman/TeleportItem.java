package app.loot.shaman;

public enum TeleportItem {
    XERICS_TALISMAN(13393, false),
    KHAREDSTS_MEMOIRS(21760, false),
    // To a fairy ring, which takes a dramen or lunar staff.
    QUEST_POINT_CAPE(9813, true);

    private final int itemId;
    private final boolean requiresStaff;

    TeleportItem(int itemId, boolean requiresStaff) {
        this.itemId = itemId;
        this.requiresStaff = requiresStaff;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean requiresStaff() {
        return requiresStaff;
    }
}
