// The example host: loads the mod the way the game does (client dist with its integrated server), then plays one
// short scene through the registries and player input alone, printing what a player would see at each step.
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;

/**
 * Static state shared by the helpers: main sets client, level and player before any helper runs,
 * and remote before use or screen, both of which put that stack in the player's hand.
 */
public class Scene {
    static Minecraft client;
    static ServerLevel level;
    static ServerPlayer player;
    static ItemStack remote;

    public static void main(String[] args) {
        ModLoader loader = ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        // The client is started with this server, and client.player.server is then the server-side
        // player that every helper moves and equips.
        client = loader.startClient(server);
        level = server.overworld();
        player = client.player.server;
        // A 17 by 17 stone floor at y 63 from -8 to 8 on x and z, so every block, marker and
        // Pokemon below has ground; flag 2 sends the change to clients.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 2);
        System.out.println("Loaded " + loader.mods.getFirst().getModId() + " with " + loader.modInstances.size() + " mod classes");

        BlockPos observer = new BlockPos(-3, 64, 0), beacon = new BlockPos(3, 64, 0);
        // The player stands 3.5 blocks south of each block with yaw 180, so it looks north and
        // getStateForPlacement turns both blocks to face south.
        place(item("battle_observer"), observer.below(), new Vec3(-3.5, 64, 3.5));
        place(item("victory_beacon"), beacon.below(), new Vec3(3.5, 64, 3.5));
        System.out.println("Placed " + level.getBlockState(observer) + " and " + level.getBlockState(beacon));

        remote = new ItemStack(item("red_poser_remote"));
        // Clicks the button at offset 103, 54 three times, then closes the screen; the printed
        // tooltip shows the remote's settings afterwards.
        screen(true, 103, 54, 103, 54, 103, 54);
        // The south face is the one FACING points to; the blocks skip their menu for a remote, so
        // the remote's own use acts on them.
        use(observer, Direction.SOUTH);
        use(beacon, Direction.SOUTH);
        // Reads the channel each block entity's renderer draws, as a player would see it.
        System.out.println("Channel drawn on the observer: " + drawnChannel(observer) + ", on the beacon: " + drawnChannel(beacon));

        // A second player added to the world, to be the opposing battle actor.
        ServerPlayer rival = new ServerPlayer(server, level);
        level.addFreshEntity(rival);
        // Each use clicks the top of a floor block on x 0, and the screen calls between them
        // change the remote's settings first; a call with offsets always closes the screen again.
        use(new BlockPos(0, 63, -5), Direction.UP);
        screen(false, 89, 28);
        use(new BlockPos(0, 63, -3), Direction.UP);
        screen(false, 12, 28);
        use(new BlockPos(0, 63, 3), Direction.UP);
        screen(false, 89, 28);
        player.moveTo(new Vec3(0.5, 64, 1.5), 0, 0);
        use(new BlockPos(0, 63, 5), Direction.UP);
        // Counts the entities in the box from -8, 60, -8 to 8, 70, 8 whose type id path is
        // poke_marker, that is, how many of these uses left a marker.
        System.out.println("Markers: " + level.getEntities(null, new net.minecraft.world.phys.AABB(-8, 60, -8, 8, 70, 8),
                e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getPath().equals("poke_marker")).size());

        PokemonEntity mon1 = pokemon(new Vec3(6, 64, 6)), mon2 = pokemon(new Vec3(-6, 64, -6));
        // One actor per side with one Pokemon each, in the singles format.
        PlayerBattleActor one = new PlayerBattleActor(player, List.of(new BattlePokemon(mon1)));
        PlayerBattleActor two = new PlayerBattleActor(rival, List.of(new BattlePokemon(mon2)));
        var battle = BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(one), new BattleSide(two));
        // The yaw shows which way each trainer and Pokemon faces once the battle has begun.
        for (Entity e : List.of(player, mon1, rival, mon2)) System.out.println("In battle: " + e + " yaw " + e.getYRot());
        // Asking getSignal with FACING reads what a neighbour on the side opposite FACING, behind
        // the block, receives.
        Direction back = level.getBlockState(observer).getValue(net.minecraft.world.level.block.HorizontalDirectionalBlock.FACING);
        System.out.println("Observer: " + level.getBlockState(observer) + ", signal out of its back " + level.getSignal(observer, back)
                + ", comparator " + level.getBlockState(observer).getAnalogOutputSignal(level, observer));

