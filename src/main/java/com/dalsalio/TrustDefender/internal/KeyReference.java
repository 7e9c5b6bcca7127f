package com.dalsalio.TrustDefender.internal;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Writes a key as "r" or "i", then ":" and the name, then optionally ":" and the hex indexes of
 * loaded IDs that are also selected.
 */
class KeyReference {
    final String name;
    final int type;
    private final short[] selectedIds;
    final String signature;
    private final long version;

    public KeyReference(String name, String signature, short[] selectedIds, long version, int type) {
        this.name = name;
        this.type = type;
        this.selectedIds = selectedIds;
        this.signature = signature;
        this.version = version;
    }

    public final void appendKey(@Nonnull StringBuilder builder, @Nullable short[] loadedIds) {
        // Firstly add the type of the key
        builder.append((type > 0) ? "r" : "i");

        // Add the name of the key
        builder.append(":");
        if (null != name) {
            builder.append(name);
        }

        // If we have the IDs
        if ((null != loadedIds) ) {
            // Add the IDs of the key
            builder.append(":");

            // Encode the IDs that were found
            if (null != selectedIds) {
                // Indexes are written as fixed-width hex, wide enough for the number of loaded IDs
                int hexDigits = hexDigitCount(loadedIds.length);

                for (int i = 0; i < loadedIds.length; i++) {
                    // binarySearch needs selectedIds sorted ascending, or matches are unreliable.
                    // The index i into loadedIds is written, not the ID itself.
                    if (Arrays.binarySearch(selectedIds, loadedIds[i]) >= 0) {
                        String hexString = Integer.toHexString(i);
                        builder.append("00000000".substring(0, hexDigits - hexString.length()));
                        builder.append(hexString);
                    }
                }
            }
        }
    }
    // Number of hex digits needed to write the given value
    public static int hexDigitCount(int loadedIdCount) {
        // Rounds the bit length up to whole hex digits. For example, 16 IDs give 5 bits and
        // (5+3)/4 = 2 digits, so index 10 is written as "0a". Zero IDs give 0 digits.
        return (32 - Integer.numberOfLeadingZeros(loadedIdCount) + 4 - 1) / 4;
    }

    @Override
    @Nonnull
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(name);
        result.append(":n;");
        result.append(signature);
        result.append(":s;");
        result.append(version);
        result.append(":p");
        String[] fixedArray = CodeHasher.getInstance().lookupNames(selectedIds);
        if (null != fixedArray) {
            for (String aFixedArray : fixedArray) {
                result.append(";");
                result.append(aFixedArray);
            }
        }
        return result.toString();
    }
}
