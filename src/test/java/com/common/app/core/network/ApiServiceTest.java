/*
 * Calls ApiService, built by ApiClient against a base URL, after StandIn's TrackingServer has
 * started, and blocks on the first emitted reply of each call. The login tests cover a right and a
 * wrong password. The connect-status test checks that only a known server name returns the
 * server's URL and command host.
 */
package com.common.app.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stub.server.StandIn;
import stub.server.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private TrackingServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = StandIn.start();
        // setUp runs before each test, so every test gets a freshly started server and a new
        // client.
        api = ApiClient.create("http://server.invalid/");
    }

    /**
     * Fills the fixed login arguments once, so each test varies only the user and the password;
     * blockingFirst waits for the first emission and rethrows any stream error.
     */
    private ApiResponse<ArrayList<LoginDetail>> login(String user, String password) {
        return api.login("doLogin", user, password, "16", null, "2.6.17", "com.taltator.indiabesttrack.vts",
                "android", false, false, null, null, null, 0, null, "16").blockingFirst();
    }

    @Test
    public void loginWithTheRightPasswordCarriesTheUsersDetail() {
        ApiResponse<ArrayList<LoginDetail>> reply = login("demo", "demo@123");

        assertTrue(reply.isSuccess());
        LoginDetail detail = reply.getData().get(0);
        assertEquals("101", detail.getUserId());
        assertEquals("demo", detail.getUserName());
        assertEquals("dd-MM-yyyy", detail.getUserRights().getsUserDateFormate());
        assertEquals(3, detail.getMaps().getMapId());
    }

    @Test
    public void loginWithAWrongPasswordFailsWithAMessage() {
        ApiResponse<ArrayList<LoginDetail>> reply = login("demo", "wrong");

        assertFalse(reply.isSuccess());
        assertFalse(reply.getMessage().isEmpty());
    }

    @Test
    public void activationAnswersOnlyAKnownServerName() {
        DashboardResponse known = api.getConnectStatus("getToConnectStatus", "demo").blockingFirst();
        DashboardResponse unknown = api.getConnectStatus("getToConnectStatus", "nosuchserver").blockingFirst();

        assertTrue(known.isSuccess());
        // The expected values come from the server's own URL and command host, not fixed text, so
        // they follow wherever the server started.
        assertEquals(server.url(), known.data.get(0).get("SERVERURL").getAsString());
        assertEquals(server.commandHost(), known.data.get(0).get("IPADDRESS").getAsString());
        assertFalse(unknown.isSuccess());
        assertTrue(unknown.data.isEmpty());
    }
}
