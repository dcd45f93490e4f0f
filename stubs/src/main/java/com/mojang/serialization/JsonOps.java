// Stand-in for DataFixerUpper: the JSON ops (Gson's JsonElement is the data form).
package com.mojang.serialization;

public enum JsonOps {
    INSTANCE
}
