// Stand-in host (in place of the server's registries): the entries of one registry, each a proxy of the entry
// type that knows its minecraft: key, is registered, and prints its name (e.g. TABBY) as Bukkit's entries do.
package standin;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;

public final class StandInRegistry<T extends Keyed> implements Registry<T> {
    private final Map<NamespacedKey, T> entries = new LinkedHashMap<>();

    public StandInRegistry(Class<T> type, String... keys) {
        for (String key : keys) {
            NamespacedKey namespacedKey = NamespacedKey.minecraft(key);
            entries.put(namespacedKey, type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> switch (method.getName()) {
                        case "getKey", "getKeyOrThrow" -> namespacedKey;
                        case "isRegistered" -> true;
                        case "equals" -> proxy == args[0];
                        case "hashCode" -> System.identityHashCode(proxy);
                        case "toString" -> key.toUpperCase(Locale.ROOT);
                        default -> throw new UnsupportedOperationException(method.getName());
                    })));
        }
    }

    @Override
    public T get(NamespacedKey key) {
        return entries.get(key);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(entries.values()).iterator();
    }
}
