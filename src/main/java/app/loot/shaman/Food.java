package app.loot.shaman;

public enum Food {
    SHARK(385),
    MONKFISH(7946),
    KARAMBWAN(3144);

    private final int foodId;

    Food(int foodId) {
        this.foodId = foodId;
    }

    public int getFoodId() {
        return foodId;
    }
}
