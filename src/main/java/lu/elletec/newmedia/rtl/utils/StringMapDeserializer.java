package lu.elletec.newmedia.rtl.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringMapDeserializer implements JsonDeserializer<Map<String, String>> {
    @Override
    @NotNull
    public Map<String, String> deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        // Never returns null. Null input, or JSON null, yields an empty map.
        Map<String, String> customMap = new HashMap<>();
        if (json != null) {
            if(!json.isJsonNull()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    // Entries with a JSON null value are left out. All others are stored as
                    // strings.
                    if(!entry.getValue().isJsonNull()) {
                        customMap.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        }

        return customMap;
    }
}
