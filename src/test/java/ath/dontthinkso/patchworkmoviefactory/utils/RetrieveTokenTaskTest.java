/*
 * Calls RetrieveTokenTask.getToken directly, outside any screen. With the real client id and a
 * wrong secret, it must return the OAuth error code invalid_client. With a host that cannot be
 * reached, it must return a non-empty string that does not look like a 32-character hex token.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The token request's error paths: what getToken gives when no token comes. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveTokenTaskTest {

    @Test
    public void aRefusedClientGivesTheOAuthErrorAndNoServerGivesTheFailure() {
        Context context = RuntimeEnvironment.getApplication();
        String domain = context.getString(R.string.api_scheme_domain);
        TestSupport.validToken(); // the server is up
        assertEquals("invalid_client", RetrieveTokenTask.getToken(domain,
                context.getString(R.string.api_client_id), "not-the-secret"));

        // Port 1 on localhost has no server, so the request fails before any answer.
        String failure = RetrieveTokenTask.getToken("http://localhost:1", "id", "secret");
        assertFalse(failure.isEmpty());
        assertFalse(failure.matches("[0-9a-f]{32}"));
    }
}
