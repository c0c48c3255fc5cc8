/*
 * Network connection kinds, each carrying a lowercase label; init sets a flag for each of the
 * first three.
 */
package app.checkout2;

public enum ConnectionType {
    WIFI("wifi"),
    CELLULAR("cellular"),
    BLUETOOTH("bluetooth"),
    UNKNOWN("unknown");

    ConnectionType(String label) {
        this.label = label;
    }

    public String label;
}
