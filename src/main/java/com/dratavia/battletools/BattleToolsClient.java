package com.dratavia.battletools;

import com.dratavia.battletools.block.entity.renderer.BattleRedstoneBlockEntityRenderer;
import com.dratavia.battletools.entity.client.PokeMarkerRenderer;
import com.dratavia.battletools.registry.MBlockEntities;
import com.dratavia.battletools.registry.MEntities;
import com.dratavia.battletools.registry.MMenus;
import com.dratavia.battletools.screen.BattleRedstoneMenu;
import com.dratavia.battletools.screen.BattleRedstoneScreen;
import com.dratavia.battletools.screen.RemoteMenu;
import com.dratavia.battletools.screen.RemoteScreen;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "battletools", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "battletools", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BattleToolsClient {
    /**
     * NeoForge passes in this mod's container; the config screen is built from whatever configs
     * are registered on it.
     */
    public BattleToolsClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Called during client setup, after registries are filled, so the POKE_MARKER holder is
        // bound when get() runs.
        EntityRenderers.register(MEntities.POKE_MARKER.get(), PokeMarkerRenderer::new);
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        // Each menu type is paired with the screen for its own menu class; the typed lambda
        // parameters keep a screen from being attached to another menu type.
        event.register(MMenus.REMOTE_SETTINGS.get(), (RemoteMenu menu, Inventory inventory, Component title) ->  new RemoteScreen(menu, inventory, title));
        event.register(MMenus.REDSTONE_SETTINGS.get(), (BattleRedstoneMenu menu, Inventory inventory, Component title) ->  new BattleRedstoneScreen(menu, inventory, title));
    }

    @SubscribeEvent
    static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The victory beacon and the battle observer share one renderer, so both block entity
        // types must be ones that renderer accepts.
        event.registerBlockEntityRenderer(MBlockEntities.VICTORY_BEACON.get(), BattleRedstoneBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(MBlockEntities.BATTLE_OBSERVER.get(), BattleRedstoneBlockEntityRenderer::new);
    }
    @SubscribeEvent
    static void registerAdditional(ModelEvent.RegisterAdditional event) {
    }

    @SubscribeEvent
    static void onBakingCompleted(ModelEvent.BakingCompleted event) {
    }
}
