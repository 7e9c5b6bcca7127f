/*
 * Gathers the device's non-loopback IPv4 and IPv6 addresses and its MAC addresses, each mapped to
 * the name of the interface it came from, and holds four device id strings. The constructor takes
 * interface data from CodeHasher when it has any, or else enumerates NetworkInterface itself. It
 * passes each address through addAddress into sorted maps, then turns each map into a string with
 * SimFieldWriter.mapToString. loadIds fills in device ids that are not yet set, and equals
 * compares only those four ids.
 */
package com.dalsalio.TrustDefender.internal;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.TreeMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class NetworkIdentifiers {
    /**
     * Describes one interface. The constructor stores the given array reference without copying
     * it, and macAddress may be null.
     */
    public static class InterfaceInfo {
        @Nonnull
        final String interfaceName;

        @Nullable
        final String macAddress;

        @Nonnull
        final InetAddress[] addresses;

        public InterfaceInfo(@Nonnull String interfaceName, @Nullable String macAddress, @Nonnull InetAddress[] addresses) {
            this.interfaceName = interfaceName;
            this.macAddress = macAddress;
            this.addresses = addresses;
        }
    }

    /**
     * Each constant carries a readable label string alongside its name.
     */
    public enum ConnectionType {
        BLUETOOTH("bluetooth tethering"),
        CELLULAR("cellular"),
        MOBILE("mobile"),
        WIFI("wifi"),
        ETHERNET("ethernet"),
        ;
        final String label;
        ConnectionType(String label) { this.label = label; }
    }

    private static final String TAG = Logger.tag(NetworkIdentifiers.class);

    /**
     * The four device ids start as null and are only filled by loadIds, which never overwrites one
     * that is already set.
     */
    @Nullable
    String deviceIdB = null;
    @Nullable
    String deviceIdA = null;
    @Nullable
    String deviceIdD = null;
    @Nullable
    String deviceIdC = null;
    /**
     * These string fields are set once from the local maps at the end of the constructor and are
     * not part of equals.
     */
    @Nullable
    String ipv4Map = null;
    @Nullable
    String ipv6Map = null;
    @Nullable
    String macMap = null;
    @Nullable
    String auxiliaryInfo = null;

    public NetworkIdentifiers() {
        // Each identifier is gathered as a TreeMap<String, String> mapping from unique address to
        // interface name
        TreeMap<String, String> ipv4Map;
        // These locals shadow the fields of the same name. Because addresses are keys, an address
        // seen on two interfaces keeps the last interface name put. TreeMap ordering makes the
        // string form follow address order rather than enumeration order.
        TreeMap<String, String> ipv6Map;
        TreeMap<String, String> macMap;
        {
            ipv4Map = new TreeMap<String, String>();
            ipv6Map = new TreeMap<String, String>();
            macMap = new TreeMap<String, String>();

            InterfaceInfo[] interfaces = CodeHasher.getInstance().getInterfaces();
            // A null or empty array from getInterfaces sends the constructor to the
            // NetworkInterface fallback instead.
            if (interfaces != null && interfaces.length > 0) {
                // If the interface information was already retrieved, use it to populate the identifier maps.

                for (InterfaceInfo i : interfaces) {
                    // MACs are recorded even for "dummy" interfaces; the dummy check below only
                    // skips their IP addresses.
                    if (SimFieldWriter.isValidMac(i.macAddress)) {
                        macMap.put(i.macAddress, i.interfaceName);
                    }

                    // ignore interfaces that start with dummy
                    if (!i.interfaceName.startsWith("dummy") && i.addresses.length > 0) {
                        for (InetAddress address : i.addresses) {
                            addAddress(address, i.interfaceName, ipv4Map, ipv6Map);
                        }
                    }
                }
            } else {
                // Otherwise fall back to NetworkInterface.getNetworkInterfaces to get the information.

                try {
                    Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces();
                    // The result is checked for null before iterating.
                    if (null != interfaceEnum) {
                        while (interfaceEnum.hasMoreElements()) {
                            NetworkInterface intf = interfaceEnum.nextElement();
                            String interfaceName = intf.getName();

                            // Interfaces without a hardware address, such as loopback, return null
                            // here and add nothing to macMap.
                            if (intf.getHardwareAddress() != null) {
                                String macAddress = SimFieldWriter.formatMacAddress(intf.getHardwareAddress());
                                if (SimFieldWriter.isAcceptableMac(macAddress)) {
                                    macMap.put(macAddress, interfaceName);
                                }
                            }

                            // ignore interfaces that start with dummy
                            if (!interfaceName.startsWith("dummy")) {
                                Enumeration<InetAddress> addressEnum = intf.getInetAddresses();
                                while (addressEnum.hasMoreElements()) {
                                    addAddress(addressEnum.nextElement(), interfaceName, ipv4Map, ipv6Map);
                                }
                            }
                        }
                    }
                } catch (SocketException e) {
                    // interfaces could not be enumerated; the maps stay as they are
                }
            }
        }

        // This conversion also runs after a SocketException, so any entries gathered before the
        // failure are kept in the strings.
        this.ipv4Map = SimFieldWriter.mapToString(ipv4Map);
        this.ipv6Map = SimFieldWriter.mapToString(ipv6Map);
        this.macMap = SimFieldWriter.mapToString(macMap);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A null other also fails the instanceof test, so the explicit null check changes nothing.
        if (other == null || (other instanceof NetworkIdentifiers) == false) {
            return false;
        } else if (other == this) {
            return true;
        } else {
            NetworkIdentifiers o = (NetworkIdentifiers) other;
            boolean ok = true;

            // Two null ids count as equal, while null against non-null counts as a mismatch.
            if ((this.deviceIdB != null && !this.deviceIdB.equals(o.deviceIdB) || this.deviceIdB == null && o.deviceIdB != null)) {
                ok = false;
            }

            if ((this.deviceIdC != null && !this.deviceIdC.equals(o.deviceIdC) || this.deviceIdC == null && o.deviceIdC != null)) {
                ok = false;
            }

            if ((this.deviceIdD != null && !this.deviceIdD.equals(o.deviceIdD) || this.deviceIdD == null && o.deviceIdD != null)) {
                ok = false;
            }

            if ((this.deviceIdA != null && !this.deviceIdA.equals(o.deviceIdA) || this.deviceIdA == null && o.deviceIdA != null)) {
                ok = false;
            }

            // All four ids are checked even after a mismatch, and the result is true only when
            // every pair matches.
            return ok;
        }
    }

    private static void addAddress(InetAddress address, String interfaceName,
                                   TreeMap<String, String> ipv4Map, TreeMap<String, String> ipv6Map) {

        if (!address.isLoopbackAddress()) {
            String hostAddress;

            if (address instanceof Inet4Address) {
                hostAddress = address.getHostAddress();
                ipv4Map.put(hostAddress, interfaceName);
            } else if (address instanceof Inet6Address) {
                // strip the scope id suffix ("%...") from the host address
                hostAddress = address.getHostAddress();
                // For example, "fe80::1%wlan0" becomes "fe80::1". A "%" at index 0 is left in
                // place because of the > 0 test.
                int percent = hostAddress.indexOf("%");
                if (percent > 0) {
                    hostAddress = hostAddress.substring(0, percent);
                }

                ipv6Map.put(hostAddress, interfaceName);
            }
        }
    }


    /**
     * Arrays shorter than four are ignored entirely, and entries past index 3 are never read. For
     * example, if deviceIdA is already "x", an ids[0] of "y" is discarded. The method returns true
     * only when all four ids end up non-null.
     */
    public final boolean loadIds(@Nullable String[] ids) {
        if (ids != null && ids.length >= 4) {
            // The ids array contains the string values for device ids A, B, C and D.
            // Null entries are skipped, and ids already set are kept.

            if (this.deviceIdA == null && ids[0] != null) {
                this.deviceIdA = ids[0];
            }

            if (this.deviceIdB == null && ids[1] != null) {
                this.deviceIdB = ids[1];
            }

            if (this.deviceIdC == null && ids[2] != null) {
                this.deviceIdC = ids[2];
            }

            if (this.deviceIdD == null && ids[3] != null) {
                this.deviceIdD = ids[3];
            }
        }

        return this.deviceIdA != null && this.deviceIdB != null && this.deviceIdC != null && this.deviceIdD != null;
    }
}
