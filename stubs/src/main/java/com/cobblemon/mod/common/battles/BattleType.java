// Stand-in for Cobblemon: how many actors fight per side and how many Pokemon each has out.
package com.cobblemon.mod.common.battles;

public record BattleType(int actorsPerSide, int slotsPerActor) {
    public static final BattleType SINGLES = new BattleType(1, 1);
    public static final BattleType DOUBLES = new BattleType(1, 2);
    public static final BattleType TRIPLES = new BattleType(1, 3);
    public static final BattleType MULTI = new BattleType(2, 1);

    public int getActorsPerSide() {
        return actorsPerSide;
    }

    public int getSlotsPerActor() {
        return slotsPerActor;
    }
}
