/*
 * A Room-backed TaskSaveDao: getAll runs one raw SELECT over SolladorTaskSave and maps each row
 * into a draft model.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lanmenex.model.SolladorTaskSaveModel;

import java.util.ArrayList;
import java.util.List;

public final class TaskSaveDaoImpl implements TaskSaveDao {
    public final RoomDatabase __db;

    public TaskSaveDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** Reads the open database directly, so the answer screen may read its drafts as it opens. */
    @Override
    public List<SolladorTaskSaveModel> getAll() {
        List<SolladorTaskSaveModel> drafts = new ArrayList<>();
        // The try-with-resources closes the cursor even if mapping throws.
        try (Cursor cursor = __db.getOpenHelper().getReadableDatabase()
                .query("SELECT `activity_id`, `write_text`, `attachement_link` FROM `SolladorTaskSave`")) {
            while (cursor.moveToNext()) {
                SolladorTaskSaveModel draft = new SolladorTaskSaveModel();
                // Cursor.getInt gives 0 for SQL NULL, so the null check keeps a missing activity
                // id null; the column indexes follow the SELECT order.
                draft.setActivity_id(cursor.isNull(0) ? null : cursor.getInt(0));
                draft.setWrite_text(cursor.getString(1));
                draft.setAttachement_link(cursor.getString(2));
                drafts.add(draft);
            }
        }
        // An empty table gives an empty list, not null.
        return drafts;
    }
}
