// Stand-in for the sign-in SDK's identity service (no sign-in service here): loading it with the
// activity does nothing, and no player is ever identified.
package identity;

import androidx.fragment.app.FragmentActivity;

public final class DefaultIdentityService implements IdentityService {
    @Override
    public void load(FragmentActivity activity) {
    }
}
