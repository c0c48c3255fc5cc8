package app.proficiency;

import com.sollador.cloud.responsemodel.SolladorAppStudentProficiencyResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for deserializing the student proficiency list.
 */
public final class ProficiencyTypeToken extends TypeToken<List<? extends SolladorAppStudentProficiencyResponse>> { }
