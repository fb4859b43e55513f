/*
 * Selects the IGlow class whose name matches the running server version, creates one instance of
 * it while this class initializes, and publishes its Bukkit enchantment as GLOW and in
 * ENCHANTMENTS. Creating that instance is what registers the enchantment with the server, so
 * touching this class for the first time performs the registration. If no class matches or
 * construction fails, initialization throws and the class cannot be used.
 */
package com.dalmerix.auraapi.nms.enchantments;

import com.dalmerix.auraapi.AuraAPI;
import com.dalmerix.auraapi.nms.enchantments.glow.IGlow;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_10_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_11_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_12_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_13_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_13_R2;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_14_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_15_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_16_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_16_R2;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_16_R3;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_8_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_8_R2;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_8_R3;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_9_R1;
import com.dalmerix.auraapi.nms.enchantments.glow.versions.EnchantmentGlow_v1_9_R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.enchantments.Enchantment;

public class AuraEnchantments {

    /**
     * Starts empty and receives GLOW in the static block when it is not null.
     */
    public static final List<Enchantment> ENCHANTMENTS = new ArrayList<>();

    public static final Enchantment GLOW;

    static {
        // All names here are distinct, so at most one entry can match the server version.
        List<Class<? extends IGlow>> versions = Arrays.asList(
                EnchantmentGlow_v1_8_R1.class,
                EnchantmentGlow_v1_8_R2.class,
                EnchantmentGlow_v1_8_R3.class,
                EnchantmentGlow_v1_9_R1.class,
                EnchantmentGlow_v1_9_R2.class,
                EnchantmentGlow_v1_10_R1.class,
                EnchantmentGlow_v1_11_R1.class,
                EnchantmentGlow_v1_12_R1.class,
                EnchantmentGlow_v1_13_R1.class,
                EnchantmentGlow_v1_13_R2.class,
                EnchantmentGlow_v1_14_R1.class,
                EnchantmentGlow_v1_15_R1.class,
                EnchantmentGlow_v1_16_R1.class,
                EnchantmentGlow_v1_16_R2.class,
                EnchantmentGlow_v1_16_R3.class
        );

        // For EnchantmentGlow_v1_16_R3 the compared text is "v1_16_R3"; newInstance runs the
        // no-arg constructor, which picks the id and registers the enchantment before asBukkitCopy
        // wraps it.
        try {
            // substring(16) strips the "EnchantmentGlow_" prefix, leaving the server version
            Enchantment enchant = versions.stream()
                    .filter(version -> version.getSimpleName()
                            .substring(16)
                            .equals(AuraAPI.getServerVersionWithR()))
                    .findFirst()
                    .orElseThrow(() -> new RuntimeException("The server version " + AuraAPI.getServerVersionWithR() + " is not supported yet!"))
                    .newInstance()
                    .asBukkitCopy();

            GLOW = enchant;

            // A null result leaves ENCHANTMENTS empty while GLOW is still assigned null.
            if (enchant != null)
                ENCHANTMENTS.add(enchant);
        } catch (IllegalAccessException | InstantiationException | RuntimeException ex) {
            // Any failure, including the unsupported-version exception, leaves the static
            // initializer and reaches callers as an ExceptionInInitializerError.
            throw new RuntimeException(ex);
        }
    }
}
