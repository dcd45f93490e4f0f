// Stand-in for Cobblemon: a battle's format.
package com.cobblemon.mod.common.battles;

/**
 * Holds only the type, while Cobblemon's format also names a generation and rules.
 */
public record BattleFormat(BattleType battleType) {
    public static final BattleFormat GEN_9_SINGLES = new BattleFormat(BattleType.SINGLES);
    public static final BattleFormat GEN_9_DOUBLES = new BattleFormat(BattleType.DOUBLES);
    public static final BattleFormat GEN_9_TRIPLES = new BattleFormat(BattleType.TRIPLES);
    public static final BattleFormat GEN_9_MULTI = new BattleFormat(BattleType.MULTI);

    public BattleType getBattleType() {
        return battleType;
    }
}
