/*
 * Builds DER encodings from plain Java values: a List becomes a SEQUENCE, a Set a SET, a String a
 * UTF8String, an Integer or BigInteger an INTEGER, null a NULL, and a byte[] is copied as an
 * already-encoded element. encodeValue dispatches on the value's type and recurses into
 * containers. Each encoder runs in two modes: with a null buffer it only returns the encoded size,
 * and with a buffer it also writes at the given index. The public entry points therefore size an
 * array in one pass and fill it in a second.
 */
package com.dalsalio.TrustDefender.internal;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

final class DerEncoder {
    /**
     * Each constant is a complete pre-encoded element, tag and length included, so it can sit in a
     * List or Set and is copied verbatim by encodeValue.
     */
    static final byte[] ECDSA_SHA256_OID = {0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x02};
    static final byte[] SHA256_WITH_RSA_OID = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    static final byte[] COMMON_NAME_OID = {6, 3, 85, 4, 3};
    static final byte[] MESSAGE_DIGEST_OID = {6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 4};
    static final byte[] OID_PKCS9_25 = {6, 10, 42, -122, 72, -122, -9, 13, 1, 9, 25, 3};
    static final byte[] CONTENT_TYPE_OID = {6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 3};
    static final byte[] OID_PKCS9_21 = {6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 21};
    static final byte[] DATA_CONTENT_OID = {6, 9, 42, -122, 72, -122, -9, 13, 1, 7, 1};
    static final byte[] SIGNED_DATA_OID = {6, 9, 42, -122, 72, -122, -9, 13, 1, 7, 2};
    static final byte[] SHA256_OID = {6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 1};

    /**
     * Returns the size of a DER length field and writes the field when buf is non-null. Lengths
     * below 128 use one byte; longer ones use 0x80|t followed by t big-endian bytes, e.g. 300
     * (0x012C) counts t = 2, writes 0x82 0x01 0x2C and returns 3.
     */
    private static int encodeLength(int length, @Nullable byte[] buf, int index) {
        if (length >= 128) {
            int t = 0;
            int i = length;
            while (true) {
                if ((i >> (t * 8)) == 0) break;
                ++t;
            }
            if (buf != null) {
                buf[index++] = (byte) (0x80 | t);
                for (int k = t - 1; k >= 0; --k) {
                    buf[index++] = (byte) ((length >> (k * 8)) & 0xff);
                }
            }
            return t + 1;
        } else {
            // Writing callers here all pass an index of 1 or more, so the index check never blocks
            // their write.
            if (buf != null && index > 0) {
                buf[index] = (byte) (length);
            }
            return 1;
        }
    }

    /**
     * The content size is unknown until the children are written, so one length byte is reserved
     * first and the content is shifted right afterwards if the real length field is longer. buf
     * needs room for the whole result from offset onward.
     */
    private static int encodeSequence(List list, @Nullable byte[] buf, int offset) {
        int index = offset;
        if (buf != null) {
            buf[index++] = 0x30; // SEQUENCE tag
            index++; // reserve one byte for the length field
        }
        int seqLength = 0;
        for (Object e : list) {
            int l = encodeValue(e, buf, index);
            seqLength += l;
            if (buf != null) {
                index += l;
            }
        }
        int lengthFieldLength = encodeLength(seqLength, null, -1);
        // Total size: tag + length field + content
        int l = 1 + lengthFieldLength + seqLength;
        if (buf != null) {
            // Move the content if the length field needs more than one byte
            if (lengthFieldLength > 1) {
                // E.g. 200 content bytes need the length 0x81 0xC8, so the content moves from
                // offset+2 to offset+3, giving 203 bytes in all; arraycopy copes with the
                // overlapping ranges.
                System.arraycopy(buf, offset + 2, buf, offset + lengthFieldLength + 1, seqLength);
            }
            encodeLength(seqLength, buf, offset + 1);
        }
        return l;
    }

    @Nullable
    public static byte[] encodeBitString(@Nullable byte[] bits) {
        if (bits == null) {
            return null;
        }
        int length = bits.length + 1; // Add one byte for leading zero bits
        // E.g. 256 input bytes give a content length of 257, the length field 0x82 0x01 0x01 and
        // 261 bytes in all.
        byte[] res = new byte[1 + encodeLength(length, null, -1) + length];

        res[0] = 0x03; // BIT STRING tag

        int index = 1 + encodeLength(length, res, 1);
        res[index++] = 0x0; // Write out zero bits
        System.arraycopy(bits, 0, res, index, bits.length);
        return res;
    }

    @Nullable
    public static byte[] encodeOctetString(@Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        byte[] res = new byte[1 + encodeLength(length, null, -1) + length];

        res[0] = 0x04; // OCTET STRING tag

        int index = 1 + encodeLength(length, res, 1);
        System.arraycopy(bytes, 0, res, index, bytes.length);
        return res;
    }

