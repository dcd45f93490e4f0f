/*
 * Draws a block entity's channel number as a small text label near one face of its block, chosen
 * by the block's horizontal facing. For each frame it moves and turns the pose stack toward that
 * face, scales the text so its full width always spans a fixed size, and draws it at full
 * brightness. The pose is pushed and popped around the drawing so nothing leaks into later
 * renders.
 */
package com.dratavia.battletools.block.entity.renderer;

import com.dratavia.battletools.block.entity.AbstractBattleRedstoneBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

public class BattleRedstoneBlockEntityRenderer implements BlockEntityRenderer<AbstractBattleRedstoneBlockEntity> {

    private final BlockEntityRendererProvider.Context context;

    public BattleRedstoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
    }

    @Override
    public void render(AbstractBattleRedstoneBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Direction direction = blockEntity.getBlockState().getValue(HorizontalDirectionalBlock.FACING);
        Font font = this.context.getFont();
        Vec3i directionVec = direction.getNormal();
        poseStack.pushPose();
        // Starts from the block centre and moves 0.375 along the facing normal, 0.125 short of the
        // face. For example, facing north (normal 0,0,-1) gives x 0.5 and z 0.125, at a height of
        // 0.625.
        poseStack.translate(0.5 + (directionVec.getX() * 0.375), 0.625, 0.5 + (directionVec.getZ() * 0.375));
        poseStack.mulPose(Axis.YN.rotationDegrees(direction.toYRot() + 180));
        FormattedCharSequence text = FormattedCharSequence.forward(blockEntity.getChannel() + "", Style.EMPTY);
        float x = -font.width(text) / 2.0F;
        float y = -font.lineHeight / 2.0F;
        // Since x is minus half the text width, the scale is 0.25 / width, so any label spans 0.25
        // of a block. For example, width 12 gives x -6 and scale about 0.0208, and 12 × 0.0208 =
        // 0.25. Longer channel numbers are therefore drawn smaller.
        float scale = -0.125F / x;
        // Negating all three axes flips the font's downward-growing y so the glyphs stand upright
        // on the turned face.
        poseStack.scale(-scale, -scale, -scale);
        // Colour -1 sets every ARGB bit, which is opaque white. FULL_BRIGHT ignores the passed
        // packedLight, so the label never darkens.
        font.drawInBatch(text, x, y + 1f, -1, true, poseStack.last().pose(), bufferSource, Font.DisplayMode.POLYGON_OFFSET, 0, LightTexture.FULL_BRIGHT);
        poseStack.popPose();
    }
}
