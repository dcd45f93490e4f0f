/*
 * Draws a client-side 128×128 remote control panel for a RemoteMenu and turns clicks into menu
 * button ids. Each button press is applied to the local menu first and then sent to the server
 * with the same id. Typed channel numbers instead go through menu.setChannel and an UpdateChannel
 * packet. The buttons keep no state of their own: each frame renderFg re-reads the menu's
 * PoserRemoteSettings and calls update() on every button to re-sync its toggle, enabled or hidden
 * flag and to move it relative to the centered panel. The nested button classes pick their sprite
 * from one shared sheet by stacking variants vertically, one button height apart.
 */
package com.dratavia.battletools.screen;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.item.MarkerSpawnerItem;
import com.dratavia.battletools.packet.UpdateChannel;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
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
public class RemoteScreen extends Screen implements MenuAccess<RemoteMenu> {
    /**
     * Shared sprite sheet for the panel, button variants, slot strip and actor indicator; the
     * short blit calls that use it assume the default 256×256 texture size.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/base_buttons.png");
    /**
     * Full-panel color overlays; renderBg draws one of these over the base panel depending on the
     * held marker's color.
     */
    private static final ResourceLocation TEXTURE_PINK = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/pink.png");
    private static final ResourceLocation TEXTURE_RED = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/red.png");
    private static final ResourceLocation TEXTURE_BLACK = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/black.png");
    private static final ResourceLocation TEXTURE_BLUE = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/blue.png");
    private static final ResourceLocation TEXTURE_GREEN = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/green.png");
    private static final ResourceLocation TEXTURE_WHITE = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/white.png");
    private static final ResourceLocation TEXTURE_YELLOW = ResourceLocation.fromNamespaceAndPath("battletools", "textures/gui/remote/yellow.png");

    /**
     * Source of every label and button state; presses change its settings locally before the
     * server hears of them.
     */
    private final RemoteMenu menu;

    /**
     * Panel size; leftPos and topPos center it on screen and are recomputed in init and after
     * resizing.
     */
    protected int imageWidth = 128;
    protected int imageHeight = 128;
    protected int leftPos;
    protected int topPos;

    protected ToggleButton teamToggle;
    protected ToggleButton trainerToggle;
    protected RemoteButton incrementChannel;
    protected RemoteButton decrementChannel;
    protected DisabledRemoteButton incrementActor;
    protected DisabledRemoteButton decrementActor;
    /**
     * Six slot toggles; index i sends menu button id i+7, so 7 to 12, and shows as on when the
     * settings' slot equals i.
     */
    protected final ToggleButton[] pokemonSlotButtons = new ToggleButton[6];
    protected RemoteButton resetButton;
    protected IntegerEditBox channel;

