// Stand-in for the MoMo partner SDK (vn.momo.momo_partner), written for this project; it is not the
// SDK's code. AppMoMoLib: a plain stand-in for a payment service. It keeps the chosen environment,
// action and action type, but requestMoMoCallBack starts no app and sends nothing, so no result
// with REQUEST_CODE_MOMO ever comes back and nothing is paid.
package vn.momo.momo_partner;

import android.app.Activity;

import java.util.HashMap;

public class AppMoMoLib {

    public enum ENVIRONMENT {
        PRODUCTION
    }

    public enum ACTION {
        PAYMENT
    }

    public enum ACTION_TYPE {
        GET_TOKEN
    }

    private static AppMoMoLib instance;

    public int REQUEST_CODE_MOMO = 1000;

    private ENVIRONMENT environment = ENVIRONMENT.PRODUCTION;
    private ACTION action = ACTION.PAYMENT;
    private ACTION_TYPE actionType = ACTION_TYPE.GET_TOKEN;

    private AppMoMoLib() {
    }

    public static synchronized AppMoMoLib getInstance() {
        if (instance == null) {
            instance = new AppMoMoLib();
        }
        return instance;
    }

    public void setEnvironment(ENVIRONMENT environment) {
        this.environment = environment;
    }

    public void setAction(ACTION action) {
        this.action = action;
    }

    public void setActionType(ACTION_TYPE actionType) {
        this.actionType = actionType;
    }

    /** Starts nothing: there is no MoMo app behind this stand-in, so the payment is never made. */
    public void requestMoMoCallBack(Activity activity, HashMap<String, Object> data) {
    }
}
