// Stand-in for NeoForge's loader: finds the mods on the class path, constructs them, registers their subscribers and fires the loading events.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    /** The game bus (NeoForge.EVENT_BUS in the game). */
    public static final IEventBus GAME_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " belongs on the mod bus");
    }).build();
    private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.core.component.DataComponents", "com.cobblemon.mod.common.CobblemonBlocks",
            "com.cobblemon.mod.common.CobblemonItems", "com.cobblemon.mod.common.CobblemonSounds"};
    public final Dist dist;
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final List<ModContainer> mods = new ArrayList<>();
    public final List<Object> modInstances = new ArrayList<>();

    private ModLoader(Dist dist) {
        this.dist = dist;
    }

    /** Constructs the mods of this dist, registers their subscribers, then fires registration and payload registration. */
    public static ModLoader load(Dist dist) {
        ModLoader loader = new ModLoader(dist);
        try {
            for (String vanilla : VANILLA) Class.forName(vanilla);
            Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) loader.loadModRoot(tomls.nextElement());
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) loader.modBus.post(new RegisterEvent(registry));
        loader.modBus.post(new RegisterPayloadHandlersEvent());
        Language.reload();
        return loader;
    }

    /** On a client: client setup, screens, renderers, then model loading between the model events. */
    public Minecraft startClient(MinecraftServer server) {
        Minecraft minecraft = new Minecraft(server);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new ModelEvent.RegisterAdditional());
        minecraft.getModelManager().loadModels();
        modBus.post(new ModelEvent.BakingCompleted(minecraft.getModelManager()));
        return minecraft;
    }

    public <T extends Event> T post(T event) {
        return (event instanceof IModBusEvent ? modBus : GAME_BUS).post(event);
    }

    private void loadModRoot(URL toml) throws IOException, ReflectiveOperationException {
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes());
        }
        // Uses only the first modId = "..." in the file, where NeoForge parses the TOML and allows
        // several mods per file; with no match, the whole text becomes the id.
        String modId = text.replaceAll("(?s).*?modId\\s*=\\s*\"([^\"]+)\".*", "$1");
        ModContainer container = new ModContainer(modId, modBus);
        mods.add(container);
        String url = toml.toString();
        String rootUrl = url.substring(0, url.length() - "META-INF/neoforge.mods.toml".length());
        List<String[]> found = new ArrayList<>();
        if (rootUrl.startsWith("jar:")) {
            try (FileSystem fs = FileSystems.newFileSystem(URI.create(rootUrl.substring(0, rootUrl.length() - 2)), Map.of())) {
                scan(fs.getPath("/"), found);
            }
        } else {
            scan(Path.of(URI.create(rootUrl)), found);
        }
        for (String[] entry : found) {
            if (!entry[2].contains(dist.name())) continue;
            Class<?> clazz = Class.forName(entry[0]);
            // The @Mod value is never read: each @Mod class found under this root is built with
            // this file's one container, where NeoForge matches that value against the declared
            // mod ids.
            if (entry[1].equals("Mod")) modInstances.add(construct(clazz, container));
            else (entry[3].equals("MOD") ? modBus : GAME_BUS).register(clazz);
        }
    }

    /**
     * Names each class under root annotated with @Mod or @EventBusSubscriber with the dists the
     * annotation names (both by default) and the subscriber's bus (the game bus by default), read
     * without loading the class.
     */
    private static void scan(Path root, List<String[]> found) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                        String distKey = descriptor.equals("Lnet/neoforged/fml/common/Mod;") ? "dist"
                                : descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;") ? "value" : null;
                        if (distKey == null) return null;
                        String[] entry = {name, distKey.equals("dist") ? "Mod" : "Subscriber", "CLIENT DEDICATED_SERVER", "GAME"};
                        found.add(entry);
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String key, String enumDescriptor, String value) {
                                if (key.equals("bus")) entry[3] = value;
                            }

                            @Override
                            public AnnotationVisitor visitArray(String key) {
                                if (!key.equals(distKey)) return null;
                                entry[2] = "";
                                return new AnnotationVisitor(Opcodes.ASM9) {
                                    @Override
                                    public void visitEnum(String unused, String enumDescriptor, String value) {
                                        entry[2] += value + " ";
                                    }
                                };
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }

    private Object construct(Class<?> clazz, ModContainer container) throws ReflectiveOperationException {
        // Takes whichever constructor getDeclaredConstructors lists first and passes null for any
        // parameter that is not IEventBus, ModContainer or Dist, where NeoForge fails on an
        // argument type it cannot supply.
        Constructor<?> constructor = clazz.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? dist : null)
                .toArray();
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }
}
