package lu.elletec.newmedia.rtl.data.startup.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import javax.inject.Inject
import lu.elletec.newmedia.rtl.data.startup.Config
import lu.elletec.newmedia.rtl.data.startup.ConfigItem
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.data.startup.StartupData
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

@Suppress("RemoveExplicitTypeArguments")
class StartupDeserializer @Inject constructor(): JsonDeserializer<StartupData> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): StartupData {
        // asJsonObject throws if the root is not an object. getAsJsonArray returns null for an
        // absent key and throws if the key holds a non-array.
        val configNode = jsonElement.asJsonObject.getAsJsonArray("config")
        val menuNode = jsonElement.asJsonObject.getAsJsonArray("menu")
        // A fresh Gson is used, so adapters registered on the calling Gson do not apply to
        // ConfigItem or MenuItem. A null configNode leaves configItems null; a null menuNode gives an
        // empty menu.
        val config = Config(Gson().fromJson<Array<ConfigItem>>(configNode, Array<ConfigItem>::class.java))
        val menuData = MenuData(Gson().fromJson<Array<MenuItem>>(menuNode, Array<MenuItem>::class.java) ?: emptyArray())
        return StartupData(config, menuData)
    }
}
