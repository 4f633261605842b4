package app.loot.shaman;

public enum Cure {
    ANTIDOTE_PLUS_PLUS(5952),
    SUPERANTIPOISON(2448),
    ANTIPOISON(2446);

    private final int itemId;

    Cure(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
