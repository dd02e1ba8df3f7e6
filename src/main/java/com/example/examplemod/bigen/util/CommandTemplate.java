/*
 * Fills a command template with a block position's integer coordinates.
 */
package com.example.examplemod.bigen.util;

import net.minecraft.core.BlockPos;

public final class CommandTemplate {
    private CommandTemplate() {}

    public static String fillXYZ(String template, BlockPos pos) {
        // Every occurrence is replaced; for example, pos (10, 64, -3) turns "tp {x} {y} {z}" into
        // "tp 10 64 -3".
        return template
                .replace("{x}", Integer.toString(pos.m_123341_()))
                .replace("{y}", Integer.toString(pos.m_123342_()))
                .replace("{z}", Integer.toString(pos.m_123343_()));
    }
}
