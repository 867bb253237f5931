package sam.songbook.jebathottam;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True when a network is connected. Reads MainActivity.ctx, so it runs only after MainActivity
     * has started.
     */
    public static boolean checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) MainActivity.ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