        battle.setWinners(List.of(two));
        battle.end();
        // After side 2 wins, the beacon's state and its two side signals show which side it lit.
        printBeacon(beacon, "Battle won by side 2");
        // Forty ticks is how long the beacon stays lit in RedstoneTest, so the second print shows
        // it after that time.
        for (int i = 0; i < 40; i++) server.tickServer();
        printBeacon(beacon, "40 ticks later");

        // With no offsets the screen stays open, so it can be rendered below.
        screen(false);
        GuiGraphics graphics = new GuiGraphics();
        client.screen.render(graphics, 0, 0, 0);
        System.out.println("The remote screen draws:");
        graphics.lines().forEach(line -> System.out.println("  " + line));
    }

    static Item item(String name) {
        // Every item is looked up in the battletools namespace.
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("battletools", name));
    }

    static void place(Item item, BlockPos below, Vec3 from) {
        player.moveTo(from, 180, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        // A right-click on the top face of below, with the player at from facing yaw 180 and
        // holding a fresh stack of item.
        client.startUseItem(new BlockHitResult(Vec3.atCenterOf(below), Direction.UP, below, false));
    }

    static void use(BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, remote);
        // Not sneaking, so the click uses the remote on the block instead of opening its screen.
        player.setShiftKeyDown(false);
        client.startUseItem(new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /** Opens the remote screen (sneak + right-click in the air), clicks the buttons at these offsets, and closes it unless asked to keep it. */
    static void screen(boolean close, int... offsets) {
        player.setItemInHand(InteractionHand.MAIN_HAND, remote);
        player.setShiftKeyDown(true);
        client.startUseItem(null);
        // The screen's 128 by 128 panel is centred; for example, a width of 320 gives left = (320
        // - 128) / 2 = 96.
        int left = (client.screen.width - 128) / 2, top = (client.screen.height - 128) / 2;
        // Offsets come in x, y pairs and an odd trailing value is ignored; the +1 puts the click
        // inside the button rather than on its corner.
        for (int i = 0; i + 1 < offsets.length; i += 2) client.screen.mouseClicked(left + offsets[i] + 1, top + offsets[i + 1] + 1, 0);
        System.out.println("Remote: " + remote.getTooltipLines(Item.TooltipContext.EMPTY, player, net.minecraft.world.item.TooltipFlag.NORMAL)
                .stream().map(c -> c.getString()).toList());
        // Key code 256 is Escape in GLFW; the screen closes when asked or after any clicks, so
        // only screen(false) with no offsets leaves it open.
        if (close || offsets.length > 0) client.screen.keyPressed(256, 0, 0);
    }

    static String drawnChannel(BlockPos pos) {
        var blockEntity = level.getBlockEntity(pos);
        MultiBufferSource buffer = new MultiBufferSource();
        // Renders the block entity once with full light (15) and no overlay, and returns the text
        // lines the buffer recorded.
        BlockEntityRenderers.create(blockEntity).render(blockEntity, 0, new com.mojang.blaze3d.vertex.PoseStack(), buffer, 15, 0);
        return buffer.lines.toString();
    }

    static PokemonEntity pokemon(Vec3 pos) {
        PokemonEntity pokemon = PokemonEntity.TYPE.create(level);
        pokemon.moveTo(pos, 0, 0);
        // The Pokemon is added to the level after it has been placed at pos.
        level.addFreshEntity(pokemon);
        return pokemon;
    }

    static void printBeacon(BlockPos beacon, String when) {
        Direction facing = level.getBlockState(beacon).getValue(net.minecraft.world.level.block.HorizontalDirectionalBlock.FACING);
        // The two readings are the sides clockwise and counter-clockwise from FACING, the two
        // sides RedstoneTest expects the side 1 and side 2 signals on.
        System.out.println(when + ": " + level.getBlockState(beacon) + ", signal toward " + facing.getClockWise() + " side "
                + level.getSignal(beacon, facing.getClockWise()) + ", toward " + facing.getCounterClockWise() + " side "
                + level.getSignal(beacon, facing.getCounterClockWise()));
    }
}
