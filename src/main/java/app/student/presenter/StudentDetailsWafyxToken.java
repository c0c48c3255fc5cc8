package app.student.presenter;

import com.lanmenex.model.SolladorStudentDetails;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Supplies the list type for the other student-details endpoint response.
 */
public final class StudentDetailsWafyxToken extends a<ArrayList<SolladorStudentDetails>> {  }
