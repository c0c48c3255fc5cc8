/*
 * Gson TypeToken for a list of SolladorStudentNotes, used by StudentNotesCallback to re-parse
 * notes data.
 */
package app.summary.presenter;

import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StudentNotesListType
    extends TypeToken<List<? extends SolladorStudentNotes>>
  {
  }
