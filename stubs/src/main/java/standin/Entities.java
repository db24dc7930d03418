// Stand-in host (in place of the server's entities): an in-memory entity of any EntityType, a proxy of the type's
// interface that keeps what is set on it (setX answers getX/isX/hasX) and gives defaults for what never was set.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Registry;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Frog;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.InventoryHolder;

public final class Entities {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int FREEZE_TICKS_TO_FREEZE = 140;
    private static final Set<String> TRUE_BY_DEFAULT = Set.of("AI", "Gravity", "Collidable", "Online");
    private static final Map<Class<?>, Registry<?>> REGISTRIES = Map.of(
            Cat.Type.class, Registry.CAT_VARIANT,
            Chicken.Variant.class, Registry.CHICKEN_VARIANT,
            Cow.Variant.class, Registry.COW_VARIANT,
            Frog.Variant.class, Registry.FROG_VARIANT,
            Pig.Variant.class, Registry.PIG_VARIANT,
            Wolf.Variant.class, Registry.WOLF_VARIANT,
            Villager.Profession.class, Registry.VILLAGER_PROFESSION,
            Villager.Type.class, Registry.VILLAGER_TYPE);
    // Defaults other than zero, false, null or the first constant: "TYPE.Property" for one type, "Property" for all.
    private static final Map<String, Object> NATURAL = new HashMap<>();
    private static final Map<EntityType, Double> MAX_HEALTH = new EnumMap<>(EntityType.class);

    static {
        NATURAL.put("GameMode", GameMode.SURVIVAL);
        NATURAL.put("ConversionTime", -1);
        NATURAL.put("SHULKER.Color", null);
        NATURAL.put("CAT.CollarColor", DyeColor.RED);
        NATURAL.put("WOLF.CollarColor", DyeColor.RED);
        NATURAL.put("CREEPER.ExplosionRadius", 3);
        NATURAL.put("CREEPER.MaxFuseTicks", 30);
        NATURAL.put("SLIME.Size", 1);
        NATURAL.put("MAGMA_CUBE.Size", 1);
        NATURAL.put("LLAMA.Strength", 3);
        NATURAL.put("TRADER_LLAMA.Strength", 3);

        Object[] health = {
                "ALLAY", 20, "ARMADILLO", 12, "AXOLOTL", 14, "BAT", 6, "BEE", 10, "BLAZE", 20, "BOGGED", 16,
                "BREEZE", 30, "CAMEL", 32, "CAT", 10, "CAVE_SPIDER", 12, "CHICKEN", 4, "COD", 3, "COW", 10,
                "CREAKING", 1, "CREEPER", 20, "DOLPHIN", 10, "DONKEY", 20, "DROWNED", 20, "ELDER_GUARDIAN", 80,
                "ENDER_DRAGON", 200, "ENDERMAN", 40, "ENDERMITE", 8, "EVOKER", 24, "FOX", 10, "FROG", 10,
                "GHAST", 10, "GIANT", 100, "GLOW_SQUID", 10, "GOAT", 10, "GUARDIAN", 30, "HOGLIN", 40, "HORSE", 20,
                "HUSK", 20, "ILLUSIONER", 32, "IRON_GOLEM", 100, "LLAMA", 20, "MAGMA_CUBE", 1, "MOOSHROOM", 10,
                "MULE", 20, "OCELOT", 10, "PANDA", 20, "PARROT", 6, "PHANTOM", 20, "PIG", 10, "PIGLIN", 16,
                "PIGLIN_BRUTE", 50, "PILLAGER", 24, "PLAYER", 20, "POLAR_BEAR", 30, "PUFFERFISH", 3, "RABBIT", 3,
                "RAVAGER", 100, "SALMON", 3, "SHEEP", 8, "SHULKER", 30, "SILVERFISH", 8, "SKELETON", 20,
                "SKELETON_HORSE", 15, "SLIME", 1, "SNIFFER", 14, "SNOW_GOLEM", 4, "SPIDER", 16, "SQUID", 10,
                "STRAY", 20, "STRIDER", 20, "TADPOLE", 6, "TRADER_LLAMA", 20, "TROPICAL_FISH", 3, "TURTLE", 30,
                "VEX", 14, "VILLAGER", 20, "VINDICATOR", 24, "WANDERING_TRADER", 20, "WARDEN", 500, "WITCH", 26,
                "WITHER", 300, "WITHER_SKELETON", 20, "WOLF", 8, "ZOGLIN", 40, "ZOMBIE", 20, "ZOMBIE_HORSE", 15,
                "ZOMBIE_VILLAGER", 20, "ZOMBIFIED_PIGLIN", 20};
        for (int i = 0; i < health.length; i += 2) {
            MAX_HEALTH.put(EntityType.valueOf((String) health[i]), ((Integer) health[i + 1]).doubleValue());
        }
    }

    private Entities() {
    }