    public RemoteScreen(RemoteMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pTitle);
        this.menu = pMenu;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape closes the container here because, while the channel field is focused, the checks
        // below report the key as handled and Screen's own Escape handling never runs.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            minecraft.player.closeContainer();
        }
        // The channel field gets the key first; while it can take input every key counts as
        // handled, so typing never reaches Screen's default key handling.
        return channel.keyPressed(keyCode, scanCode, modifiers) ||
                channel.canConsumeInput() ||
                super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    protected void init() {
        super.init();
        // Top-left corner of the centered panel, e.g. a 427×240 screen gives leftPos (427-128)/2 =
        // 149 and topPos (240-128)/2 = 56.
        leftPos =  (width -imageWidth)/2;
        topPos =  (height -imageHeight)/2;
        channel = new IntegerEditBox(font, leftPos+26, topPos+52,76,10, Component.translatable("container.battletools.remote.channel"));
        channel.setCanLoseFocus(true);
        // -1 is opaque white as an ARGB int, used for both the editable and the uneditable text.
        channel.setTextColor(-1);
        channel.setTextColorUneditable(-1);
        channel.setBordered(false);
        // Eleven characters fit the longest int text, -2147483648.
        channel.setMaxLength(11);
        // Each int the field reports is pushed to the menu and the server through
        // onChannelChanged.
        channel.setIntResponder(this::onChannelChanged);
        // The field starts with the menu's current channel.
        channel.setValueQuiet(menu.getSettings().channel());

        // Registered as a plain widget rather than a renderable one, so it takes focus and input
        // but super.render never draws it; renderFg prints its value instead.
        addWidget(channel);
        // Button ids: 1 team, 2 trainer, 3 and 4 channel up and down, 5 and 6 actor up and down, 7
        // to 12 slots, 13 reset. The team toggle shows as on while settings.p1() is true.
        teamToggle = addRenderableWidget(new ToggleButton(
                leftPos  + 12, topPos + 28, 27, 10,
                Component.translatable("container.battletools.remote.team_toggle"),
                indexed(1),
                (messageSupplier)->Component.translatable("container.battletools.remote.team_toggle"),
                128, 0,
                (toggleButton)->menu.getSettings().p1(),
                (toggleButton)->{
                    // Updaters re-apply the position from leftPos and topPos every frame, so the
                    // buttons follow the panel after a resize.
                    toggleButton.setX(leftPos + 12);
                    toggleButton.setY(topPos + 28);
                }
        ));

        trainerToggle = addRenderableWidget(new ToggleButton(
                leftPos + 89,topPos + 28,27,10,
                Component.translatable("container.battletools.remote.trainer_toggle"),
                indexed(2),
                (messageSupplier)->Component.translatable("container.battletools.remote.trainer_toggle"),
                155,0,
                (toggleButton) -> menu.getSettings().trainer(),
                (toggleButton) ->{
                    toggleButton.setX(leftPos + 89);
                    toggleButton.setY(topPos + 28);
                }));

        incrementChannel = addRenderableWidget(
                new RemoteButton(leftPos+103,topPos + 54,4,6,
                        Component.translatable("container.battletools.remote.increment_channel"),
                        (button) -> {
                            // Applies the step locally, forwards it, then copies the new channel
                            // into the field, which would otherwise keep showing its old text.
                            menu.clickMenuButton(menu.getPlayer(), 3);
                            sendPacket(3);
                            channel.setValueQuiet(menu.getSettings().channel());
                        },
                        (msgsup) -> Component.translatable("container.battletools.remote.increment_channel"),
                        136,48,
                        (remoteButton) ->{
                            remoteButton.setX(leftPos + 103);
                            remoteButton.setY(topPos + 54);
                        }));

        decrementChannel = addRenderableWidget(
                new RemoteButton(leftPos + 21, topPos + 54,4,6,
                        Component.translatable("container.battletools.remote.decrement_channel"),
                        (button) -> {
                            menu.clickMenuButton(menu.getPlayer(), 4);
                            sendPacket(4);
                            channel.setValueQuiet(menu.getSettings().channel());
                        },
                        (msgsup) -> Component.translatable("container.battletools.remote.decrement_channel"),
                        140,48,
                        (remoteButton) -> {
                            remoteButton.setX(leftPos + 21);
                            remoteButton.setY(topPos + 54);
                        }));

        // Actor arrows disable themselves at the ends: up is enabled only while actor < 8 and down
        // only while actor > 0. They reuse the channel arrows' sprites at 136,48 and 140,48.
        incrementActor = addRenderableWidget(
                new DisabledRemoteButton(leftPos + 103, topPos + 78, 4, 6,
                        Component.translatable("container.battletools.remote.increment_actor"),
                        this.indexed(5),
                        (msgsup)->Component.translatable("container.battletools.remote.increment_actor"),
                        136, 48,
                        (drbutton)->menu.getSettings().actor()<8,
                        (drbutton)->{
                            drbutton.setX(leftPos+103);
                            drbutton.setY(topPos + 78);
                        }));

        decrementActor = addRenderableWidget(
                new DisabledRemoteButton(leftPos + 21, topPos + 78, 4, 6,
                        Component.translatable("container.battletools.remote.decrement_actor"),
                        this.indexed(6),
                        (msgsup)-> Component.translatable("container.battletools.remote.decrement_actor"),
                        140, 48,
                        (drbutton)->menu.getSettings().actor()>0,
                        (drbutton)->{
                            drbutton.setX(leftPos+21);
                            drbutton.setY(topPos + 78);
                        }));

        // Slots are 8 pixels wide on a 10-pixel pitch, so slot 5 sits at leftPos + 85; the extra
        // predicate hides them all while the remote is in trainer mode.
        for(int i=0;i<6;i++){
            // effectively final copies for the lambdas
            final int i_ = i, index = i+7;
            pokemonSlotButtons[i] = addRenderableWidget(
                    new ToggleButton(leftPos + 35 + 10 * i, topPos + 105, 8, 8,
                            Component.translatable("container.battletools.remote.pokemon_slot_button", i),
                            this.indexed(index),
                            (msgsup)->Component.translatable("container.battletools.remote.pokemon_slot_button", i_),
                            128, 40,
                            (tbutton)->menu.getSettings().slot()==i_,
                            (tbutton)->{
                                tbutton.setX(leftPos + 35 + 10 * i_);
                                tbutton.setY(topPos + 105);
                            },(tbutton)-> menu.getSettings().trainer()));
        }

        resetButton = addRenderableWidget(new RemoteButton(leftPos+42,topPos + 8,44,12,
                Component.translatable("container.battletools.remote.reset"),
                (button) -> {
                    // Reset may change the channel too, so the field is refreshed from the
                    // settings after the local apply and the send.
                    menu.clickMenuButton(menu.getPlayer(), 13);
                    sendPacket(13);
                    channel.setValueQuiet(menu.getSettings().channel());
                },
                (msgsup) -> Component.translatable("container.battletools.remote.reset"),
                182,0,
                (remoteButton) ->{
                    remoteButton.setX(leftPos+42);
                    remoteButton.setY(topPos+8);
                }));
    }

    /**
     * Called by the field's int responder; the number goes to the server in an UpdateChannel
     * payload because a button click packet carries only an id.
     */
    private void onChannelChanged(int channel){
        menu.setChannel(menu.getPlayer(), channel);
        PacketDistributor.sendToServer(new UpdateChannel(channel));
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // super.render draws the background from renderBackground below and the registered
        // buttons; the foreground is then drawn in panel-local coordinates by translating to the
        // panel's corner.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        pGuiGraphics.pose().pushPose();
        pGuiGraphics.pose().translate(leftPos, topPos, 0);
        renderFg(pGuiGraphics,pPartialTick, pMouseX, pMouseY);
        pGuiGraphics.pose().popPose();
    }

    protected void renderText(Component component, float x, float y, boolean isFocused, GuiGraphics pGuiGraphics,float scale){
        pGuiGraphics.pose().pushPose();
        // Centers the text on x at the given scale by scaling the width before halving it, e.g. a
        // 40-pixel label at scale 0.5 centered on 25.5 starts at 25.5 - 10 = 15.5.
        pGuiGraphics.pose().translate(x - ((float) font.width(component))/2*scale, y, 0);
        pGuiGraphics.pose().scale(scale, scale, 1);
        // Color -1 is white, and isFocused switches on the drop shadow.
        pGuiGraphics.drawString(font, component, 0, 0, -1,isFocused);

        pGuiGraphics.pose().popPose();
    }


    /**
     * All coordinates are relative to the panel, with 64 its horizontal center.
     */
    protected void renderFg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY){
        PoserRemoteSettings settings = menu.getSettings();

        Component component = Component.translatable("container.battletools.remote.channel").withStyle(ChatFormatting.BOLD);
        renderText(component, 64, 43.5F, false,pGuiGraphics, 0.9F);

        component = Component.translatable("container.battletools.remote.team", settings.team()).withStyle(ChatFormatting.BOLD);
        renderText(component, 25.5F,21F, false,pGuiGraphics, 0.5F);

        // The right-hand label reads trainer or pokemon depending on the mode.
        component = Component.translatable(settings.trainer()?
                "container.battletools.remote.trainer":
                "container.battletools.remote.pokemon").withStyle(ChatFormatting.BOLD);
        renderText(component, 102.5F,21F, false,pGuiGraphics, 0.5F);

        component = Component.translatable("container.battletools.remote.actor").withStyle(ChatFormatting.BOLD);
        renderText(component, 64, 67.5F, false,pGuiGraphics, 0.9F);

        component = Component.literal(settings.actor()+"");
        renderText(component, 64, 77.5F, false,pGuiGraphics, 0.9F);

        // The slot label is shown only in pokemon mode, matching the slot buttons, which hide in
        // trainer mode.
        if (!settings.trainer()){
            component = Component.translatable("container.battletools.remote.pokemon_slot", settings.slot()).withStyle(ChatFormatting.BOLD);
            renderText(component, 64, 98F, false,pGuiGraphics, 0.5F);
        }

        // Shows the field's own text, not settings.channel(), bracketed as >value< while focused.
        component = Component.literal((channel.isFocused() ? ">%s<" : "%s").formatted(channel.getValue()));
        renderText(component, 64, 53.5F, channel.isFocused(),pGuiGraphics, 0.9F);

        // Buttons re-sync after this frame's widgets were already drawn, so a settings change
        // appears on screen from the next frame.
        teamToggle.update();
        trainerToggle.update();

        incrementChannel.update();
        decrementChannel.update();
        incrementActor.update();
        decrementActor.update();

        resetButton.update();

        updateSlots();
    }

    @Override
    protected void repositionElements() {
        super.repositionElements();
        // Recompute the centered origin for the new size; the updater lambdas read these fields
        // every frame.
        leftPos =  (width -imageWidth)/2;
        topPos =  (height -imageHeight)/2;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dims the world behind the screen, then draws the panel underneath the widgets.
        this.renderTransparentBackground(guiGraphics);
        this.renderBg(guiGraphics,partialTick, mouseX, mouseY);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY){
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1,1,1,1);
        RenderSystem.setShaderTexture(0,TEXTURE);
        PoserRemoteSettings settings = menu.getSettings();

        // Same origin as leftPos and topPos, derived again from the current size.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) /2;
        guiGraphics.blit(TEXTURE,x,y,0,0, this.imageWidth, this.imageHeight);
        // determine remote marker color
        if(menu.heldItem instanceof MarkerSpawnerItem msi && msi.color != -1){
            ResourceLocation texture = switch (msi.color){
                case 0:
                    yield TEXTURE_RED;
                case 1:
                    yield TEXTURE_YELLOW;
                case  2:
                    yield TEXTURE_GREEN;
                case 3:
                    yield TEXTURE_BLUE;
                case 4:
                    yield TEXTURE_PINK;
                case 6:
                    yield TEXTURE_WHITE;
                default:
                    yield TEXTURE_BLACK;
            };
            // The overlays are full 128×128 images, so their texture size is passed explicitly.
            guiGraphics.blit(texture, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 128,128);
        }

        // Pokemon mode only, the same condition that shows the slot label and slot buttons.
        if(!settings.trainer())
            guiGraphics.blit(TEXTURE,x+32,y+96,136,40,64,8);

        // Java's % keeps the sign, so negatives are shifted into 0 to 2: actor 7 gives 1, and
        // actor -1 gives -1, then 2.
        int actor = settings.actor()%3;
        if(actor<0) actor+=3;

        // Indicator at the panel's top edge: column 190 when p1 is set, else 182, and row 24, 28
        // or 32 for the three actor phases.
        guiGraphics.blit(TEXTURE,
                x+60,
                y,
                settings.p1()?190:182,
                24+4*actor,
                8,4);
    }

    @Override
    public void onClose() {
        // Closes the player's container, which notifies the server, before Screen's own close
        // runs.
        minecraft.player.closeContainer();
        super.onClose();
    }

    @Override
    public RemoteMenu getMenu() {
        return menu;
    }

    protected void sendPacket(int buttonId){
        // containerId lets the server match the click to the menu that is open.
        minecraft.getConnection().send(new ServerboundContainerButtonClickPacket(this.menu.containerId, buttonId));
    }

    protected void updateSlots(){
        // Slot toggles are updated as a group; null entries are skipped.
        for(ToggleButton button:pokemonSlotButtons)
            if(button!=null) button.update();
    }

    public Button.OnPress indexed(int index){
        // Press handler used by most buttons: apply the id to the local menu first, then send it,
        // so the local settings change without waiting for the server.
        return (button)->{
            menu.clickMenuButton(menu.getPlayer(), index);
            sendPacket(index);
        };
    }

    /**
     * Two-state button whose on flag is re-read from toggleCorrection and whose visibility comes
     * from a hider predicate; x0 and y0 locate its first sprite on the shared sheet.
     */
    protected static class ToggleButton extends RButton{
        private final int x0;
        private final int y0;
        private final Predicate<ToggleButton> toggleCorrection;
        public boolean on;
        private final Consumer<ToggleButton> updater;
        private boolean hidden = false;
        private final Predicate<ToggleButton> hider;

        protected ToggleButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration, int x0, int y0,
                               Predicate<ToggleButton> toggleCorrection, Consumer<ToggleButton> updater,
                               Predicate<ToggleButton> hider) {
            super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration);
            this.x0 = x0;
            this.y0 = y0;
            this.toggleCorrection = toggleCorrection;
            this.updater = updater;
            this.hider=hider;

            // Initial on and hidden come straight from the predicates; the hidden field
            // initializer has already run, so a hider that reads button.hidden sees false.
            this.on = toggleCorrection.test(this);
            this.hidden = hider.test(this);
        }

        protected ToggleButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration, int x0, int y0,
                               Predicate<ToggleButton> toggleCorrection, Consumer<ToggleButton> updater) {
            // The default hider just returns the current flag, so only setHidden changes
            // visibility.
            this(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration, x0, y0, toggleCorrection, updater, (button)-> button.hidden);
        }

        public void setHidden(boolean state){
            // No-op when unchanged; unhiding runs update() at once, which asks the hider again and
            // restores the toggle and position.
            if(state==hidden) return;
            this.hidden = state;
            if(!state) update();
        }

        @Override
        public void onPress() {
            // Hidden buttons ignore presses and, through shouldPlaySound, stay silent.
            if(!hidden) super.onPress();
        }

        protected void correctToggle(){
            this.on = toggleCorrection.test(this);
        }

        protected void correctHidden(){
            this.hidden = hider.test(this);
        }

        protected void update(){
            // Visibility is checked first; while hidden, the toggle and position are left stale
            // until the button shows again.
            correctHidden();
            if(hidden) return;
            correctToggle();
            updater.accept(this);
        }

        @Override
        protected boolean shouldPlaySound() {
            return !hidden;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            if(hidden) return;
            // Sprite row from two bits, 1 for on and 2 for hovered, rows one height apart: the
            // 27×10 team toggle at 128,0 uses v 0, 10, 20 and 30 for off, on, hovered off and
            // hovered on.
            int o = 0;
            if(on) o |= 1;
            if(isHovered) o |= 2;
            guiGraphics.blit(TEXTURE, this.getX(), this.getY(), x0, y0+o*height,width,height);
        }
    }
    /**
     * {@link RButton} with an updater that is run on every frame, e.g. to reposition it.
     */
    protected static class RemoteButton extends RButton{
        /**
         * Top-left of the normal sprite; the hovered one sits one button height below.
         */
        private final int x0;
        private final int y0;
        private final Consumer<RemoteButton> updater;

        protected RemoteButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration, int x0, int y0, Consumer<RemoteButton> updater) {
            super(pX, pY, pWidth, pHeight,pMessage, pOnPress, pCreateNarration);
            this.x0 = x0;
            this.y0 = y0;
            this.updater = updater;
        }

        @Override
        protected void update() {
            // Only repositions, as this button has no state to re-sync.
            updater.accept(this);
        }

        @Override
        protected boolean shouldPlaySound() {
            return true;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int o = 0;
            // e.g. a 4×6 channel arrow at 136,48 uses v 48 normally and 54 when hovered.
            if(isHovered) o|=1;
            guiGraphics.blit(TEXTURE, this.getX(), this.getY(), x0, y0+o*height,width,height);
        }
    }

    /**
     * Button enabled only while enableCorrection holds; on is the enabled flag, rechecked on each
     * update before the updater runs.
     */
    protected static class DisabledRemoteButton extends RButton{
        private final int x0;
        private final int y0;
        private final Predicate<DisabledRemoteButton> enableCorrection;
        public boolean on;
        private final Consumer<DisabledRemoteButton> updater;

        protected DisabledRemoteButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration, int x0, int y0,
                                     Predicate<DisabledRemoteButton> enableCorrection, Consumer<DisabledRemoteButton> updater) {
            super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration);
            this.x0 = x0;
            this.y0 = y0;
            this.enableCorrection=enableCorrection;
            this.on = enableCorrection.test(this);
            this.updater = updater;
        }

        protected void correctDisable(){
            this.on = enableCorrection.test(this);
        }

        @Override
        public void onPress() {
            // Disabled presses do nothing and, through shouldPlaySound, make no sound.
            if(on) super.onPress();
        }

        protected void update() {
            correctDisable();
            updater.accept(this);
        }


        @Override
        protected boolean shouldPlaySound() {
            return on;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int o = 0;
            // Disabled wins over hover: rows are 0 normal, 1 hovered, 2 disabled, so the 4×6
            // actor-up arrow at 136,48 uses v 48, 54 or 60.
            if(!on) o=2;
            else if(isHovered) o |= 1;
            guiGraphics.blit(TEXTURE, this.getX(), this.getY(), x0, y0+o*height,width,height);
        }
    }
}
