/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a news notification through
 * NotifyHelper, then logs the message and raises the app badge. Token refreshes are logged and
 * handed to sendRegistrationToServer.
 */
package gov.torreria.traffic.etraffic.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import gov.torreria.traffic.etraffic.utilities.BadgeHelper;
import gov.torreria.traffic.etraffic.utilities.DebugHelper;
import gov.torreria.traffic.etraffic.utilities.NotifyHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String MESSAGE = "message";
    private static final String TITLE = "title";
    private static final String TAG = "Push";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            NotifyHelper.showNewsNotification(remoteMessage.getData().get(TITLE), remoteMessage.getData().get(MESSAGE));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            NotifyHelper.showNewsNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        DebugHelper.log(TAG, "RemoteMessage: " + remoteMessage.toString());

        // Runs for every received message, even one with neither payload, so the badge grows by
        // one per push.
        BadgeHelper.add();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        DebugHelper.log(TAG, "onTokenRefresh" + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        DebugHelper.log(TAG, "sendRegistrationToServer:" + token);
    }
}
