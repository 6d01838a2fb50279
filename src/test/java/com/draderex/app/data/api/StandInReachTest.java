package com.draderex.app.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import com.draderex.app.StandIn;
import com.draderex.app.data.models.response.AgentInfoResponse;
import com.draderex.app.data.models.response.PanelVersionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The app's own calls reach the backend stand-in through the test JVM's settings alone (hosts file, trust store). */
@RunWith(RobolectricTestRunner.class)
public class StandInReachTest {

    @Test
    public void panelVersionAndAnAuthorisedCallReachTheStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.resetClient();
        Response<PanelVersionResponse> version = ApiClient.getApiService(context).getPanelVersion().execute();
        assertTrue(version.body().isSuccess());
        assertEquals(55, version.body().getData().getVersionCode());

        StandIn.logIn(context, StandIn.RETAILER, StandIn.RETAILER_PASSWORD);
        Response<AgentInfoResponse> agent = ApiClient.getApiService(context).getAgentInfo().execute();
        assertEquals(200, agent.code());
    }
}
