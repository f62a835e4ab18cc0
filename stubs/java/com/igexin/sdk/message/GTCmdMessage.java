// Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTCmdMessage (not served): the
// result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", appid=" + getAppid() + ", clientId=" + getClientId() + "}";
    }
}
