package app.dispatch;

import connectivity.ConnectionType;

// Switch map over ConnectionType ordinals: the when of MainActivity.getInternetConnectionType, whose
// cases number TELEPHONY 1 and WIFI 2.
public abstract class ConnectionTypeMapping {

    public static final int[] $SwitchMap$network$ConnectionType;

    static {
        // Sized by the enum's constant count. A constant missing at runtime raises
        // NoSuchFieldError, which is caught and leaves its slot 0.
        int[] map = new int[ConnectionType.values().length];
        try {
            ConnectionType type = ConnectionType.TELEPHONY;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionType type = ConnectionType.WIFI;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$network$ConnectionType = map;
    }
}
