/*
 * Gson type token for ArrayList<SolladorStudentDetails>, used by the getStudentDetailsWafyx path.
 */
package app.student.presenter;

import com.lanmenex.model.SolladorStudentDetails;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StudentDetailsWafyxToken extends TypeToken<ArrayList<SolladorStudentDetails>> {  }
