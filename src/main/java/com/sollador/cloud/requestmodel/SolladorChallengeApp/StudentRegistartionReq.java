package com.sollador.cloud.requestmodel.SolladorChallengeApp;

import g.f.c.z.b;

/**
 * Most fields are public and also have accessors, so values can be changed directly without going
 * through the setters.
 */
public class StudentRegistartionReq {
  /**
   * Only orgId is private, so the getter and setter are the only way to reach it.
   */
  @b("org_id")
  private String orgId;
  public String registration;
  /**
   * Nothing here compares this value with password; any match check has to happen elsewhere.
   */
  @b("confirm_password")
  public String confirmPassword;
  @b("content_app_id")
  public  String contentAppId;

  @b("country_code")
  public  String countryCode;

  public  String region;

  public  String username;

  @b("school_name")
  public  String schoolName;

  @b("distributer_email")
  public  String distributerEmail;

  public  String mobile;

  @b("roll_no")
  public  String rollNo;

  @b("parent_name")
  public  String parentName;

  public  String email;

  public  String pincode;

  public  String addressline2;

  @b("parent_mobile")
  public  String parentMobile;

  public  String lastname;

  @b("distributer_mobile")
  public  String distributerMobile;

  @b("agent_id")
  public  String agentId;

  @b("password")
  public  String password;

  public  String addressline1;

  public  String firstname;

  @b("parent_email")
  public  String parentEmail;

  @b("distributer_name")
  public  String distributerName;

  @b("agent_type")
  public String agentType;
  /**
   * The field cannot be named native because that is a reserved Java keyword, so it is spelled
   * nativee while the tag keeps "native".
   */
  @b("native")
  public String nativee;

  public String getAddressline1() {
    return addressline1;
  }

  public String getAddressline2() {
    return addressline2;
  }

  public String getAgentId() {
    return agentId;
  }

  public String getAgentType() {
    return agentType;
  }

  public String getConfirmPassword() {
    return confirmPassword;
  }

  public String getContentAppId() {
    return contentAppId;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getDistributerEmail() {
    return distributerEmail;
  }

  public String getDistributerMobile() {
    return distributerMobile;
  }

  public String getDistributerName() {
    return distributerName;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstname() {
    return firstname;
  }

  public String getLastname() {
    return lastname;
  }

  public String getMobile() {
    return mobile;
  }

  public String getNativee() {
    return nativee;
  }

  public String getOrgId() {
    return orgId;
  }

  public String getParentEmail() {
    return parentEmail;
  }

  public String getParentMobile() {
    return parentMobile;
  }

  public String getParentName() {
    return parentName;
  }

  public String getPassword() {
    return password;
  }

  public String getPincode() {
    return pincode;
  }

  public String getRegion() {
    return region;
  }

  public String getRegistration() {
    return registration;
  }

  public String getRollNo() {
    return rollNo;
  }

  public String getSchoolName() {
    return schoolName;
  }

  public String getUsername() {
    return username;
  }

  public void setAddressline1(String addressline1) {
    this.addressline1 = addressline1;
  }

  public void setAddressline2(String addressline2) {
    this.addressline2 = addressline2;
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  public void setAgentType(String agentType) {
    this.agentType = agentType;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }

  public void setContentAppId(String contentAppId) {
    this.contentAppId = contentAppId;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setDistributerEmail(String distributerEmail) {
    this.distributerEmail = distributerEmail;
  }

  public void setDistributerMobile(String distributerMobile) {
    this.distributerMobile = distributerMobile;
  }

  public void setDistributerName(String distributerName) {
    this.distributerName = distributerName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setNativee(String nativee) {
    this.nativee = nativee;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  public void setParentEmail(String parentEmail) {
    this.parentEmail = parentEmail;
  }

  public void setParentMobile(String parentMobile) {
    this.parentMobile = parentMobile;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }

  /**
   * Stores the password as a plain string, with no checks or changes.
   */
  public void setPassword(String password) {
    this.password = password;
  }

  public void setPincode(String pincode) {
    this.pincode = pincode;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRegistration(String registration) {
    this.registration = registration;
  }

  public void setRollNo(String rollNo) {
    this.rollNo = rollNo;
  }

  public void setSchoolName(String schoolName) {
    this.schoolName = schoolName;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
