/*
 * Draws each marker on the client, but only while the camera entity holds a remote in either hand,
 * so markers stay hidden during normal play. It draws a block model picked from twelve variants by
 * trainer flag, team and actor index modulo 3, using the block atlas. It then draws three
 * camera-facing labels above it: team, channel, and actor or actor and slot, tinted by team and
 * actor.
 */
package com.dratavia.battletools.entity.client;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.registry.busless.MTags;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PokeMarkerRenderer extends EntityRenderer<PokeMarker> {

    public static final ResourceLocation MARKER_LOCATION =  ResourceLocation.fromNamespaceAndPath("battletools", "poke_marker");
    /**
     * Variants cover actor 0 to 2, main meaning team one, and the trainer flag; getMarkerLocation
     * picks among them.
     */
    private static final ModelResourceLocation TRAINER_A = new ModelResourceLocation(MARKER_LOCATION, "actor=0,main=true,trainer=true");
    private static final ModelResourceLocation TRAINER_B = new ModelResourceLocation(MARKER_LOCATION, "actor=0,main=false,trainer=true");
    private static final ModelResourceLocation POKEMON_A = new ModelResourceLocation(MARKER_LOCATION, "actor=0,main=true,trainer=false");
    private static final ModelResourceLocation POKEMON_B = new ModelResourceLocation(MARKER_LOCATION, "actor=0,main=false,trainer=false");
    private static final ModelResourceLocation TRAINER_A1 = new ModelResourceLocation(MARKER_LOCATION, "actor=1,main=true,trainer=true");
    private static final ModelResourceLocation TRAINER_B1 = new ModelResourceLocation(MARKER_LOCATION, "actor=1,main=false,trainer=true");
    private static final ModelResourceLocation POKEMON_A1 = new ModelResourceLocation(MARKER_LOCATION, "actor=1,main=true,trainer=false");
    private static final ModelResourceLocation POKEMON_B1 = new ModelResourceLocation(MARKER_LOCATION, "actor=1,main=false,trainer=false");
    private static final ModelResourceLocation TRAINER_A2 = new ModelResourceLocation(MARKER_LOCATION, "actor=2,main=true,trainer=true");
    private static final ModelResourceLocation TRAINER_B2 = new ModelResourceLocation(MARKER_LOCATION, "actor=2,main=false,trainer=true");
    private static final ModelResourceLocation POKEMON_A2 = new ModelResourceLocation(MARKER_LOCATION, "actor=2,main=true,trainer=false");
    private static final ModelResourceLocation POKEMON_B2 = new ModelResourceLocation(MARKER_LOCATION, "actor=2,main=false,trainer=false");

    private final BlockRenderDispatcher blockRenderer;

    public PokeMarkerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    protected int getBlockLightLevel(PokeMarker entity, BlockPos pos) {
        // Block light never drops below 6, so markers in dark places stay readable.
        return Math.max(6, super.getBlockLightLevel(entity, pos));
    }

    @Override
    public void render(PokeMarker entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        boolean holdingRemote = false;
        // When the camera entity is not a player, holdingRemote stays false and nothing is drawn.
        if (entityRenderDispatcher.camera.getEntity() instanceof Player player) {
            holdingRemote = player.getItemInHand(InteractionHand.MAIN_HAND).is(MTags.Items.REMOTES)
                    || player.getItemInHand(InteractionHand.OFF_HAND).is(MTags.Items.REMOTES);
        }

        if (!holdingRemote) return;

        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        ModelManager modelmanager = this.blockRenderer.getBlockModelShaper().getModelManager();

        poseStack.pushPose();

        // Rotates by 180 minus yaw, then shifts half a block so the unit-cube model, whose origin
        // is its corner, is centred on the entity position.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f - entityYaw));
        poseStack.translate(-0.5f, 0.0f, -0.5f);
        // Drawn with no block state and white tint (1,1,1), so the model's own texture colours
        // show unchanged.
        this.blockRenderer.getModelRenderer().renderModel(poseStack.last(),
                buffer.getBuffer(Sheets.solidBlockSheet()),
                null,
                modelmanager.getModel(getMarkerLocation(entity)),
                1.0F, 1.0F, 1.0F, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // A fresh pose for the labels, so the model rotation above does not affect them.
        poseStack.pushPose();

        var channel = Component.translatable("entity.battletools.poke_marker.channel", entity.getChannel());
        var teamID = Component.literal(entity.isTeamOne() ? "T1" : "T2");
        Component extraID;
        if (entity.isTrainer()) extraID = Component.translatable("entity.battletools.poke_marker.extra", entity.getActorIndex());
        else extraID = Component.translatable("entity.battletools.poke_marker.extra_mon", entity.getActorIndex(), entity.getSlotIndex());

        // Trainer labels sit higher, 1.5 blocks against 1.125 for other markers.
        poseStack.translate(0, entity.isTrainer() ? 1.5 : 1.125, 0);
        // Turns the text to face the camera; the negative y scale flips it upright, and 0.025
        // blocks per font unit sets its size.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        poseStack.scale(0.025f, -0.025f, 0.025f);

        // Captured before the half-scale push, so the team and channel labels draw at full size
        // and only the extra label uses matrix4f2 at half size.
        var matrix4f = poseStack.last().pose();

        poseStack.pushPose();
        float scale = 0.5F;
        poseStack.scale(scale, scale, scale);

        var matrix4f2 = poseStack.last().pose();

        var font = this.getFont();
        // X Offset
        var tX = -font.width(teamID) / 2.0F;
        var cX = -font.width(channel) / 2.0F;
        var eX = -font.width(extraID) / 2.0F;
        // Y Offset
        var tY = -font.lineHeight;
        var cY = 0;
        var eY = tY * -2;

        var color = PoserRemoteSettings.color(entity.isTeamOne(), entity.getActorIndex());

        font.drawInBatch(teamID, tX, tY, color, true, matrix4f, buffer, Font.DisplayMode.NORMAL, 0, packedLight);
        font.drawInBatch(channel, cX, cY, color, true, matrix4f, buffer, Font.DisplayMode.NORMAL, 0, packedLight);
        font.drawInBatch(extraID, eX, eY, color, true, matrix4f2, buffer, Font.DisplayMode.NORMAL, 0, packedLight);

        // Pops the half-scale pose and then the label pose, returning the stack to its state on
        // entry.
        poseStack.popPose();
        poseStack.popPose();
    }

    public static ModelResourceLocation getMarkerLocation(PokeMarker marker) {
        if (marker.isTrainer()) {
            if (marker.isTeamOne()) {
                // Java's % keeps the dividend's sign, so -2 is paired with 1 and -1 with 2; for
                // example, actor 4 gives 1 and A1, actor -1 gives -1 and A2, and actor 3 gives 0
                // and the default.
                return switch (marker.getActorIndex() % 3) {
                    case -2, 1 -> TRAINER_A1;
                    case -1, 2 -> TRAINER_A2;
                    default -> TRAINER_A;
                };
            }
            return switch (marker.getActorIndex() % 3) {
                case -2, 1 -> TRAINER_B1;
                case -1, 2 -> TRAINER_B2;
                default -> TRAINER_B;
            };
        }
        if (marker.isTeamOne()) {
            return switch (marker.getActorIndex() % 3) {
                case -2, 1 -> POKEMON_A1;
                case -1, 2 -> POKEMON_A2;
                default -> POKEMON_A;
            };
        }
        return switch (marker.getActorIndex() % 3) {
            case -2, 1 -> POKEMON_B1;
            case -1, 2 -> POKEMON_B2;
            default -> POKEMON_B;
        };
    }

    @Override
    public ResourceLocation getTextureLocation(PokeMarker entity) {
        // The block atlas matches the solid block sheet the model is drawn with.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
