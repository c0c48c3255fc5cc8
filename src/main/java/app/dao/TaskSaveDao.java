/*
 * The read side of the saved task drafts; getAll returns them all.
 */
package app.dao;

import com.lanmenex.model.SolladorTaskSaveModel;

import java.util.List;

/**
 * The locally saved draft answers of assigned tasks.
 */
public interface TaskSaveDao {
    List<SolladorTaskSaveModel> getAll();
}
