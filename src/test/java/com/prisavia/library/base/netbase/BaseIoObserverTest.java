/*
 * Drives BaseIoObserver through a real Retrofit call to PetBackend, a local server started before
 * each test, and records which callback fired as a string. getPetConfig subscribes through the
 * IO-to-main transformer and waits until a callback sets result. A config with hideAfterSeparate
 * set reaches onSuccess. With the value null, onFailure gets code 1 and the server's message. An
 * unreachable server gives onFailure with ERROR_CODE.
 */
package com.prisavia.library.base.netbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.allarel.couplepets.Wait;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.backend.PetBackend;
import com.allarel.couplepets.model.PetConfigResponse;
import com.allarel.couplepets.model.PetRequestBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
public class BaseIoObserverTest {

    private PetBackend backend;
    private String result;

    @Before
    public void setUp() throws Exception {
        backend = PetBackend.start();
    }

    private void getPetConfig(Retrofit retrofit) throws InterruptedException {
        // Wait.until stops as soon as result is non-null, so a value left from an earlier call
        // would end the wait at once.
        result = null;
        retrofit.create(ApiInterface.class).getPetConfig(new PetRequestBean())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<PetConfigResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        result = code + " " + msg;
                    }

                    @Override
                    public void onSuccess(PetConfigResponse data) {
                        result = "hideAfterSeparate " + data.getHideAfterSeparate();
                    }
                });
        Wait.until(() -> result != null);
    }

    @Test
    public void envelopeCodeDecidesSuccessOrFailure() throws Exception {
        backend.hideAfterSeparate = 0;
        getPetConfig(RetrofitClient.getInstance().getRetrofit());
        assertEquals("hideAfterSeparate 0", result);

        backend.hideAfterSeparate = null;
        getPetConfig(RetrofitClient.getInstance().getRetrofit());
        // Code 1 and the server's message come through onFailure.
        assertEquals("1 没有宠物配置", result);
    }

    @Test
    public void deadServerFailsWithTheErrorCode() throws Exception {
        // Nothing listens on port 1 of localhost, so the call fails to connect. The same call
        // adapter and converter are used, so only the network differs.
        getPetConfig(new Retrofit.Builder().baseUrl("http://localhost:1/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create()).build());
        // The message argument shows the actual result if the assertion fails.
        assertTrue(result, result.startsWith(BaseIoObserver.ERROR_CODE + " "));
    }
}
