/*
 * Places pose markers and carries their settings. Using it on a block spawns a PokeMarker in front
 * of the clicked face, configured from the REMOTE_SETTINGS component on the stack or from the
 * defaults. If the clicked block holds a battle redstone block entity, that block instead receives
 * the settings' channel. Sneak-using it in the air opens a remote menu through RemoteMenuProvider,
 * which hands the hand, item and settings on to RemoteMenu. The tooltip reads the same component
 * to show side, role, channel, actor and slot.
 */
package com.dratavia.battletools.item;

import com.dratavia.battletools.block.entity.AbstractBattleRedstoneBlockEntity;
import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.screen.RemoteMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

public class MarkerSpawnerItem extends Item {
    /**
     * Colour given at construction; the tooltip below colours its lines from the settings
     * component, not from this field.
     */
    public final int color;

    public MarkerSpawnerItem(int color, Properties properties) {
        super(properties);
        this.color = color;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemstack = player.getItemInHand(usedHand);
        
        // Sneaking with settings opens the menu only on the server, and the client also returns
        // sidedSuccess so both sides treat the use as handled. Sneaking without a settings
        // component fails, and plain use falls back to Item behaviour.
        if (player.isSecondaryUseActive()){
            if (itemstack.has(MDataComponents.REMOTE_SETTINGS)) {
                if (!level.isClientSide) {
                    PoserRemoteSettings settings = itemstack.get(MDataComponents.REMOTE_SETTINGS);
                    // The buffer carries the item id, then whether the off hand was used, then the
                    // settings, so whatever reads it must take them in that order.
                    player.openMenu(new RemoteMenuProvider(usedHand, this, settings), buf -> {
                        buf.writeInt(Item.getId(this));
                        buf.writeBoolean(usedHand == InteractionHand.OFF_HAND);
                        settings.write(buf);
                    });
                }
                return InteractionResultHolder.sidedSuccess(itemstack, level.isClientSide);
            }
            return InteractionResultHolder.fail(itemstack);
        }
        
        return super.use(level, player, usedHand);       
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Sneaking clicks on blocks return PASS, so nothing is placed or rewired and the sneak
        // action is left to use.
        if (context.isSecondaryUseActive()){
            return InteractionResult.PASS;
        }

        // Stacks without the component place markers with the default settings; a component that
        // is present but yields null fails the click.
        PoserRemoteSettings settings = PoserRemoteSettings.DEFAULT;

        if (context.getItemInHand().has(MDataComponents.REMOTE_SETTINGS)) {
            settings = context.getItemInHand().get(MDataComponents.REMOTE_SETTINGS);
            if (settings == null) return InteractionResult.FAIL;
        }
        int snap = settings.snap();

        BlockPos blockPos = context.getClickedPos();
        Direction direction = context.getClickedFace();
        BlockPos markerPos = blockPos.relative(direction);
        ItemStack itemstack = context.getItemInHand();
        Level level = context.getLevel();

        // Clicking a battle redstone block copies the remote's channel into it and returns before
        // any marker is built; this runs on both sides.
        if (level.getBlockEntity(blockPos) instanceof AbstractBattleRedstoneBlockEntity battleRedstoneBlockEntity) {
            battleRedstoneBlockEntity.setChannel(settings.channel());
            return InteractionResult.sidedSuccess(level.isClientSide);
        }


        // A null player skips this placement check, leaving only the survives test below.
        if (player != null && !this.mayPlace(player, direction, itemstack, markerPos)) {
            return InteractionResult.FAIL;
        } else {
            PokeMarker entityToSpawn = new PokeMarker(level, markerPos, 0);
            // A positive snap rounds the click rotation to the nearest multiple: with snap 45 and
            // rotation 100, 100/45 is about 2.22, which rounds to 2 and gives a yaw of 90. Zero or
            // negative snap keeps the raw rotation.
            if (snap > 0) {
                entityToSpawn.setYRot(snap * Math.round(context.getRotation() / snap));
            } 
            
            else {
                entityToSpawn.setYRot(context.getRotation());
            }
            entityToSpawn.applySettings(settings);
            // Entity data stored on the stack is applied after the settings, so matching tags in
            // it can override what applySettings set.
            CustomData customdata = itemstack.getOrDefault(DataComponents.ENTITY_DATA, CustomData.EMPTY);
            if (!customdata.isEmpty()) {
                EntityType.updateCustomEntityTag(level, player, entityToSpawn, customdata);
            }

            // The entity is added only on the server; when survives fails the result is CONSUME
            // and nothing is spawned. No branch here shrinks the stack.
            if (entityToSpawn.survives()) {
                if (!level.isClientSide) {
                    entityToSpawn.playPlacementSound();
                    level.gameEvent(player, GameEvent.ENTITY_PLACE, entityToSpawn.position());
                    level.addFreshEntity(entityToSpawn);
                }
                return InteractionResult.sidedSuccess(level.isClientSide);
            } else {
                return InteractionResult.CONSUME;
            }
        }
    }

    /**
     * Placement needs the marker position inside build height, the player allowed to use the item
     * there against the clicked face, and a non-air block directly beneath the marker.
     */
    protected boolean mayPlace(Player player, Direction direction, ItemStack itemStack, BlockPos pos) {
        return !player.level().isOutsideBuildHeight(pos) && player.mayUseItemAt(pos, direction, itemStack) && !player.level().getBlockState(pos.below()).isAir();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("item.battletools.poser_remote.tooltip").withStyle(ChatFormatting.GRAY));
        
        if (stack.has(MDataComponents.REMOTE_SETTINGS)) {
            PoserRemoteSettings settings = stack.get(MDataComponents.REMOTE_SETTINGS);
            int color = settings.color();
            tooltipComponents.add(Component.literal(settings.p1() ? "T1" : "T2").withColor(color));
            tooltipComponents.add(Component.translatable("item.battletools.poser_remote." + (settings.trainer() ? "trainer" : "pokemon")).withColor(color));
            tooltipComponents.add(Component.translatable("item.battletools.poser_remote.channel", settings.channel()).withColor(color));
            tooltipComponents.add(Component.translatable("item.battletools.poser_remote.actor", settings.actor()).withColor(color));
            // The slot line is added only when the settings mark a pokémon rather than a trainer.
            if (!settings.trainer()) tooltipComponents.add(Component.translatable("item.battletools.poser_remote.slot", settings.slot()).withColor(color));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    /**
     * Holds the hand, item and settings object read from the stack when the menu was opened; the
     * server-side RemoteMenu is built from these.
     */
    public static class RemoteMenuProvider implements MenuProvider{
        private final InteractionHand hand;
        private final Item item;
        private final PoserRemoteSettings settings;
        
        public RemoteMenuProvider(InteractionHand hand, Item item, PoserRemoteSettings settings) {
            this.hand = hand;
            this.item = item;
            this.settings = settings;
        }

        @Override
        public Component getDisplayName() {
            return item.getDescription();
        }

        @Nullable
        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
            return new RemoteMenu(containerId, playerInventory, item, this.hand, this.settings);
        }
    }

}
