// Stand-in for the GeTui push SDK's com.igexin.sdk.PushManager (not served). There is no push
// service here: it keeps the intent service class the app registers, records feedback, and
// deliver(...) hands a transparent message to that service the way the SDK would.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private Class<? extends GTIntentService> intentServiceClass;
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        intentServiceClass = userIntentService;
    }

    /**
     * Records "taskid/messageid/actionid". Returns false: there is no push service to send it to.
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        feedback.add(taskid + "/" + messageid + "/" + actionid);
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Class<? extends GTIntentService> getRegisteredIntentService() {
        return intentServiceClass;
    }

    /**
     * Feedback sent so far, as "taskid/messageid/actionid".
     */
    public List<String> getFeedbackMessages() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /**
     * Test hook: creates the registered intent service, attaches it to the application context
     * and calls its onReceiveMessageData on the calling thread.
     */
    public void deliver(Context context, GTTransmitMessage message) {
        if (intentServiceClass == null) {
            throw new IllegalStateException("registerPushIntentService was not called");
        }
        GTIntentService service;
        try {
            service = intentServiceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + intentServiceClass.getName(), e);
        }
        service.attach(context.getApplicationContext());
        service.onReceiveMessageData(context, message);
    }
}
