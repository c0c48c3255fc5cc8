/*
 * Captures the generic type ArrayList of AssignedTaskResponse at runtime so Gson can rebuild task
 * lists.
 */
package assignedtask;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class AssignedTaskListType extends TypeToken<ArrayList<AssignedTaskResponse>> {
}