    public static Entity create(EntityType type, World world, Location location) {
        Handler handler = new Handler(type, world, location);
        Class<?> api = type.getEntityClass();
        Entity entity = (Entity) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, handler);
        handler.self = entity;
        return entity;
    }

    /** A player with the given name (Player has no setter for it). */
    public static Player createPlayer(World world, Location location, String name) {
        Player player = (Player) create(EntityType.PLAYER, world, location);
        handler(player).name = name;
        return player;
    }

    /** The messages sent to the entity, oldest first; mutable. */
    public static List<String> messages(Entity entity) {
        return handler(entity).messages;
    }

    /** The permissions the entity has beside those of an operator; mutable. */
    public static Set<String> permissions(Entity entity) {
        return handler(entity).permissions;
    }

    private static Handler handler(Entity entity) {
        if (Proxy.isProxyClass(entity.getClass()) && Proxy.getInvocationHandler(entity) instanceof Handler handler) {
            return handler;
        }
        throw new IllegalArgumentException("not a stand-in entity: " + entity);
    }

    private static String displayName(EntityType type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().toLowerCase(Locale.ROOT).split("_")) {
            if (!name.isEmpty()) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    private static int inventorySize(EntityType type) {
        return switch (type) {
            case PLAYER -> 41;
            case HORSE, SKELETON_HORSE, ZOMBIE_HORSE, CAMEL -> 2;
            case DONKEY, MULE, LLAMA, TRADER_LLAMA -> 17;
            case VILLAGER, WANDERING_TRADER, PIGLIN -> 8;
            case PILLAGER -> 5;
            case ALLAY -> 1;
            default -> 27;
        };
    }

    /**
     * getValue here is just the base value; a server's attribute also applies its modifiers.
     */
    private static final class Attr implements AttributeInstance {
        private double base;

        Attr(double base) {
            this.base = base;
        }

        @Override
        public double getBaseValue() {
            return base;
        }

        @Override
        public void setBaseValue(double value) {
            base = value;
        }

        @Override
        public double getValue() {
            return base;
        }
    }

    private static final class Handler implements InvocationHandler {
        private final EntityType type;
        private final UUID uniqueId = UUID.randomUUID();
        private final int entityId = NEXT_ID.getAndIncrement();
        private final Map<String, Object> properties = new HashMap<>();
        private final Map<String, Map<Object, Object>> perArgument = new HashMap<>();
        private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
        private final List<String> messages = new ArrayList<>();
        private final Set<String> permissions = new HashSet<>();
        private World world;
        private Location location;
        private Entity self;
        private String name;
        private boolean dead;
        private StandInDataContainer dataContainer;
        private StandInEquipment equipment;
        private StandInInventory inventory;

        Handler(EntityType type, World world, Location location) {
            this.type = type;
            this.world = world != null || location == null ? world : location.getWorld();
            this.location = location == null ? null : location.clone();
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String n = method.getName();
            int argc = args == null ? 0 : args.length;
            if (method.getDeclaringClass() == Object.class) {
                return switch (n) {
                    // Equal only to the same object, while Bukkit's entities compare by entity id.
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> "StandIn<" + type + ">";
                };
            }
            switch (n) {
                case "getType":
                    return type;
                case "getUniqueId":
                    return uniqueId;
                case "getEntityId":
                    return entityId;
                case "getLocation":
                    return location == null ? null : location.clone();
                case "getWorld":
                    return world;
                // Always moves and answers true, where a server answers false for a removed entity
                // or one carrying passengers.
                case "teleport":
                    Location to = (Location) args[0];
                    location = to.clone();
                    if (to.getWorld() != null) {
                        world = to.getWorld();
                    }
                    return true;
                case "remove":
                    if (!dead) {
                        dead = true;
                        if (world instanceof StandInWorld standInWorld) {
                            standInWorld.removeEntity(self);
                        }
                    }
                    return null;
                // Only remove makes an entity dead here; on a server a living entity whose health
                // reaches 0 is dead too.
                case "isDead":
                    return dead;
                // On a server isValid is also false once the entity is unloaded; here it only
                // tracks remove.
                case "isValid":
                    return !dead;
                case "getName":
                    if (name != null) {
                        return name;
                    }
                    Object customName = properties.get("CustomName");
                    return customName != null ? customName : displayName(type);
                // Recorded for every entity type, while on a server only players receive messages.
                case "sendMessage":
                    messages.add((String) args[0]);
                    return null;
                // An operator holds every permission here and others only those listed; Bukkit
                // also applies each registered permission's default, such as true for all or false
                // for operators.
                case "hasPermission":
                    return Boolean.TRUE.equals(properties.get("Op")) || permissions.contains((String) args[0]);
                case "getPersistentDataContainer":
                    if (dataContainer == null) {
                        dataContainer = new StandInDataContainer();
                    }
                    return dataContainer;
                case "getEquipment":
                    if (equipment == null) {
                        equipment = new StandInEquipment();
                    }
                    return equipment;
                case "getInventory":
                    if (inventory == null) {
                        inventory = new StandInInventory(self instanceof InventoryHolder h ? h : null,
                                inventorySize(type));
                    }
                    return inventory;
                case "getAttribute":
                    return attribute((Attribute) args[0]);
                case "getHealth":
                    return properties.containsKey("Health") ? properties.get("Health") : maxHealth();
                case "setHealth":
                    double health = (Double) args[0];
                    if (health < 0 || health > maxHealth()) {
                        throw new IllegalArgumentException(
                                "Health value (" + health + ") must be between 0 and " + maxHealth());
                    }
                    properties.put("Health", health);
                    return null;
                // As in Bukkit: frozen from 140 freeze ticks, converting while a conversion time is set, leashed
                // while there is a leash holder, and an owner makes a pet tamed.
                case "isFrozen":
                    return (Integer) get("FreezeTicks", int.class) >= FREEZE_TICKS_TO_FREEZE;
                case "isLeashed":
                    return properties.get("LeashHolder") != null;
                case "isConverting":
                    return (Integer) get("ConversionTime", int.class) >= 0;
                case "setOwner":
                    properties.put("Owner", args[0]);
                    properties.put("Tamed", args[0] != null);
                    return null;
                default:
                    break;
            }
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return property(n, method.getReturnType(), args, argc);
        }

        private Object property(String n, Class<?> returnType, Object[] args, int argc) {
            String prop;
            boolean setter = false;
            if (prefixed(n, "set")) {
                prop = n.substring(3);
                setter = true;
            } else if (prefixed(n, "get") || prefixed(n, "has")) {
                prop = n.substring(3);
            } else if (prefixed(n, "is")) {
                prop = n.substring(2);
            } else if (returnType == void.class) {
                return null;
            } else {
                prop = Character.toUpperCase(n.charAt(0)) + n.substring(1);
            }
            // setIsAbleToHunt answers isAbleToHunt, setHasNectar answers hasNectar.
            if (prefixed(prop, "Is")) {
                prop = prop.substring(2);
            } else if (prefixed(prop, "Has")) {
                prop = prop.substring(3);
            }
            if (setter && argc == 1) {
                // Any value is kept as given, without the argument checks a server makes on some
                // setters, such as a creeper's fuse ticks.
                properties.put(prop, args[0]);
                return returnType == boolean.class ? Boolean.TRUE : zero(returnType);
            }
            if (setter && argc == 2) {
                perArgument.computeIfAbsent(prop, k -> new HashMap<>()).put(args[0], args[1]);
                return returnType == boolean.class ? Boolean.TRUE : zero(returnType);
            }
            if (argc == 1) {
                Map<Object, Object> values = perArgument.get(prop);
                return values != null && values.containsKey(args[0]) ? values.get(args[0]) : initial(prop, returnType);
            }
            return get(prop, returnType);
        }

        private static boolean prefixed(String name, String prefix) {
            return name.length() > prefix.length() && name.startsWith(prefix)
                    && Character.isUpperCase(name.charAt(prefix.length()));
        }

        private Object get(String prop, Class<?> returnType) {
            if (properties.containsKey(prop)) {
                return properties.get(prop);
            }
            Object value = initial(prop, returnType);
            if (value instanceof Collection<?> || value instanceof Map<?, ?>) {
                properties.put(prop, value);
            }
            return value;
        }

        private Object initial(String prop, Class<?> returnType) {
            if (NATURAL.containsKey(type + "." + prop)) {
                return NATURAL.get(type + "." + prop);
            }
            if (NATURAL.containsKey(prop)) {
                return NATURAL.get(prop);
            }
            if (returnType == boolean.class) {
                return TRUE_BY_DEFAULT.contains(prop);
            }
            if (returnType.isPrimitive()) {
                return zero(returnType);
            }
            if (returnType.isEnum()) {
                return returnType.getEnumConstants()[0];
            }
            if (REGISTRIES.containsKey(returnType)) {
                return REGISTRIES.get(returnType).iterator().next();
            }
            if (returnType == List.class || returnType == Collection.class) {
                return new ArrayList<>();
            }
            if (returnType == Set.class) {
                return new HashSet<>();
            }
            if (returnType == Map.class) {
                return new HashMap<>();
            }
            return null;
        }

        private static Object zero(Class<?> type) {
            if (type == int.class) {
                return 0;
            } else if (type == long.class) {
                return 0L;
            } else if (type == double.class) {
                return 0.0;
            } else if (type == float.class) {
                return 0.0f;
            } else if (type == short.class) {
                return (short) 0;
            } else if (type == byte.class) {
                return (byte) 0;
            } else if (type == char.class) {
                return '\0';
            } else if (type == boolean.class) {
                return false;
            }
            return null;
        }

        private AttributeInstance attribute(Attribute attribute) {
            // Any attribute is created on first request, with base 0 except maximum health, where
            // a server gives null for attributes the entity type lacks.
            return attributes.computeIfAbsent(attribute,
                    a -> new Attr(a == Attribute.MAX_HEALTH ? MAX_HEALTH.getOrDefault(type, 20.0) : 0.0));
        }

        private double maxHealth() {
            return attribute(Attribute.MAX_HEALTH).getValue();
        }
    }
}
