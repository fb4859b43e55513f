// Stand-in for Minecraft's chat component (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** AuraAPI takes getDeclaredClasses()[0] as the serializer, so this declares exactly one member class. */
public interface IChatBaseComponent {

    /** The component's plain text. */
    String getString();

    class ChatSerializer {

        /** Reads JSON text of the form {"text":"..."}; JSON of that shape is a YAML flow mapping. */
        public static IChatBaseComponent a(String json) {
            String text = String.valueOf(((Map<?, ?>) new Yaml().load(json)).get("text"));
            return () -> text;
        }
    }
}
