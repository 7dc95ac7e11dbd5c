/*
 * Drives each request class against the local PetBackend under Robolectric and checks both what
 * the listener receives and the JSON body the server recorded. A fresh listener from listener()
 * stores its answer in a shared field, and await() pumps the main looper until that field is set.
 * sent() pulls the next recorded request, so every call has to be matched by reads in the order
 * its requests reach the server. Login fires a second request reporting the user's pets, and the
 * tests read or discard it before the next call.
 */
package com.allarel.couplepets.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.Wait;
import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.BannerData;
import com.allarel.couplepets.model.NestData;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.task.TaskManager;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.network.exception.HttpError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private PetBackend backend;

    /** What the listener got: a result, or an HttpError. */
    private Object answer;

    @Before
    public void setUp() throws Exception {
        // A backend is started for every test. The tests reach it through the static
        // PetBackend.server, both to read recorded requests and to swap its dispatcher.
        backend = PetBackend.start();
        // Clearing the singleton makes each test start without the user that an earlier login
        // stored. The failed-login and nest tests rely on this when they expect userLogin false
        // and userData null.
        GlobalData.instance = null;
    }

    /**
     * answer is cleared here, before the request is made, so await() waits for this call's reply
     * and not the previous one. A null success is stored as the string "null" so that await()
     * still ends.
     */
    private <T> HttpDefaultListener<T> listener() {
        answer = null;
        return new HttpDefaultListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer = result == null ? "null" : result;
            }

            @Override
            public void onFailure(HttpError error) {
                answer = error;
            }
        };
    }

    private Object await() throws InterruptedException {
        Wait.until(() -> answer != null);
        return answer;
    }

    /**
     * takeRequest returns requests in arrival order. It returns null after five seconds with none,
     * and the getBody call then throws, which fails the test.
     */
    private static JSONObject sent() throws InterruptedException {
        return JSON.parseObject(PetBackend.server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
    }

    @Test
    public void loginStoresTheUserAndReportsItsPets() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Puts 42 under KEY_ALL_BI, which the login body is expected to carry as localBalance.
        context.getSharedPreferences(TaskManager.PREFS, 0).edit().putInt(TaskManager.KEY_ALL_BI, 42).commit();
        // The directory named 1003 under the pet folder makes login follow up with a report whose
        // pids list is [1003].
        assertTrue(new File(PrisaviaDirManager.getDirPath(PrisaviaDir.PET), "1003").mkdirs());
        UserLoginRequest request = new UserLoginRequest();

        request.login(UserLoginRequest.TYPE_WX, "wx-1", "", listener());
        UserData user = (UserData) await();
        JSONObject login = sent();
        assertEquals(1, login.getIntValue("loginType"));
        assertEquals("wx-1", login.getString("loginId"));
        assertEquals(42, login.getIntValue("localBalance"));
        assertFalse(login.containsKey("zone") || login.containsKey("code"));
        assertEquals(user.uid, GlobalData.getInstance().userData.uid);
        assertTrue(GlobalData.getInstance().userLogin);
        // The second request after a login is the pet report, signed with the uid and token that
        // login returned.
        JSONObject down = sent();
        assertEquals(Arrays.asList(1003L), down.getJSONArray("pids").toJavaList(Long.class));
        assertEquals(user.uid, down.getLongValue("uid"));
        assertEquals(user.token, down.getString("userToken"));

        // Only the code login sets zone; empty inputs keep what the last call sent.
        request.login(UserLoginRequest.TYPE_CODE, null, "1234", listener());
        await();
        JSONObject code = sent();
        assertEquals("86", code.getString("zone"));
        assertEquals("wx-1", code.getString("loginId"));
        // Discards the pet report that follows the code login, so the next sent() reads the
        // one-key login.
        sent();
        long signedIn = GlobalData.getInstance().userData.uid;
        // Here loginId is empty and code is null, yet the body still carries the "1234" code and
        // zone from the previous call.
        request.login(UserLoginRequest.TYPE_ONEKEY, "", null, "op", "cmcc", "tk", "md5", listener());
        await();
        JSONObject oneKey = sent();
        assertEquals("86", oneKey.getString("zone"));
        assertEquals("1234", oneKey.getString("code"));
        assertEquals("op|cmcc|tk|md5", oneKey.getString("opToken") + "|" + oneKey.getString("operator")
                + "|" + oneKey.getString("token") + "|" + oneKey.getString("md5"));
        assertEquals(signedIn, oneKey.getLongValue("uid"));
    }

    @Test
    public void loginThatCannotBeParsedGivesError256() throws Exception {
        // A uid that is not a number makes the reply unparsable. The listener then gets HttpError
        // code 256 and the user stays signed out.
        PetBackend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return PetBackend.ok(new JSONObject().fluentPut("uid", "not a number"));
            }
        });
        new UserLoginRequest().login(UserLoginRequest.TYPE_QQ, "qq-1", "", listener());
        assertEquals(256, ((HttpError) await()).code);
        assertFalse(GlobalData.getInstance().userLogin);
    }

    @Test
    public void bannerLoadSendsItsType() throws Exception {
        new BannerLoadRequest().load(2, listener());
        BannerData data = (BannerData) await();
        assertEquals(3, data.banners.size());
        assertTrue(data.banners.get(0).image.endsWith("/img/banner/2_1.png"));
        assertEquals(2, sent().getIntValue("bannerType"));
    }

    @Test
    public void reportsGiveTheRawAnswer() throws Exception {
        // For report requests the listener gets the server's whole JSON text as a String, not a
        // parsed model.
        new EventReportRequest().event("", listener());
        assertEquals("{\"code\":0,\"msg\":\"\",\"data\":{\"count\":1}}", await());
        assertTrue(sent().containsKey("eventID"));

        new EventPetDownRequest().load(Arrays.asList(1001L, 1002L), listener());
        assertTrue(((String) await()).contains("\"count\":2"));
        assertEquals(0, sent().getIntValue("tag"));

        // Unlike the pet report, the house report sends hids and no tag field.
        new EventHouseDownRequest().load(Arrays.asList(7L), listener());
        assertTrue(((String) await()).contains("\"count\":1"));
        JSONObject house = sent();
        assertEquals(7L, house.getJSONArray("hids").getLongValue(0));
        assertFalse(house.containsKey("tag"));
    }

    @Test
    public void petLoadAndNest() throws Exception {
        PetLoadRequest request = new PetLoadRequest();
        // The first argument is sent as index. With ten pets to a page, index 1 starts at pid
        // 1011, as the assertion expects.
        request.load(1, 0, listener());
        PetData page = (PetData) await();
        assertEquals(10, page.pets.size());
        assertEquals(1011L, page.pets.get(0).pid);
        JSONObject body = sent();
        assertEquals(1, body.getIntValue("index"));
        assertTrue(body.containsKey("tag"));
        // A second argument of 1005 yields a page whose first pet is named 宠物5.
        request.load(0, 1005, listener());
        assertEquals("宠物5", ((PetData) await()).pets.get(0).petName);
        sent();

        // Marking pet 1002 as downloaded is what makes it the first pet in the nest reply.
        new EventPetDownRequest().load(Arrays.asList(1002L), listener());
        await();
        sent();
        new UserNestRequest().load(listener());
        assertEquals(1002L, ((NestData) await()).pets.get(0).pid);
        // With nobody logged in, the nest request sends uid 0 as its whole body.
        assertEquals(JSON.parseObject("{\"uid\":0}"), sent());
        assertNull(GlobalData.getInstance().userData);
    }
}
