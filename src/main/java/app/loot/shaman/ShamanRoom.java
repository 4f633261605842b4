package app.loot.shaman;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public enum ShamanRoom {
    WEST(ShamanHelper.AREA_WEST, ShamanHelper.POINT_WEST),
    CENTRE(ShamanHelper.AREA_CENTRE, ShamanHelper.POINT_CENTRE),
    EAST(ShamanHelper.AREA_EAST, ShamanHelper.POINT_EAST);

    private final WorldArea area;
    private final WorldPoint walkPoint;

    ShamanRoom(WorldArea area, WorldPoint walkPoint) {
        this.area = area;
        this.walkPoint = walkPoint;
    }

    public WorldArea getArea() {
        return area;
    }

    public WorldPoint getWalkPoint() {
        return walkPoint;
    }
}
