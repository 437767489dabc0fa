package lu.elletec.newmedia.rtl.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringMapDeserializer implements JsonDeserializer<Map<String, ? extends String>> {
    @Override
    @NotNull
    public Map<String, String> deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        // Never returns null. Null input, or input where s() is true, yields an empty map.
        Map customMap = new HashMap();
        if (json != null) {
            if(!json.s()) {
                for (Map.Entry entry : json.l().a.entrySet()) {
                    // Entries whose value gives true from s() are left out. All others are stored
                    // as the result of q().
                    if(!((JsonElement) entry.getValue()).s()) {
                        String str = (String) entry.getKey();
                        JsonElement element = (JsonElement) entry.getValue();
                        customMap.put(str, element.q());
                    }
                }
            }
        }

        return customMap;
    }
}
