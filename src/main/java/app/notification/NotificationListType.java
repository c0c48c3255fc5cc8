package app.notification;

import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @see ArrayList<SolladorAppStudentNotificationResponse>
 */
public final class NotificationListType extends TypeToken<ArrayList<SolladorAppStudentNotificationResponse>> {}
