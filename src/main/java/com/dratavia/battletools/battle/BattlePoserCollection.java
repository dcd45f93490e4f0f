/*
 * Gathers the PokeMarker entities around a battle into one stack per actor on each side, sized by
 * the BattleType, and keeps the finished collections in a static registry keyed by UUID. create()
 * picks the channel of the nearest marker whose markers fill every trainer and Pokémon slot, and
 * returns null if no channel does. Callers register the result with put(). Later, forActor and
 * forPokemon bind battle actors and Pokémon to markers on first request, and clear() releases
 * those bindings while keeping the markers.
 */
package com.dratavia.battletools.battle;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleType;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.dratavia.battletools.BattleTools;
import com.dratavia.battletools.entity.PokeMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class BattlePoserCollection {
    /**
     * Static registry shared by every collection, filled by put() and emptied by remove(); get,
     * has and the static getChannel only read it.
     */
    private static final Map<UUID, BattlePoserCollection> posers = new HashMap<>();

    /**
     * Returns null without registering when population fails, so callers must check the result
     * before passing it to put().
     */
    public static BattlePoserCollection create(BattleType type, List<Entity> entityList, AABB aabb) {
        BattlePoserCollection out = new BattlePoserCollection(type, aabb);
        if (!out.populate(entityList, aabb)) {
            BattleTools.LOGGER.warn("failed to populate from {} entities", entityList.size());
            return null;
        }
        return out;
    }

    public static BattlePoserCollection get(UUID id) {
        return posers.get(id);
    }

    /**
     * Gives an empty Optional for an unregistered id instead of throwing.
     */
    public static Optional<Integer> getChannel(UUID id) {
        if (!has(id)) return Optional.empty();
        return Optional.of(posers.get(id).getChannel());
    }

    /**
     * Logs before removing, so an unknown id is still logged and then returns null.
     */
    public static BattlePoserCollection remove(UUID id) {
        BattleTools.LOGGER.info("cleared battle {}", id.toString());
        return posers.remove(id);
    }

    public static boolean has(UUID id) {
        return posers.containsKey(id);
    }

    /**
     * One battle actor's markers: head is the trainer marker and mons holds one marker per slot.
     * boundActor and boundPokemon record which actor and Pokémon currently use them.
     */
    private static class ActorStack {

        private PokeMarker head;
        private final PokeMarker[] mons;
        public BattleActor boundActor;
        public final BattlePokemon[] boundPokemon;

        public ActorStack(int slots) {
            this.mons = new PokeMarker[slots];
            this.boundPokemon = new BattlePokemon[slots];
        }

        /**
         * The first non-null actor claims the stack; the same actor gets the head back again, and
         * any other actor gets null.
         */
        public PokeMarker bind(BattleActor actor) {
            if (actor == null) return null;
            if (this.boundActor == actor) return head;
            if (this.boundActor != null) return null;
            this.boundActor = actor;
            return head;
        }

        /**
         * An actor that does not own the stack gets null. An unowned stack is claimed by the
         * Pokémon's actor, and a Pokémon that is already bound gets its existing slot back.
         */
        public PokeMarker bind(BattlePokemon pokemon) {
            if (pokemon == null) return null;
            if (this.boundActor == pokemon.getActor()) {
                for (int i = 0; i < this.boundPokemon.length; ++i) {
                    BattlePokemon bound = this.boundPokemon[i];
                    if (bound == pokemon) return mons[i];
                }
            } else if (this.boundActor != null) {
                return null;
            } else {
                this.boundActor = pokemon.getActor();
            }
            for (int i = 0; i < this.boundPokemon.length; ++i) {
                BattlePokemon bound = this.boundPokemon[i];
                // A slot is reused once its Pokémon is no longer sent out. For example, with two
                // slots where slot 1 holds a recalled Pokémon, a new Pokémon takes slot 1, and
                // null is returned when every slot is active.
                if (bound == null || !bound.isSentOut()) {
                    boundPokemon[i] = pokemon;
                    return mons[i];
                }
            }
            return null;
        }

        /**
         * The first marker wins, so a second trainer marker for the same actor is rejected and
         * add() reports false.
         */
        public boolean setHead(PokeMarker head) {
            if (this.head == null && head != null) {
                this.head = head;
                return true;
            } else {
                return false;
            }
        }

        /**
         * An out-of-range slot index throws here and add() catches it.
         */
        public boolean setMon(int i, PokeMarker marker) {
            if (this.mons[i] == null && marker != null) {
                mons[i] = marker;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Drops only the bindings; head and mons stay, so the stack can be bound again for a new
         * battle.
         */
        public void clear() {
            boundActor = null;
            Arrays.fill(boundPokemon, null);
        }

        public PokeMarker getMon(int i) {
            return mons[i];
        }

        public PokeMarker[] getMons() {
            return mons;
        }

        public PokeMarker getHead() {
            return head;
        }

        public boolean populated() {
            if (head == null) return false;
            for (PokeMarker marker : mons) {
                if (marker == null) return false;
            }
            return true;
        }
    }

    /**
     * The marker's team, actor index and slot index choose where it goes. A wrong channel, an
     * occupied slot or an out-of-range index all yield false.
     */
    private boolean add(PokeMarker marker) {
        if (marker.getChannel() != channel) return false;
        try {
            if (marker.isTeamOne()) {
                if (marker.isTrainer()) return actors1[marker.getActorIndex()].setHead(marker);
                else return actors1[marker.getActorIndex()].setMon(marker.getSlotIndex(), marker);
            } else {
                if (marker.isTrainer()) return actors2[marker.getActorIndex()].setHead(marker);
                else return actors2[marker.getActorIndex()].setMon(marker.getSlotIndex(), marker);
            }
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Once true, the result is cached and the stacks are not checked again.
     */
    public boolean populated() {
        if (populated) return true;
        for (ActorStack stack : actors1) {
            if (!stack.populated()) return false;
        }
        for (ActorStack stack : actors2) {
            if (!stack.populated()) return false;
        }
        populated = true;
        return true;
    }

    // Tries the channels of the nearest markers first until every slot is filled.
    private boolean populate(List<Entity> entityList, AABB aabb) {
        List<PokeMarker> list = new ArrayList<>();
        for (Entity entity : entityList) {
            if (entity instanceof PokeMarker marker) {
                list.add(marker);
            }
        }
        // Markers are ranked by squared distance to the centre of the search box.
        list.sort(Comparator.comparingDouble(marker -> marker.distanceToSqr(aabb.getCenter())));
        List<PokeMarker> nextTime = new ArrayList<>();
        while (!list.isEmpty()) {
            nextTime.clear();
            // Each round starts from empty stacks, so only one channel's markers are taken.
            for (int i = 0; i < actors1.length; ++i) {
                actors1[i] = new ActorStack(type.getSlotsPerActor());
                actors2[i] = new ActorStack(type.getSlotsPerActor());
            }
            // The nearest remaining marker decides this round's channel.
            channel = list.getFirst().getChannel();
            for (PokeMarker marker : list) {
                // Markers of the current channel that fail to fit are dropped rather than retried.
                // For example, channels [3, 5, 3] run channel 3 first and carry only the 5 marker
                // into the next round, so the list shrinks every round and the loop ends.
                if (!add(marker) && marker.getChannel() != channel) nextTime.add(marker);
            }
            if (populated()) return true;
            list.clear();
            list.addAll(nextTime);
        }
        return false;
    }

    /**
     * Looks up, or claims, the actor's stack index first. An index of -1 or a missing side throws,
     * and that is caught and returned as null.
     */
    public PokeMarker forActor(BattleActor actor) {
        PokemonBattle battle = actor.getBattle();
        int i = getActorIndex(actor);
        try {
            if (battle.getSide1().equals(actor.getSide())) {
                return actors1[i].bind(actor);
            } else if (battle.getSide2().equals(actor.getSide())) {
                return actors2[i].bind(actor);
            } else return null;
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Stacks are handed out in the order actors ask: the first stack already bound to this actor,
     * otherwise the first free one, which is bound on the spot. The result is -1 when the side is
     * full or unknown.
     */
    public int getActorIndex(BattleActor actor) {
        PokemonBattle battle = actor.getBattle();
        int i = -1;
        try {
            if (battle.getSide1().equals(actor.getSide())) {
                for (i = 0; i < actors1.length; ++i) {
                    if (actors1[i].boundActor == actor) return i;
                    else if (actors1[i].boundActor == null) {
                        actors1[i].bind(actor);
                        return i;
                    }
                }
            } else if (battle.getSide2().equals(actor.getSide())) {
                for (i = 0; i < actors2.length; ++i) {
                    if (actors2[i].boundActor == actor) return i;
                    else if (actors2[i].boundActor == null) {
                        actors2[i].bind(actor);
                        return i;
                    }
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            return -1;
        }
        return -1;
    }

    /**
     * Goes through the owning actor's index, so asking for a Pokémon also claims a stack for its
     * actor.
     */
    public PokeMarker forPokemon(BattlePokemon pokemon) {
        BattleActor actor = pokemon.getActor();
        PokemonBattle battle = actor.getBattle();
        int i = getActorIndex(actor);
        try {
            if (battle.getSide1().equals(actor.getSide())) {
                return actors1[i].bind(pokemon);
            } else if (battle.getSide2().equals(actor.getSide())) {
                return actors2[i].bind(pokemon);
            } else return null;
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            return null;
        }
    }
    /**
     * Releases the bindings on both sides so the markers can serve another battle.
     */
    public void clear() {
        for (int i = 0; i < this.type.getActorsPerSide(); ++i) {
            actors1[i].clear();
            actors2[i].clear();
        }
    }

    private final BattleType type;
    private final ActorStack[] actors1;
    private final ActorStack[] actors2;
    private final AABB aabb;
    /**
     * Set by populate(); add() accepts only markers on this channel.
     */
    private int channel;

    /**
     * Cache for populated(); it stays true once every stack has filled.
     */
    private boolean populated;

    private BattlePoserCollection(BattleType type, AABB aabb) {
        this.type = type;
        this.actors1 = new ActorStack[type.getActorsPerSide()];
        this.actors2 = new ActorStack[type.getActorsPerSide()];
        this.aabb = aabb;
        for (int i = 0; i < type.getActorsPerSide(); ++i) {
            actors1[i] = new ActorStack(type.getSlotsPerActor());
            actors2[i] = new ActorStack(type.getSlotsPerActor());
        }
    }

    public static BattlePoserCollection put(UUID id, BattlePoserCollection poser) {
        BattleTools.LOGGER.info("registered battle {}", id.toString());
        return posers.put(id, poser);
    }

    public int getChannel() {return channel;}

    public AABB getInitBoundingBox() { return aabb; }

    /**
     * Unions the box of every marker, each inflated by 12 horizontally and 14 vertically. For
     * example, a marker spanning x 0 to 1 contributes x -12 to 13. The result is null until the
     * collection is populated.
     */
    public AABB getBoundingBox() {
        if (!populated()) return null;
        AABB aabb = null;
        for (ActorStack stack : actors1) {
            if (stack.head != null) {
                aabb = aabb == null ? stack.head.getBoundingBox().inflate(12, 14, 12) : aabb.minmax(stack.head.getBoundingBox().inflate(12, 14, 12));
            }
            for (PokeMarker marker : stack.mons) {
                if (marker != null) aabb = aabb == null ? marker.getBoundingBox().inflate(12, 14, 12) : aabb.minmax(marker.getBoundingBox().inflate(12, 14, 12));
            }
        }
        for (ActorStack stack : actors2) {
            if (stack.head != null) {
                aabb = aabb == null ? stack.head.getBoundingBox().inflate(12, 14, 12) : aabb.minmax(stack.head.getBoundingBox().inflate(12, 14, 12));
            }
            for (PokeMarker marker : stack.mons) {
                if (marker != null) aabb = aabb == null ? marker.getBoundingBox().inflate(12, 14, 12) : aabb.minmax(marker.getBoundingBox().inflate(12, 14, 12));
            }
        }
        return aabb;
    }
}
