// Stand-in for MythicMobs' ActiveMob (io.lumine.mythic.core.mobs): a living entity that is a mob of a mythic type.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;

public class ActiveMob {
    private final MythicMob type;

    ActiveMob(MythicMob type) {
        this.type = type;
    }

    public MythicMob getType() {
        return type;
    }
}
