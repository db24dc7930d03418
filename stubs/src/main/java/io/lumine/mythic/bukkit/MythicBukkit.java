// Stand-in for MythicMobs' MythicBukkit (io.lumine.mythic.bukkit): only the members this plug-in calls.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.mobs.MobManager;

/**
 * One instance, made when the class loads, shares its mob manager with the API helper.
 */
public class MythicBukkit {
    private static final MythicBukkit INSTANCE = new MythicBukkit();

    private final MobManager mobManager = new MobManager();
    private final APIHelper apiHelper = new APIHelper(mobManager);

    private MythicBukkit() {
    }

    public static MythicBukkit inst() {
        return INSTANCE;
    }

    public MobManager getMobManager() {
        return mobManager;
    }

    public APIHelper getAPIHelper() {
        return apiHelper;
    }
}
