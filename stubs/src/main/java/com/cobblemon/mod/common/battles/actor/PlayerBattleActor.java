// Stand-in for Cobblemon: a player fighting with its party.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.battles.model.actor.EntityBackedBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerBattleActor extends BattleActor implements EntityBackedBattleActor<ServerPlayer> {
    private final ServerPlayer player;

    /**
     * Takes the player itself, while Cobblemon's actor takes its uuid and looks the player up.
     */
    public PlayerBattleActor(ServerPlayer player, List<BattlePokemon> pokemonList) {
        super(pokemonList);
        this.player = player;
    }

    @Override
    public ServerPlayer getEntity() {
        return player;
    }
}
