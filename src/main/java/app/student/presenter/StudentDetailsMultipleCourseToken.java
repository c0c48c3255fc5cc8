package app.student.presenter;

import com.lanmenex.model.SolladorStudentDetails;

import g.f.c.b0.a;

import java.util.ArrayList;

/**
 * Supplies the list type for the multiple-course student details response.
 */
public final class StudentDetailsMultipleCourseToken extends a<ArrayList<SolladorStudentDetails>> {  }
