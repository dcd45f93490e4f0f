// Stand-in for NeoForge: helpers for conditional recipes (none used).
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
