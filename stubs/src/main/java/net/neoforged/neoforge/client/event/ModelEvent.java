// Stand-in for NeoForge: the model loading events (flattened: the nested classes are the events).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class ModelEvent {
    /** Extra models to load; recorded only. */
    public static class RegisterAdditional extends Event implements IModBusEvent {
        public final List<ModelResourceLocation> models = new ArrayList<>();

        public void register(ModelResourceLocation model) {
            models.add(model);
        }
    }

    public static class BakingCompleted extends Event implements IModBusEvent {
        private final ModelManager modelManager;

        public BakingCompleted(ModelManager modelManager) {
            this.modelManager = modelManager;
        }

        public ModelManager getModelManager() {
            return modelManager;
        }
    }
}
