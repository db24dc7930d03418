// Stand-in for Towny's CombatUtil (com.palmergames.bukkit.towny.utils): only the members this plug-in calls.
package com.palmergames.bukkit.towny.utils;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

public class CombatUtil {
    /** The protection a run sets: true where the damage is to be prevented. */
    @FunctionalInterface
    public interface ProtectionRule {
        boolean prevents(Entity attacker, Entity defender, EntityDamageEvent.DamageCause cause);
    }

    private static final ProtectionRule NONE = (attacker, defender, cause) -> false;
    private static volatile ProtectionRule rule = NONE;

    private CombatUtil() {
    }

    /** Set-up: the rule preventDamageCall answers from; null prevents nothing again. */
    public static void setProtectionRule(ProtectionRule newRule) {
        rule = newRule == null ? NONE : newRule;
    }

    public static boolean preventDamageCall(Entity attacker, Entity defender, EntityDamageEvent.DamageCause cause) {
        return rule.prevents(attacker, defender, cause);
    }
}
