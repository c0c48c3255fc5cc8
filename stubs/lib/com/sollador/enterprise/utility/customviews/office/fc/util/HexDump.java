/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.fc.util;

/** Hex formatting. */
public final class HexDump {
    private HexDump() {
    }

    /** The low 16 bits of value as four hex digits. */
    public static String shortToHex(int value) {
        return String.format("%04X", value & 0xFFFF);
    }
}
