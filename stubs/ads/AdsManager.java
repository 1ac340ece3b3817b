// Stand-in for the ads SDK's manager of one activity (no ads SDK here): it has no ads to offer. The
// game wall and promo news hold it; the app's code calls nothing on it.
package ads;

import android.app.Activity;

public class AdsManager {
    public AdsManager(Activity activity) {
    }
}