    /**
     * Writing mode encodes each element to its own array and sorts the arrays by their encoded
     * bytes, so the output order doesn't depend on the Set's iteration order. If buf is shorter
     * than the result nothing is written, but the size is still returned.
     */
    private static int encodeSet(Set set, @Nullable byte[] buf, int index) {
        // Calc length
        if (buf == null) {
            int seqLength = 0;
            for (Object e : set) {
                int l = encodeValue(e, null, -1);
                seqLength += l;
            }
            int l = 1 + encodeLength(seqLength, null, -1) + seqLength;
            return l;
        }

        List<byte[]> encodedElements = new ArrayList<>(set.size());
        int seqLength = 0;
        for (Object e : set) {
            byte[] encE = encodeToBytes(e);
            encodedElements.add(encE);
            seqLength += encE.length;
        }

        int lengthLength = encodeLength(seqLength, null, -1);
        int l = 1 + lengthLength + seqLength;
        if (buf.length >= l) {
            // Sort elements
            Collections.sort(encodedElements, new Comparator<byte[]>() {
                @Override
                public int compare(byte[] lhs, byte[] rhs) {
                    int lhsRemaining = lhs.length;
                    int rhsRemaining = rhs.length;

                    int smallestLen;
                    int result;
                    if (lhsRemaining > rhsRemaining) {
                        smallestLen = rhs.length;
                        result = 1;
                    } else if (lhs.length < rhs.length) {
                        smallestLen = lhs.length;
                        result = -1;
                    } else {
                        smallestLen = lhs.length;
                        result = 0;
                    }

                    for (int i = 0; i < smallestLen; i++) {
                        byte b = lhs[i];
                        byte b2 = rhs[i];
                        if (b < b2) {
                            return -1;
                        }

                        if (b > b2) {
                            return 1;
                        }
                    }

                    return result;
                }
            });

            buf[index++] = 0x31; // SET tag
            encodeLength(seqLength, buf, index);
            index += lengthLength;
            for (byte[] value : encodedElements) {
                System.arraycopy(value, 0, buf, index, value.length);
                index += value.length;
            }
        }
        return l;
    }

    @Nonnull
    public static byte[] encodeToBytes(@Nullable Object value) {
        if (value == null || !(value instanceof byte[])) {
            byte[] res = new byte[encodeValue(value, null, -1)];
            encodeValue(value, res, 0);
            return res;
        }
        return ((byte[])value).clone();
    }

    /**
     * Writes nothing when buf is null or shorter than the result, but always returns the full
     * size.
     */
    private static int encodeTagged(int tag, @Nullable byte[] value, byte[] buf, int index) {
        int l = 1 + encodeLength(value.length, null, -1) + value.length;
        if (buf != null && buf.length >= l) {
            buf[index++] = (byte) tag;
            int contentIndex = index + encodeLength(value.length, buf, index);
            System.arraycopy(value, 0, buf, contentIndex, value.length);
        }
        return l;
    }

    /**
     * Types not handled below return 0 and write nothing, so they drop out of any enclosing
     * sequence or set.
     */
    private static int encodeValue(@Nullable Object value, @Nullable byte[] buf, int index) {
        if (value == null) { // null tag
            if (buf != null) {
                buf[index] = 0x05;
                buf[index + 1] = 0x00;
            }
            return 2;
        }

        if (value instanceof List) {
            return encodeSequence((List)value, buf, index);
        } else if (value instanceof Set) {
            return encodeSet((Set)value, buf, index);
        } else if (value instanceof String) {
            return encodeTagged(0x0c, String.valueOf(value).getBytes(Charset.forName("UTF8")), buf, index);
        } else if (value instanceof Integer) {
            // toByteArray gives minimal two's complement, e.g. 128 becomes 00 80, encoded as 02 02
            // 00 80 so the value stays positive.
            return encodeTagged(0x02, BigInteger.valueOf((Integer)value).toByteArray(), buf, index);
        } else if (value instanceof BigInteger) {
            return encodeTagged(0x02, ((BigInteger)value).toByteArray(), buf, index);
        } else if (value instanceof byte[]) {
            byte[] objValue = (byte[])value;
            if (buf != null) {
                System.arraycopy(objValue, 0, buf, index, objValue.length);
            }
            return objValue.length;
        }

        return 0;
    }

    @Nonnull
    public static byte[] encodeContextSpecific0(@Nullable Object value) {
        byte[] res = new byte[encodeValue(value, null, -1)];
        encodeValue(value, res, 0);
        res[0] = (byte) 0xa0;
        return res;
    }
}
