/*
 * Logs a user in by one of four login types and, on success, turns the reply into UserData and
 * records it app-wide. login copies the non-empty arguments and the local balance onto the
 * request's parameter object and calls excute. The parser from createParser then parses the JSON,
 * saves the user to GlobalData, reports pets already owned and sets the logged-in flag; any
 * failure there reaches the listener as a parse error.
 */
package com.allarel.couplepets.api.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.network.exception.HttpError;
import com.prisavia.library.base.network.exception.HttpResultErrorException;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.FastJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.task.TaskManager;

import org.json.JSONObject;

/**
 * Login request
 */
public class UserLoginRequest extends HoroscopeRequest<UserLoginRequest.LoginParameter, UserData> {

    /**
     * WeChat login
     */
    public static final int TYPE_WX = 1;

    /**
     * QQ login
     */
    public static final int TYPE_QQ = 2;

    /**
     * One click login
     */
    public static final int TYPE_ONEKEY = 3;

    /**
     * Mobile verification code login
     */
    public static final int TYPE_CODE = 4;

    /**
     * Login request URL
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/user/login";

    public UserLoginRequest() {
        super(URL);
    }


    /**
     * Short form that passes null for opToken, operator, token and md5, so the full login leaves
     * those fields unset.
     */
    public void login(int loginType, String loginId, String code, HttpListener<UserData> httpListener) {
        login(loginType, loginId, code, null, null,null,null,httpListener);
    }

    @Override
    public HttpParameterApi<LoginParameter, UserData> createParser(LoginParameter parameter) {
        return new FastJsonParse<LoginParameter, UserData>(parameter, getClazzBean(), true) {

            @Override
            public UserData parseJson(String outJsonContent, JSONObject element) throws HttpResultErrorException {

                try {
                    // The JSON element is turned back into text and parsed by fastjson into the
                    // bean class this request was declared with.
                    UserData userData = JSON.parseObject(element.toString(), UserLoginRequest.this.getClazzBean());
                    if (userData != null) {
                        // Only a non-null result updates GlobalData, which receives both the raw
                        // JSON text and the parsed object.
                        GlobalData.getInstance().update(element.toString(), userData);
                    }
                    // These two steps run even when parsing gave null, so the pets report and the
                    // logged-in flag do not depend on a user object.
                    EventReportManager.getInstance().reportAlreadyPets();
                    GlobalData.getInstance().putUserLogin(true);
                    return userData;
                } catch (Throwable throwable) {
                    // Any Throwable here, including one thrown by GlobalData or the report, is
                    // printed and replaced by a CODE_PARSE error, so the listener never sees the
                    // original cause.
                    throwable.printStackTrace();
                    throw new HttpResultErrorException(HttpError.getError(HttpError.CODE_PARSE));
                }

            }
        };
    }

    /**
     * An argument that is null or empty leaves its field untouched: on a fresh instance it stays
     * unset, on a reused one it keeps the value from an earlier call.
     */
    public void login(int loginType, String loginId,String code,String opToken,String operator,String token,String md5, HttpListener<UserData> httpListener){

        parameter.loginType = loginType;
        // The zone is set to 86 only for TYPE_CODE; no other type assigns it here.
        if (loginType == TYPE_CODE){
            parameter.zone = "86";
        }
        if (!TextUtils.isEmpty(loginId)) {
            parameter.loginId = loginId;
        }
        if (!TextUtils.isEmpty(code)) {
            parameter.code = code;
        }
        if (!TextUtils.isEmpty(opToken)){
            parameter.opToken = opToken;
        }
        if (!TextUtils.isEmpty(operator)){
            parameter.operator = operator;
        }
        if (!TextUtils.isEmpty(token)){
            parameter.token = token;
        }
        if (!TextUtils.isEmpty(md5)){
            parameter.md5 = md5;
        }
        // The balance is read from TaskManager at call time, just before excute, so it reflects
        // the local total when the request is sent.
        parameter.localBalance = TaskManager.getInstance().getAllBi();
        excute(httpListener);
    }

    /**
     * Login request parameters
     */
    public static class LoginParameter extends BasePostParameter {

        /**
         * Login mode
         */
        @HttpReq(httpParams = "loginType", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = true)
        public int loginType;

        @HttpReq(httpParams = "zone", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String zone;

        @HttpReq(httpParams = "code", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String code;

        /**
         * One click login token
         */
        @HttpReq(httpParams = "opToken", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String opToken;

        @HttpReq(httpParams = "operator", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String operator;

        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String token;

        @HttpReq(httpParams = "md5", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String md5;

        @HttpReq(httpParams = "localBalance", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public int localBalance;

        @HttpReq(httpParams = "loginId", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
        public String loginId;

        public LoginParameter(String url) {
            super(url);
        }
    }
}
