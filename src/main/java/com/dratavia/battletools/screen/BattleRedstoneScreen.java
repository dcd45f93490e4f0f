/*
 * Client screen for the redstone block menu, with two numeric text fields for channel and range
 * and four arrow buttons beside them. A button press runs the menu's clickMenuButton locally with
 * ids 0–3. It then sends the same id in a vanilla button-click packet so the server's menu repeats
 * the step, and quietly rewrites the field text. Typing in a field instead reaches the menu setter
 * through the int responder and sends an UpdateChannel or UpdateRange packet. The fields take
 * input only; renderFg draws their text and the labels, and also refreshes each button's position
 * and enabled state every frame.
 */
package com.dratavia.battletools.screen;

import com.dratavia.battletools.packet.UpdateChannel;
import com.dratavia.battletools.packet.UpdateRange;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class BattleRedstoneScreen extends Screen implements MenuAccess<BattleRedstoneMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
        "battletools", "textures/gui/battle_redstone/base_buttons.png");
    private final BattleRedstoneMenu menu;

    protected int imageWidth = 124;
    protected int imageHeight = 92;
    protected int leftPos;
    protected int topPos;

    protected RemoteButton incrementChannel;
    protected RemoteButton decrementChannel;
    protected DisabledRemoteButton incrementRange;
    protected DisabledRemoteButton decrementRange;

    protected IntegerEditBox channel;
    protected NonnegativeClampedIntegerEditBox range;

    public BattleRedstoneScreen(BattleRedstoneMenu menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape closes the container before the fields see the key, so it works even while a
        // field is focused.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.minecraft.player.closeContainer();
        }
        // The fields get the key first. A field that can still consume input swallows any key it
        // did not handle, so keys typed into it never reach Screen.keyPressed.
        return this.channel.keyPressed(keyCode, scanCode, modifiers) || this.channel.canConsumeInput() ||
               this.range.keyPressed(keyCode, scanCode, modifiers) || this.range.canConsumeInput() ||
               super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    protected void init() {
        super.init();
        // Centers the 124x92 panel: on a 400x300 screen leftPos is (400-124)/2 = 138 and topPos is
        // (300-92)/2 = 104.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
        this.channel = new IntegerEditBox(this.font, this.leftPos + 24, this.topPos + 35, 76, 10,
            Component.translatable("container.battletools.remote.channel"));
        this.channel.setCanLoseFocus(true);
        this.channel.setTextColor(-1);
        this.channel.setTextColorUneditable(-1);
        this.channel.setBordered(false);
        // Eleven characters fit the longest int text, "-2147483648".
        this.channel.setMaxLength(11);
        this.channel.setIntResponder(this::onChannelChanged);
        // setValueQuiet fills in the stored channel without firing onChannelChanged, so opening
        // the screen sends no update packet.
        this.channel.setValueQuiet(menu.getChannel());
        // addWidget gives the field input but no rendering; renderFg draws its value instead.
        this.addWidget(this.channel);

        this.range = new NonnegativeClampedIntegerEditBox(this.font, this.leftPos + 24, this.topPos + 57, 76, 10,
            Component.translatable("container.battletools.redstone.range"), 48);
        this.range.setCanLoseFocus(true);
        this.range.setTextColor(-1);
        this.range.setTextColorUneditable(-1);
        this.range.setBordered(false);
        // Two digits are enough for the range cap of 48. The field's own filter rejects anything
        // above that.
        this.range.setMaxLength(2);
        this.range.setIntResponder(this::onRangeChanged);
        this.range.setValueQuiet(menu.getRange());
        this.addWidget(this.range);

        incrementChannel = addRenderableWidget(new RemoteButton(this.leftPos + 101, this.topPos + 37, 4, 6,
            Component.translatable("container.battletools.remote.increment_channel"),
            button -> {
                // The local call updates the client's copy of the block entity at once. sendPacket
                // then makes the server apply the same id, and setValueQuiet shows the new value
                // without a second packet from the responder.
                menu.clickMenuButton(menu.getPlayer(), 0);
                sendPacket(0);
                channel.setValueQuiet(menu.getChannel());
            }, messageSupplier -> Component.translatable("container.battletools.remote.increment_channel"), 124, 0, toggleButton -> {
            toggleButton.setX(leftPos + 101);
            toggleButton.setY(topPos + 37);
        }));
        decrementChannel = addRenderableWidget(new RemoteButton(this.leftPos + 19, this.topPos + 37, 4, 6,
            Component.translatable("container.battletools.remote.decrement_channel"),
            button -> {
                menu.clickMenuButton(menu.getPlayer(), 1);
                sendPacket(1);
                channel.setValueQuiet(menu.getChannel());
            }, messageSupplier -> Component.translatable("container.battletools.remote.decrement_channel"), 128, 0, toggleButton -> {
            toggleButton.setX(leftPos + 19);
            toggleButton.setY(topPos + 37);
        }));
        // The increment-range button is enabled only while the range is below 48, and the
        // decrement one only while it is above 0, matching the menu's clamp.
        incrementRange = addRenderableWidget(new DisabledRemoteButton(this.leftPos + 101, this.topPos + 59, 4, 6,
            Component.translatable("container.battletools.redstone.increment_range"),
            button -> {
                menu.clickMenuButton(menu.getPlayer(), 2);
                sendPacket(2);
                range.setValueQuiet(menu.getRange());
            }, messageSupplier -> Component.translatable("container.battletools.redstone.increment_range"), 124, 0, toggleButton -> menu.getRange() < 48, toggleButton -> {
            toggleButton.setX(leftPos + 101);
            toggleButton.setY(topPos + 59);
        }));
        decrementRange = addRenderableWidget(new DisabledRemoteButton(this.leftPos + 19, this.topPos + 59, 4, 6,
            Component.translatable("container.battletools.redstone.decrement_range"),
            button -> {
                menu.clickMenuButton(menu.getPlayer(), 3);
                sendPacket(3);
                range.setValueQuiet(menu.getRange());
            }, messageSupplier -> Component.translatable("container.battletools.redstone.decrement_range"), 128, 0, toggleButton -> menu.getRange() > 0, toggleButton -> {
            toggleButton.setX(leftPos + 19);
            toggleButton.setY(topPos + 59);
        }));
    }

    /**
     * Runs only for text that parses, and the field's filter already limits that text to 0..48.
     * The value goes to the local menu and, through UpdateRange, to the server.
     */
    private void onRangeChanged(int range) {
        menu.setRange(menu.getPlayer(), range);
        PacketDistributor.sendToServer(new UpdateRange(range));
    }

    /**
     * Any typed int, including a negative one, is applied locally and sent to the server in
     * UpdateChannel.
     */
    private void onChannelChanged(int channel) {
        menu.setChannel(menu.getPlayer(), channel);
        PacketDistributor.sendToServer(new UpdateChannel(channel));
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and then the buttons. The fields are not renderables,
        // so nothing draws them here.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.pose().pushPose();
        // Translating to the panel corner lets renderFg use coordinates relative to the panel. For
        // example, 62 is the middle of the 124-wide panel.
        guiGraphics.pose().translate(this.leftPos, this.topPos, 0);
        renderFg(guiGraphics, partialTick, mouseX, mouseY);
        guiGraphics.pose().popPose();
    }

    protected void renderText(Component component, float x, float y, boolean dropShadow, GuiGraphics guiGraphics, float scale) {
        guiGraphics.pose().pushPose();
        // Shifts left by half the scaled width so x becomes the text's center: a 40-pixel string
        // at scale 0.9 starts 18 pixels left of x.
        guiGraphics.pose().translate(x - ((float) font.width(component) / 2) * scale, y, 0);
        guiGraphics.pose().scale(scale, scale, 1);
        guiGraphics.drawString(this.font, component, 0, 0, -1, dropShadow);
        guiGraphics.pose().popPose();
    }

    protected void renderFg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        var channelComp = Component.translatable("container.battletools.remote.channel").withStyle(ChatFormatting.BOLD);
        renderText(channelComp, 62, 26.5f, false, guiGraphics, 0.90f);
        var rangeComp = Component.translatable("container.battletools.redstone.range").withStyle(ChatFormatting.BOLD);
        renderText(rangeComp, 62, 48.5f, false, guiGraphics, 0.90f);

        // The box itself is unbordered and not drawn, so a focused field is marked by showing its
        // text between > and < with a drop shadow.
        var channelNumComp = Component.literal((channel.isFocused() ? ">%s<" : "%s").formatted(channel.getValue()));
        renderText(channelNumComp, 62, 36.5f, channel.isFocused(), guiGraphics, 0.90f);
        var rangeNumComp = Component.literal((range.isFocused() ? ">%s<" : "%s").formatted(range.getValue()));
        renderText(rangeNumComp, 62, 58.5f, range.isFocused(), guiGraphics, 0.90f);

        // Running these every frame re-enables or disables the range buttons as the value changes
        // and moves each button to the current panel position.
        incrementChannel.update();
        decrementChannel.update();
        incrementRange.update();
        decrementRange.update();
    }

    @Override
    protected void repositionElements() {
        super.repositionElements();

        // Recomputed after a resize so the panel and the buttons' updaters use the new center.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height  - this.imageHeight) / 2;
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open in singleplayer.
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Darkens the world behind the screen, then draws the panel texture.
        this.renderTransparentBackground(guiGraphics);
        this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        final int x = (this.width - imageWidth) / 2;
        final int y = (this.height - imageHeight) / 2;

        // The scissor clips drawing to the panel rectangle, so the blit cannot spill outside the
        // 124x92 area.
        guiGraphics.enableScissor(x, y, x + imageWidth, y + imageHeight);

        // Copies the top-left 124x92 region of the texture, which this blit overload treats as
        // 256x256.
        guiGraphics.blit(TEXTURE, x, y, 0, 0, imageWidth, imageHeight);

        guiGraphics.disableScissor();
    }

    @Override
    public void onClose() {
        // closeContainer makes the server close its menu too, which plays the menu's close sound
        // there.
        minecraft.player.closeContainer();

        super.onClose();
    }

    @Override
    public BattleRedstoneMenu getMenu() {
        return menu;
    }

    protected void sendPacket(int id) {
        // The server runs clickMenuButton with this id on the open menu whose container id
        // matches.
        minecraft.getConnection().send(new ServerboundContainerButtonClickPacket(menu.containerId, id));
    }
    /**
     * Builds a press handler that does the same local click and packet as the arrow buttons but
     * leaves the field text unchanged.
     */
    public Button.OnPress indexed(int id) {
        return button -> {
            menu.clickMenuButton(menu.getPlayer(), id);
            sendPacket(id);
        };
    }

    /**
     * Integer field limited to 0..max. The filter accepts an empty string or a number in range,
     * and charTyped drops '-'. With max 48, typing 5 then 0 would give 50, which the filter
     * rejects, so the text stays 5.
     */
    protected static class NonnegativeClampedIntegerEditBox extends IntegerEditBox {
        final int max;

        public NonnegativeClampedIntegerEditBox(Font font, int x, int y, int width, int height, Component message, int max) {
            super(font, x, y, width, height, message, string -> {
                try {
                    var value = Integer.parseInt(string);
                    return value >= 0 && value <= max;
                } catch (NumberFormatException e) {
                    // Empty text is allowed so the field can be cleared while editing. It never
                    // reaches the int responder because it does not parse.
                    return string.isEmpty();
                }
            });
            this.max = max;
        }

        @Override
        public boolean charTyped(char codePoint, int modifiers) {
            // Digits only, so a minus sign that the parent class would pass on is refused here.
            if (codePoint >= '0' && codePoint <= '9') {
                return super.charTyped(codePoint, modifiers);
            } else return false;
        }
    }

    /**
     * Arrow button that is always enabled. Its sprite starts at (x0, y0) in the shared texture,
     * and its updater runs each frame from renderFg.
     */
    protected static class RemoteButton extends RButton {
        private final int x0;
        private final int y0;
        private final Consumer<RemoteButton> updater;

        protected RemoteButton(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration, int x0, int y0, Consumer<RemoteButton> updater) {
            super(x, y, width, height, message, onPress, createNarration);
            this.x0 = x0;
            this.y0 = y0;
            this.updater = updater;
        }

        @Override
        protected void update() {
            updater.accept(this);
        }

        @Override
        protected boolean shouldPlaySound() {
            return true;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // When hovered, the sprite is read one button-height lower in the texture, for example
            // y 6 instead of 0 for a 6-pixel button.
            var offset = this.isHovered ? 1 : 0;

            guiGraphics.blit(TEXTURE, this.getX(), this.getY(), this.x0, this.y0 + offset*this.height, this.width, this.height);
        }
    }

    /**
     * Arrow button whose enabled state, held in on, is recomputed from a predicate at construction
     * and on each update. While off, it ignores presses, plays no sound and draws its third sprite
     * row.
     */
    protected static class DisabledRemoteButton extends RButton {
        private final int x0;
        private final int y0;
        private final Predicate<DisabledRemoteButton> enableCorrection;
        public boolean on;
        private final Consumer<DisabledRemoteButton> updater;

        protected DisabledRemoteButton(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration, int x0, int y0, Predicate<DisabledRemoteButton> enableCorrection, Consumer<DisabledRemoteButton> updater) {
            super(x, y, width, height, message, onPress, createNarration);
            this.x0 = x0;
            this.y0 = y0;
            this.enableCorrection = enableCorrection;
            // Evaluated once here so the button has its correct state before the first frame.
            on = this.enableCorrection.test(this);
            this.updater = updater;
        }

        protected void correctDisable() {
            on = enableCorrection.test(this);
        }

        @Override
        public void onPress() {
            // A press while off does nothing, so the menu never gets a click the predicate ruled
            // out.
            if (on) {
                super.onPress();
            }
        }

        @Override
        protected void update() {
            // The enabled state is corrected before the updater moves the button.
            correctDisable();
            updater.accept(this);
        }

        @Override
        protected boolean shouldPlaySound() {
            return on;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            var offset = 0;
            // Disabled takes precedence over hover. Rows are 0 normal, 1 hovered and 2 disabled,
            // each one button-height tall.
            if (!this.on) {
                offset = 2;
            } else if (this.isHovered) {
                offset = 1;
            }

            guiGraphics.blit(TEXTURE, this.getX(), this.getY(), this.x0, this.y0 + offset * this.height, this.width, this.height);
        }
    }
}
